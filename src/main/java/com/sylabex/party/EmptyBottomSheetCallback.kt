package com.sylabex.party

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Ignores every state change and slide, for use where a callback is required.
 */
class EmptyBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
  override fun onStateChanged(bottomSheet: View, newState: Int) {
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
  }
}
