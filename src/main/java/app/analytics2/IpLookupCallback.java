package app.analytics2;

import cb.Call;
import cb.Callback;
import cb.Response;
import cb.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

import r9.Intrinsics;

/**
 * Stores the "ip" value of a successful lookup response as the host.
 */
public final class IpLookupCallback implements Callback {

    @Override
    public void a(Call call, Response response) {
        // Non-200 responses leave the stored host unchanged.
        if (response.u == 200) {
            ResponseBody responseBody = response.x;
            String str = "";
            // A missing body or body text falls back to empty, which the JSON parse then rejects.
            if (responseBody == null || (str = responseBody.d()) == null) {
                str = "";
            }
            try {
                String optString = new JSONObject(str).optString("ip");
                if (optString == null) {
                    optString = "";
                }
                // PROPERTIES[9] must stay the host reference.
                VpnPrefs.host.b(VpnPrefs.INSTANCE, VpnPrefs.PROPERTIES[9], optString);
            } catch (Throwable th) {
                e.e_2.c(th);
            }
        }
    }

    /**
     * Network failures are ignored, and host keeps its previous value.
     */
    @Override
    public void b(Call call, IOException iOException) {
        Intrinsics.f(call, "call");
    }
}
