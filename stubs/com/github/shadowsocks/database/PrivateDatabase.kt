// Stand-in for the shadowsocks profile database (not served): profiles kept in memory.
package com.github.shadowsocks.database

/** The profile: r_3 id, s name, t host, u remote port, K user order; c, f, m set host, password, method. */
data class e_2(
    var r_3: Long = 0,
    var s: String? = null,
    var t: String? = null,
    var u: Int = 0,
    var K: Long = 0,
    var password: String? = null,
    var method: String? = null,
) {
    fun c(host: String?) { t = host }
    fun f(password: String?) { this.password = password }
    fun m(method: String?) { this.method = method }
}

object PrivateDatabase {
    private val profiles = LinkedHashMap<Long, e_2>()

    /** The profile DAO: e next user order, b create (returns the new id), f get. */
    fun p() = this

    @Synchronized fun e(): Long? = profiles.values.maxOfOrNull { it.K }?.plus(1)

    @Synchronized fun b(profile: e_2): Long {
        profile.r_3 = (profiles.keys.maxOrNull() ?: 0) + 1
        profiles[profile.r_3] = profile.copy()
        return profile.r_3
    }

    @Synchronized fun f(id: Long): e_2? = profiles[id]?.copy()
}
