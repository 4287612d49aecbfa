/*
 * Handles clicks in the daily recommendation dialog, with the button's role fixed by the type
 * given at construction. The like action stops with a toast when the dialog's adapter list is
 * empty; otherwise it tracks an event, stores two values through d_2, shows loading and passes the
 * full list and the selected subset to the view model. The close image tracks its own event before
 * dismissing, and any other type just dismisses.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.view.View
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.ranking.ToastUtils
import app.thread.TimeUtils

class DailyRecommendClickListener(
    private val dialog: DailyRecommendDialog,
    private val type: Int
) : View.OnClickListener {
    companion object {
        private const val TYPE_LIKE = 0x00000000
        private const val TYPE_CLOSE_IMG = 0x00000001
    }

    override fun onClick(view: View?) {
        when (type) {
            TYPE_LIKE -> {
                // A size of 0 ends the click after the toast, so no request is made and the dialog
                // stays open.
                if (dialog.adapterItems.size <= 0) {
                    ToastUtils.showToast(dialog.getString(R.string.noSelectedUser), 0, 3)
                } else {
                    val gaEvent: GAEvent = A_2.g("daily recommendations", "like", "social")
                    // 列表人数
                    gaEvent.putInt(dialog.adapterItems.size, "like_num")
                    gaEvent.track()
                    d_2.H("daily_recommend_click_like", true)
                    d_2.F(TimeUtils.currentTime(), "daily_recommend_click_like_time")
                    dialog.showLoading()
                    // Both arguments are filtered copies that drop any item that is not a
                    // RecommendBean, and the selection is wrapped in a new ArrayList.
                    dialog.viewModel.recommendLike(
                        dialog.adapterItems.filterIsInstance<RecommendBean>(),
                        ArrayList(dialog.selectedItems.filterIsInstance<RecommendBean>())
                    )
                }
            }
            TYPE_CLOSE_IMG -> {
                val gaEvent: GAEvent = n_2.f()
                gaEvent.setPageName("daily recommendations")// 页面名称
                gaEvent.setPageElement("close")
                gaEvent.setCampaign("social")
                gaEvent.track()
                dialog.dismissAllowingStateLoss()
            }
            // 取消
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
