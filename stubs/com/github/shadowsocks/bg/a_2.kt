// Stand-in for the shadowsocks service state (not served), in the engine's order.
package com.github.shadowsocks.bg

enum class a_2 { Idle, Starting, Opened, Stopping, Closed }
