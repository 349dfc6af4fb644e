/*
 * Callbacks for an updated installation entry or an exception, each returning a boolean.
 */
package app.auth;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface SessionErrorHandler {
    boolean onEntryUpdated(PersistedInstallationEntry entry);

    boolean onException(Exception e);
}
