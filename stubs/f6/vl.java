// Stand-in for Google Mobile Ads' internal flag registry: d is the singleton, c its reader, a(flag) a flag's value.
package f6;

public final class vl {
    public static final vl d = new vl();
    public final vl c = this;

    public boolean a(Boolean flag) {
        return flag;
    }
}
