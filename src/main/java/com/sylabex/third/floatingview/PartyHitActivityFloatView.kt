/*
 * Shows a floating banner for a coin-rain activity inside a PartyChatActivity and treats any tap
 * on it as a request to open the activity's web page. onInterceptTouchEvent takes every touch away
 * from the banner's children. dispatchTouchEvent compares ACTION_DOWN with ACTION_UP, and on a tap
 * it sends a tracking event and routes to "/browser" with the configured hit_activity_url. setData
 * turns one ActivityCoinsRain into one or two banner pages, creating and configuring the adapter
 * on its first call and only replacing its data after that.
 */
package com.sylabex.third.floatingview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.applovin.exoplayer2.e.i.A_2
import com.didi.drouter.router.h_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyCoinsRainEvent
import com.sylabex.party.entity.PartyRoom
import com.youth.banner.Banner
import common.Router2
import common.ViewFinder
import app.ui.binding.MultiViewBinding
import kotlin.jvm.internal.s_2
import kotlin.math.abs

class PartyHitActivityFloatView(
    private val activity: PartyChatActivity,
    data: PartyCoinsRainEvent
) : FloatingMagnetView(activity) {

    private var binding: MultiViewBinding
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    /**
     * Event passed to the constructor; only its coinsRain.activity_name is read, for the tracking
     * event on a tap.
     */
    private val data: PartyCoinsRainEvent
    private var adapter: PartyHitBannerAdapter? = null

    /**
     * Passed as the last argument of each page copy in setData to mark which page it is.
     */
    private val firstIndex = 1
    private val secondIndex = 2

    /** The second banner page shows the gift progress; the first one the coin rain. */
    val giftItemType = secondIndex

    init {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.party_hit_activity_pager,
            null,
            false
        )

        val banner = ViewFinder.findChildView(R.id.banner, inflate) as Banner<*, *>?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.banner))
        binding = MultiViewBinding(inflate as FrameLayout, banner, 17)
        this.data = data

        addView(binding.asFrameLayout())
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                lastTouchX = event.rawX
                lastTouchY = event.rawY

            }

            MotionEvent.ACTION_UP -> {

                val moveX = abs(event.rawX - lastTouchX)
                val moveY = abs(event.rawY - lastTouchY)

                // A tap needs under 5 px of travel on each axis; there is no bounds check, and the
                // event still goes on to the base class afterwards.
                if (moveX < 5 && moveY < 5) {

                    val any = data as PartyCoinsRainEvent

                    val gaEvent = A_2.g("party_room", "ab_icone", "party")
                    gaEvent.addParam("activity_name", any.coinsRain.activity_name)
                    gaEvent.track()

                    (Router2.build("/browser")
                        .putExtra("url", AppConfigManager.getAppConfig().hit_activity_url) as h_2)
                        .A(null)
                }
            }

            else -> {}
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Always true, so the banner and its children never receive touches; after dispatchTouchEvent
     * they are handled by this view itself.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun getMarginEdge(): Int {
        return s_2.h(12f)
    }

    @SuppressLint("CheckResult")
    fun setData(info: PartyRoom.ActivityCoinsRain) {

        val firstPage = PartyRoom.ActivityCoinsRain(
            info.thumbnail, info.next_num, info.current_num, info.max_num,
            info.coins, info.activity_name, info.is_last_day, firstIndex
        )

        val secondPage = PartyRoom.ActivityCoinsRain(
            info.thumbnail, info.next_num, info.current_num, info.max_num,
            info.coins, info.activity_name, info.is_last_day, secondIndex
        )

        // The second page is dropped only on the last day once current_num equals next_num; e.g.
        // is_last_day with 10 and 10 gives one page, and with 8 and 10 gives two.
        val datas = if (info.is_last_day && info.current_num == info.next_num) {
            arrayListOf(firstPage)
        } else {
            arrayListOf(firstPage, secondPage)
        }

        // The banner is wired to the adapter, the activity's lifecycle, a 5000 ms loop and an
        // AdState page listener only once; later calls swap the list through setDatas.
        if (adapter == null) {
            adapter = PartyHitBannerAdapter(this, datas)

            @Suppress("UNCHECKED_CAST")
            (binding.secondaryView as Banner<PartyRoom.ActivityCoinsRain, PartyHitBannerAdapter>).setAdapter(adapter)
                .addBannerLifecycleObserver(activity)
                .setLoopTime(5000)
                .addOnPageChangeListener(AdState())
        } else {
            adapter?.setDatas(datas)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
