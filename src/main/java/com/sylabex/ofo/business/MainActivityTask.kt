package com.sylabex.ofo.business

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.network.RequestHelper

/**
 * Delayed steps of the main screen. Kind 0 (config says need_force_update) shows the update notice
 * that only leads to the store; kind 1 loads the first-charge offer and queues its dialog when the
 * user qualifies (FirstChargeProductsCallback).
 */
class MainActivityTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        when (kind) {
            0 -> {
                val text = AppConfigManager.getAppConfig().force_update_copywriting
                AlertDialog.Builder(activity)
                    .setMessage(if (text.isNullOrEmpty()) "Please update to the latest version." else text)
                    .setCancelable(false)
                    .setPositiveButton("Update") { _, _ ->
                        val uri = Uri.parse("market://details?id=" + activity.packageName)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    .show()
            }
            else -> RequestHelper.request(
                activity.lifecycleScope,
                { fetchFirstChargeProducts() },
                { list -> if (list != null) FirstChargeProductsCallback(activity).invoke(list) },
                null
            )
        }
    }
}
