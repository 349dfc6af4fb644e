// Stand-in for MMKV-KTX (not served): MMKVOwner (e_2), MMKVProperty (d_2), the mmkvBool/mmkvString
// builders (a_2) and the MMKV::decodeLong / MMKV::encode references (b_2, c_2). Values live in the
// owner's MMKV under the property name.
package u2

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface e_2 { fun a(): MMKV }

class d_2<T>(
    private val owner: e_2,
    private val decode: (MMKV, String, T) -> T,
    private val encode: (MMKV, String, T) -> Boolean,
    private val default: T,
    @Suppress("UNUSED_PARAMETER") mask: Int = 0,
) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = decode(owner.a(), property.name, default)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) { encode(owner.a(), property.name, value) }
}

object b_2 : (MMKV, String, Long) -> Long {
    @JvmField val z = this
    override fun invoke(kv: MMKV, key: String, default: Long) = kv.decodeLong(key, default)
}

object c_2 : (MMKV, String, Long) -> Boolean {
    @JvmField val z = this
    override fun invoke(kv: MMKV, key: String, value: Long) = kv.encode(key, value)
}

object a_2 {
    @JvmStatic fun a(owner: e_2, default: Boolean) = d_2<Boolean>(owner, MMKV::decodeBool, MMKV::encode, default)
    @JvmStatic fun b(owner: e_2) = d_2<String?>(owner, MMKV::decodeString, MMKV::encode, null)
    @JvmStatic fun c(owner: e_2, default: String) = d_2<String>(owner, { kv, k, d -> kv.decodeString(k, d) ?: d }, MMKV::encode, default)
}
