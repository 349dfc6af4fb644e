package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

/** Asks for the VPN permission: true at once when it is already granted, else whether the user granted it. */
class StartVpnContract : ActivityResultContract<Void?, Boolean>() {
    override fun getSynchronousResult(context: Context, input: Void?) =
        if (VpnService.prepare(context) == null) SynchronousResult(true) else null

    override fun createIntent(context: Context, input: Void?): Intent = VpnService.prepare(context) ?: Intent()

    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}
