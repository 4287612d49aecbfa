package com.sylabex.party

import android.view.View
import bottomsheet.SheetCallback

/**
 * Ignores every state change and slide, for use where a callback is required.
 */
class EmptyBottomSheetCallback : SheetCallback() {
  public override fun onStateChanged(state: Int, bottomSheet: View) {
  }

  public override fun onSlide(bottomSheet: View) {
  }
}
