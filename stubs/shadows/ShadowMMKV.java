// Stand-in for MMKV's native library (a bionic binary the JVM cannot load): a Robolectric shadow of
// MMKV's initialize, defaultMMKV and native encode/decode calls, keeping the values in memory, one
// store per application.
package shadows;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * The handle argument of every call is ignored, so all MMKV instances share this application's
     * one map, unlike MMKV, which keeps a separate store for each instance ID.
     */
    private static final Map<Application, Map<String, Object>> STORES = new WeakHashMap<>();

    private static Map<String, Object> store() {
        synchronized (STORES) {
            return STORES.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new HashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T defaultValue) {
        Object value = store().get(key);
        return value == null ? defaultValue : (T) value;
    }

    private static boolean put(String key, Object value) {
        store().put(key, value);
        return true;
    }

    @Implementation
    protected static String initialize(Context context) {
        // Only the root path is returned here; unlike MMKV, no native library is loaded.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) { return put(key, value); }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) { return get(key, defaultValue); }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) { return put(key, value); }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) { return get(key, defaultValue); }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            store().remove(key);
            return true;
        }
        return put(key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) { return get(key, defaultValue); }
}
