/*
 * Opens a LikeBoxRecordDialog for received records, passing them in its arguments under key k,
 * using the anchor view's context.
 */
package com.sylabex.party.likebox

import android.widget.TextView
import androidx.core.os.bundleOf
import router.AppRouter

internal class LikeBoxRecordsHandler(private val anchor: TextView) : (LikeBoxRecords) -> Unit {
    override fun invoke(data: LikeBoxRecords) {
        val context = anchor.context
        val dialog = LikeBoxRecordDialog()
        dialog.arguments = bundleOf("k" to data)
        AppRouter.showDialog(context, dialog)
    }

}
