package app.auth;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.Clock;
import com.google.firebase.installations.time.SystemClock;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Checks whether tokens are missing, expired or about to expire.
 */
public final class TokenExpiryChecker {

    /**
     * Matches only a whole 39-character string: a literal 'A' followed by exactly 38 letters,
     * digits, underscores or hyphens.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static final long LIFETIME_SECONDS = TimeUnit.HOURS.toSeconds(1);

    public static TokenExpiryChecker instance;
    public final Clock clock;

    public static TokenExpiryChecker getInstance() {
        Clock clock = SystemClock.getInstance();
        if (instance == null) {
            instance = new TokenExpiryChecker(clock);
        }
        return instance;
    }

    public long nowMillis() {
        Objects.requireNonNull(clock);
        return clock.currentTimeMillis();
    }

    public TokenExpiryChecker(Clock clock) {
        this.clock = clock;
    }

    public long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }



    public boolean isExpired(PersistedInstallationEntry token) {
        // A null or empty auth token counts as expired without reading any times.
        if (TextUtils.isEmpty(token.getAuthToken())) {
            return true;
        }
        // Example: expiry + creation = 5000 and now = 2000 gives 5000 < 5600, so it is expired. The
        // one-hour lifetime doubles as the buffer.
        final long expiresAt = token.getExpiresInSecs() + token.getTokenCreationEpochInSecs();
        final long now = nowSeconds();
        // a token that expires within the buffer already counts as expired
        return expiresAt < now + LIFETIME_SECONDS;
    }
}
