/*
 * Static booleans start false and are read and set directly by handlers such as HomeResultHandler
 * and VpnReportAction.
 */
package app.light.background;

/** Process-wide VPN flags shared between screens. */
public final class VpnState {

	public static boolean isPending;
	public static boolean isRetrying;
	public static boolean userReported;
	public static boolean guideShown;
	public static boolean isVpnStarted;

	public static boolean isAuthDenied;
}
