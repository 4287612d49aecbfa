/*
 * Handles taps on a user photo card in one of two modes, chosen by the action value. Action 0
 * hides the like layout and shows the card's white loading indicator. Any other action pages the
 * ViewPager2 that the fragment holds weakly. The direction comes from the touchX that the
 * fragment's PhotoTouchListener stores on ACTION_DOWN; that listener returns false, so this click
 * still fires afterwards.
 */
package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.ofo.business.components.LoadingView

class PhotoPagerClickListener(
    private var userInfoPhotoFragment: UserPhotoFragment,
    private var action: Int
) :
    View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when(action){
            0->{
                userInfoPhotoFragment.binding.likeLayout.visibility = View.GONE
                (userInfoPhotoFragment.binding.badgeView as LoadingView).showWhiteLoading()
                (userInfoPhotoFragment.binding.badgeView as LoadingView).visibility = View.VISIBLE
            }
            else->{
                // Nothing happens if the reference is null, the pager has been collected or it has
                // no adapter.
                userInfoPhotoFragment.pagerRef?.let {
                    val pager = it.get()
                    if (pager != null) {
                        val adapter = pager.adapter
                        if (adapter != null) {
                            val size = adapter.itemCount
                            val index = pager.currentItem
                            val x = userInfoPhotoFragment.touchX
                            // Tap on the left half goes back, on the right half goes forward (wrapping around)
                            if (x < userInfoPhotoFragment.binding.infoView!!.width / 2) {
                                // touchX is in the view's own coordinates, so for a
                                // 1080-pixel-wide view, x = 300 is below 540 and goes back. With 5
                                // items, going back from item 0 reaches item 4, and going forward
                                // from item 4 returns to item 0.
                                val prevIndex = index - 1
                                if (prevIndex < 0) {
                                    pager.setCurrentItem(pager.adapter!!.itemCount - 1, true)
                                } else {
                                    pager.setCurrentItem(prevIndex, true)
                                }
                            } else {
                                val nextIndex = index + 1
                                if (nextIndex < size) {
                                    pager.setCurrentItem(nextIndex, true)
                                } else {
                                    pager.setCurrentItem(0, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
