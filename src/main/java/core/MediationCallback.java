/*
 * Reports an error whose details travel in a Bundle.
 */
package core;

import android.os.Bundle;

public interface MediationCallback {
    void reportError(Bundle details);
}
