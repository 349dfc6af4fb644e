/*
 * Launches CountriesActivity and, when it returns, rebuilds the chosen server from the JSON string
 * stored in VpnPrefs as the chosen country rather than from the result intent. A result code other
 * than -1 or an empty stored value yields null; JSON that cannot be parsed is rethrown as is.
 */
package app.analytics2;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.elrolix.light.ui.country.CountriesActivity;

import server.ServerConfig;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CountriesResultContract extends ActivityResultContract<Void, ServerConfig> {

    @Override
    public Intent createIntent(Context context, Void obj) {
        Void input = (Void) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, CountriesActivity.class);
    }

    @Override
    public ServerConfig parseResult(int resultCode, Intent intent) {
        try {
            ServerConfig fromServerConfigJson;
            if (resultCode != -1) {
                return null;
            }
            String json = VpnPrefs.INSTANCE.getChosenCountry();
            if (json == null || json.length() == 0) {
                return null;
            }
            JSONObject jSONObject = new JSONObject(json);
            // Missing keys give empty strings from optString and 0 from optInt, so a partial
            // record still builds a ServerConfig; the last constructor argument is always false.
            String optString = jSONObject.optString("cou");
            String optString2 = jSONObject.optString("cty");
            String optString3 = jSONObject.optString("cc");
            String optString4 = jSONObject.optString("host");
            int optInt = jSONObject.optInt("ht");
            String optString5 = jSONObject.optString("hm");
            String optString6 = jSONObject.optString("hp");
            fromServerConfigJson =
                    new ServerConfig(optString, optString2, optString3, optString4, optInt, optString5, optString6, false);
            return fromServerConfigJson;
        } catch (Throwable throwable) {
            // JSONException is a checked exception, so sneakyThrow passes it on without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates untouched;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
