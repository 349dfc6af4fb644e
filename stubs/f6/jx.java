// Stand-in for Google Mobile Ads' internal adapter creator handed to the setting manager.
package f6;

public final class jx {
}
