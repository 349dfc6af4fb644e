// Stand-in for the SDK stub annotation androidx.annotation.RecentlyNonNull (no served artifact has it).
package androidx.annotation;

public @interface RecentlyNonNull {
}
