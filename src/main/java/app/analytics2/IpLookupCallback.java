/*
 * OkHttp callback that parses a 200 response body as JSON and writes its ip field into
 * VpnPrefs.host. Other status codes and request failures leave the stored host unchanged.
 */
package app.analytics2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the "ip" value of a successful lookup response as the host.
 */
public final class IpLookupCallback implements Callback {

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            ResponseBody responseBody = response.body();
            String str = "";
            // A missing body is read as an empty string, which then fails JSON parsing.
            if (responseBody == null || (str = responseBody.string()) == null) {
                str = "";
            }
            try {
                // A JSON body with no ip key yields an empty string, which does overwrite the
                // stored host.
                String optString = new JSONObject(str).optString("ip");
                if (optString == null) {
                    optString = "";
                }
                VpnPrefs.host.setValue(VpnPrefs.INSTANCE, VpnPrefs.PROPERTIES[9], optString);
            } catch (Throwable th) {
                // A body that is not JSON leaves the stored host unchanged.
            }
        }
        // Closed for non-200 responses as well as for handled ones.
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
    }
}
