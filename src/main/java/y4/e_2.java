package y4;

/** Wall clock: milliseconds since the epoch. */
public final class e_2 {
    public long getTime() {
        return System.currentTimeMillis();
    }
}
