/*
 * Waits on DataPreLoader until the file for this gift's resId finishes, then shows the blind gift
 * reward with that file and unregisters itself.
 */
package com.sylabex.party.dialog

import com.sylabex.party.AvatarNavigator
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import java.io.File

class BlindGiftFileCallback(private val gift: BlindGiftReward) : PreloadCallback {
    override fun onPreloadFinished(file: File, resID: String) {
        // Files for other resources are ignored, and the callback stays registered.
        if (resID == gift.resId) {
            AvatarNavigator.showBlindGiftReward(gift, file)
            DataPreLoader.instance.removeListener(this)
        }
    }
}
