// Stand-in for the shadowsocks direct-boot helper (not served): the in-process engine keeps no traffic stats.
package com.github.shadowsocks.utils

object DirectBoot {
    fun flushTrafficStats() = Unit
}
