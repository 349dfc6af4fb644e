package numbers;

public final class NumberConversions {
    /** Truncates toward zero, wrapping to 32 bits; NaN and infinities give 0. */
    public static int toInt(double number) {
        return Double.isInfinite(number) ? 0 : (int) (long) number;
    }
}
