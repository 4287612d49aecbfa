/*
 * Returns true only for an item that is a DialogFragmentInfo holding a LuckyBagDialog, so callers
 * can pick out lucky bag dialogs from other ItemSpec entries.
 */
package com.sylabex.party

import com.sylabex.compat.DialogFragmentInfo
import com.sylabex.compat.ItemSpec
import com.sylabex.party.lucky.LuckyBagDialog

internal object PartyChatOnPauseLuckyBagLambda : (ItemSpec) -> Boolean {
  override fun invoke(baseDialogInfo: ItemSpec): Boolean {
    return baseDialogInfo is DialogFragmentInfo
        && baseDialogInfo.dialog is LuckyBagDialog
  }
}
