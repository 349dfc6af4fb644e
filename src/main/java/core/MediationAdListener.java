/*
 * Reports ad failures by a Bundle of details, a code with a message, or a code alone.
 */
package core;

import android.os.Bundle;

public interface MediationAdListener {
    void onAdFailedWithError(Bundle details);

    void onAdFailedWithMessage(int code, String message);

    void onAdFailed(int code);
}
