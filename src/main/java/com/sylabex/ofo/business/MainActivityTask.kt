package com.sylabex.ofo.business

import android.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.network.RequestHelper

/**
 * Delayed steps of the main screen. Kind 0 (config says need_force_update) shows the update notice
 * that only leads to the store (MainTabListener answers it); kind 1 loads the first-charge offer and queues its dialog when the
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
                    .setPositiveButton("Update") { _, _ -> MainTabListener(activity).onConfirm() }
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
