/*
 * Runs one of several actions when invoked, chosen by caseIndex. Case 0 opens a compressing
 * picture picker for a ReportActivity, limited to the image slots still free, and returns Unit.
 * Cases 1 and 2 return null, and any other index returns the payload cast to a list.
 */
package com.sylabex.ofo.business.home.report

import com.sylabex.ofo.business.components.TakePicDialog

class ReportDeferredAction(private val payload: Any?, private val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val picDialog = TakePicDialog()
                val activity = payload as ReportActivity
                picDialog.compressMode = true
                val maxCount = activity.maxCount
                val data = activity.adapter.data
                val currentImages = ArrayList<Any>()

                data.forEach {
                    if ((it as? app.item.ItemTypeProvider)?.itemType == 1) {
                        currentImages.add(it)
                    }
                }

                // Items of itemType 1 count as images already chosen. For example, maxCount 3 with
                // one such item allows 2 more.
                picDialog.maxSelectNum = maxCount - currentImages.size
                picDialog.uploadListener = ReportPicSelectListener(activity)
                picDialog.show(activity.supportFragmentManager, "")
                return Unit
            }
            1, 2 -> {
                return null
            }
            else -> {
                return payload as List<*>
            }
        }
    }

}
