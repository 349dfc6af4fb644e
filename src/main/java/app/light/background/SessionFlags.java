/*
 * Holds one static flag, isOnboarded, shared across the whole process.
 */
package app.light.background;

public final class SessionFlags {
	public static boolean isOnboarded;
}
