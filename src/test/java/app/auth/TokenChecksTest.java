/*
 * Robolectric tests of TokenExpiryChecker and TokenSyncHandler on Firebase Installations entries
 * built by entry(). Expiry is checked against a fixed clock. The sync handler runs once per
 * RegistrationStatus, and its TaskCompletionSource must get the installation id only for the
 * unregistered, registered and register-error states, the only ones where onEntryUpdated returns
 * true.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenChecksTest {
    private static PersistedInstallationEntry entry(RegistrationStatus status, String token, long created, long expiresIn) {
        return PersistedInstallationEntry.builder().setFirebaseInstallationId("fid").setRegistrationStatus(status)
                .setAuthToken(token).setTokenCreationEpochInSecs(created).setExpiresInSecs(expiresIn).build();
    }

    @Test
    public void isExpiredCountsTheHourBufferAndMissingTokens() {
        TokenExpiryChecker checker = new TokenExpiryChecker(() -> 10_000_000L); // now = 10000 s
        // An empty token counts as expired even with a long lifetime.
        assertTrue(checker.isExpired(entry(RegistrationStatus.REGISTERED, "", 10_000, 100_000)));
        // Created at 6000 s with 7599 s left, the token ends at 13599 s, below now plus the
        // one-hour buffer (13600 s), so it is expired; with 7600 s it ends at 13600 s and is not.
        assertTrue(checker.isExpired(entry(RegistrationStatus.REGISTERED, "t", 6_000, 7_599)));
        assertFalse(checker.isExpired(entry(RegistrationStatus.REGISTERED, "t", 6_000, 7_600)));
    }

    @Test
    public void syncHandlerForwardsIdOnlyForSettledStates() {
        for (RegistrationStatus status : RegistrationStatus.values()) {
            TaskCompletionSource<String> sink = new TaskCompletionSource<>();
            boolean settled = status == RegistrationStatus.UNREGISTERED || status == RegistrationStatus.REGISTERED
                    || status == RegistrationStatus.REGISTER_ERROR;
            assertEquals(settled, new TokenSyncHandler(sink).onEntryUpdated(entry(status, "t", 0, 0)));
            // The result is read only on a completed task, since getResult on an unfinished task
            // throws.
            assertEquals(settled ? "fid" : null, sink.getTask().isComplete() ? sink.getTask().getResult() : null);
        }
        // onException must return false.
        assertFalse(new TokenSyncHandler(new TaskCompletionSource<>()).onException(new Exception()));
    }
}
