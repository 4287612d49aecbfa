// Replacement for QuickSideBar's OnQuickSideBarTouchListener: the letter under the finger, and whether the bar is touched.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    /** The finger moved onto letter, the position-th letter of the bar, at y in the bar. */
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
