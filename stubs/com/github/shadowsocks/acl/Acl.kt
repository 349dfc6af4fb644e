// Stand-in for the shadowsocks ACL file lookup (not served).
package com.github.shadowsocks.acl

import android.content.Context
import core.VpnCore
import java.io.File

object Acl {
    fun getFile(id: String, context: Context = VpnCore.deviceStorage) = File(context.noBackupFilesDir, "$id.acl")
}
