package app.analytics2;

import android.content.Context;
import android.content.Intent;

import com.elrolix.light.ui.country.CountriesActivity;

import aa.ServerConfig;

import org.json.JSONObject;

import r9.Intrinsics;

/**
 * Opens CountriesActivity and reads the picked server back from stored prefs, not from the result
 * intent.
 */
public final class CountriesResultContract extends d.a_2 {

    @Override
    public Intent a(Context context, Object obj) {
        // The input is unused because the contract takes no argument.
        Void input = (Void) obj;
        Intrinsics.f(context, "context");
        return new Intent(context, CountriesActivity.class);
    }

    @Override
    public Object c(int resultCode, Intent intent) {
        try {
            Object fromServerConfigJson;
            // -1 is RESULT_OK; a cancel or any other code yields null.
            if (resultCode != -1) {
                return null;
            }
            // A missing or empty stored choice also yields null.
            String json = VpnPrefs.INSTANCE.getChosenCountry2();
            if (json == null || json.length() == 0) {
                return null;
            }
            Intrinsics.f(json, "json");
            JSONObject jSONObject = new JSONObject(json);
            // Missing keys become empty strings, or 0 for ht, so a sparse JSON object still builds
            // a config.
            String optString = jSONObject.optString("cou");
            String optString2 = jSONObject.optString("cty");
            String optString3 = jSONObject.optString("cc");
            String optString4 = jSONObject.optString("host");
            int optInt = jSONObject.optInt("ht");
            String optString5 = jSONObject.optString("hm");
            String optString6 = jSONObject.optString("hp");
            Intrinsics.e(optString, "country");
            Intrinsics.e(optString2, "city");
            Intrinsics.e(optString3, "code");
            Intrinsics.e(optString4, "host");
            Intrinsics.e(optString5, "method");
            Intrinsics.e(optString6, "password");
            fromServerConfigJson =
                    new ServerConfig(optString, optString2, optString3, optString4, optInt, optString5, optString6, false, 128);
            return fromServerConfigJson;
        } catch (Throwable throwable) {
            // Malformed JSON surfaces to the caller as an unchecked JSONException.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
