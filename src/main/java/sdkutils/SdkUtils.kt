package sdkutils

import com.facebook.internal.Utility

/** The Facebook SDK's SHA-256 hex hash and map-to-JSON helpers. */
object SdkUtils {
    fun hash(value: String) = Utility.sha256hash(value)

    fun mapToJson(map: Map<String?, String?>) = Utility.mapToJsonStr(map)
}
