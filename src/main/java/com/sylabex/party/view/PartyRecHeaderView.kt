/*
 * A horizontal header built on LinearLayout that binds its child views after inflation and sets up
 * a user list and a match-card list, both horizontal. Each list gets an ImpressionScrollListener
 * that holds this view and a tag, which is 1 for the user list and 0 for the match list. Callers
 * then push content through setData, setTopData and setActivityCenterData. Because binding and
 * both adapters are lateinit and only set in onFinishInflate, every setter needs inflation to have
 * finished first.
 */
package com.sylabex.party.view

import com.sylabex.party.template.board.TextListAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.viewmodels.PartyUserModel

import app.context.AppHelper
import io.rong.imlib.model.Conversation
import app.ui.binding.HomeBinding2

class PartyRecHeaderView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    lateinit var binding: HomeBinding2
    lateinit var adapter: PartyRecHeaderAdapter
    lateinit var bannerAdapter: MatchCardAdapter
    /** The match row's adapter under the name the impression tracker reads. */
    val matchAdapter: MatchCardAdapter get() = bannerAdapter
    val matchListView: View get() = binding.listA
    val pendingUserIds = mutableSetOf<String>()
    val pendingRoomIds = mutableSetOf<String>()
    val pendingTopIds = mutableSetOf<String>()
    var partyUserModel: PartyUserModel? = null
    val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    val boldTypeface = Typeface.create("sans-serif", Typeface.BOLD)
    var dataList = ArrayList<Any>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every later access goes through binding, so a setter called before this line throws
        // UninitializedPropertyAccessException.
        binding = HomeBinding2.bind(this)
        val app = OfoApp.instance
        // The two icons are swapped only when AppHelper.isIn() is true; otherwise the images from
        // the layout stay.
        if (AppHelper.isIn()) {
            binding.icon.setImageResource(2131689745)
            binding.iconA.setImageResource(2131689733)
        }
        adapter = PartyRecHeaderAdapter()
        binding.listB.adapter = adapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listB.layoutManager = layoutManager
        // The listener gets the user list's own layout manager, so the visible range it reads is
        // the user list's and not the match list's.
        val listenerB = ImpressionScrollListener(layoutManager, this, 1)
        binding.listB.addOnScrollListener(listenerB)

        bannerAdapter = MatchCardAdapter()
        binding.listA.adapter = bannerAdapter
        val layoutManagerMatch = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listA.layoutManager = layoutManagerMatch
        val listenerA = ImpressionScrollListener(layoutManagerMatch, this, 0)
        binding.listA.addOnScrollListener(listenerA)

        binding.frameD.setOnClickListener(PartyCpMenuClickListener(28))
        binding.tvC.typeface = boldTypeface
        binding.tvB.typeface = boldTypeface
        binding.tvA.typeface = mediumTypeface
        binding.layoutB.setOnClickListener(PartyCpMenuClickListener(27))

        binding.icon2.setOnClickListener {
            partyUserModel?.operateSearchFriend()
        }

        // The activity-center entry is visible only when both enableRoom and show_activity_center
        // are true in the app config; if either is false it is GONE.
        binding.layoutA.visibility =
            if (AppConfigManager.getAppConfig().enableRoom && AppConfigManager.getAppConfig().show_activity_center)
                VISIBLE else GONE
        binding.layoutA.setOnClickListener(PartyCpMenuClickListener(26))
    }

    public fun setActivityCenterData(info: PartyActivitiesBannerInfo) {
        val oldBannerName =
            d_2.k("sp_key_party_show_activity_center_banner", false)
        info.let {
            val bannerNameList = it.res.map { it.name }
            // This is true only when an entry in red_dot_info has the value true and its key
            // matches a banner name. For banners named a and b, {b: true, c: false} gives true and
            // {c: true} gives false; a null map gives false.
            val hasDotRed2 = it.red_dot_info?.filter { it.value }?.let {
                it.isNotEmpty() && it.keys.any { bannerNameList.contains(it) }
            } ?: false
            // The red dot shows for a newer red dot version, the banner flag, or a flagged banner in the list
            val hasDotRed = d_2.n("sp_key_party_activity_show_red_dote_version") < it.red_dote_version || oldBannerName || hasDotRed2
            // The dot decision above has already used the earlier read, and this call is made only
            // when that read is below red_dote_version.
            if (d_2.n("sp_key_party_activity_show_red_dote_version") < it.red_dote_version) {
                d_2.I(
                    it.red_dote_version,
                    "sp_key_party_activity_show_red_dote_version"
                )
            }
            binding.iconB.visibility = if (hasDotRed) VISIBLE else GONE
            // Flipping is stopped before the children are replaced and started again once the new
            // rows are added, so it runs over the new slogans only.
            binding.flipper.stopFlipping()
            // A null slogan becomes an empty string, so each banner still gets exactly one row.
            val nameList = it.res.map { it.slogan ?: "" }
            // The cast throws ClassCastException unless the view's context is a FragmentActivity.
            val adapter = TextListAdapter(context as androidx.fragment.app.FragmentActivity, ArrayList(nameList))
            // The flipper takes one row view per slogan, built by the adapter.
            binding.flipper.removeAllViews()
            for (i in 0 until adapter.count) {
                binding.flipper.addView(adapter.getView(i, null, binding.flipper))
            }
            binding.flipper.startFlipping()

        }
    }

    /**
     * An empty list hides the user list, but the adapter still gets the empty copy, so no old
     * users remain.
     */
    fun setData(data: List<UserInfo>) {
        binding.listB.visibility =
            if (data.isEmpty()) GONE else View.VISIBLE
        adapter.setUserList(data.toMutableList())
    }

    /**
     * Throws if the header's root is not a ConversationTopRegionView. An empty list hides the header.
     */
    fun setTopData(data: List<Conversation>) {
        (binding.header.root as ConversationTopRegionView).visibility = if (data.isEmpty()) GONE else VISIBLE
        (binding.header.root as ConversationTopRegionView).setConversations(data)
    }
}
