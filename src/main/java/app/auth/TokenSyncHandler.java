package app.auth;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public class TokenSyncHandler implements SessionErrorHandler {

    public final TaskCompletionSource<String> tokenSink;

    public TokenSyncHandler(TaskCompletionSource<String> tokenSink) {
        this.tokenSink = tokenSink;
    }

    @Override
    public boolean onEntryUpdated(PersistedInstallationEntry session) {
        // Forwards the installation id to tokenSink and returns true only when it is unregistered,
        // registered or errored; otherwise the update stays unhandled.
        if (session.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED
                || session.isRegistered() || session.isErrored()) {
            tokenSink.trySetResult(session.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean onException(Exception e) {
        // Exceptions are never handled here.
        return false;
    }
}
