/*
 * Shows the user's own party room, or a create-room placeholder, above a tabbed pager of room
 * lists. onCreateView looks up each required child view in turn and builds the VariantViewBinding,
 * and the private view getters read from that binding, so they only work after onCreateView.
 * onViewCreated observes the shared PartyHomeModel to switch between the room card and the
 * placeholder, then wires the pager, tabs and saved tab position. Tapping the placeholder goes
 * through PartyHomeMineTabOnViewCreated, which launches the microphone permission request; its
 * callback fetches themes and starts CreatePartyActivity. EventBus registration runs from
 * onCreateView to onDestroyView.
 */
package com.sylabex.party

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.bill.PartyHomeMineTabFragmentAdapter
import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyThemeInfo
import com.sylabex.party.viewmodels.PartyHomeModel
import com.sylabex.third.voice.VoiceCallManager
import analytics.Analytics
import app.context.AppHelper
import app.eventbus.EventBus
import app.eventbus.Subscribe
import image.loadAnimatedDrawable
import image.loadImageSimple
import app.router.AppRouter
import app.ui.binding.InfoCardBinding
import app.ui.binding.VariantViewBinding
import app.util.DialogUtils
import app.util.ToastAndJsonUtils
import java.io.Serializable

class PartyHomeMineTabFragment : BaseFragment2() {

    /**
     * Assigned only in onCreateView once every required view is found; any access before that
     * throws, because the property is lateinit.
     */
    private lateinit var binding: VariantViewBinding
    private lateinit var partyHomeMineTabAdapter: PartyHomeMineTabFragmentAdapter
    /**
     * Scoped to the hosting activity, so the room data and tab requests are shared with other
     * fragments of that activity.
     */
    private val partyHomeModel: PartyHomeModel by activityViewModels()

    // Fetches the party themes and opens the create-party page
    val permissionLaunch = AppRouter.registerPermission(this) { _: String ->
        RequestHelper.request(
            kotlin.jvm.internal.s_2.j(this),
            { RequestHelper.api.create(PartyApi::class.java).getChoiceThemes() },
            { themeList: PartyThemeList ->
                val context: Context? = activity
                // The fragment may have been detached by the time the response arrives; activity
                // is then null and the themes are dropped.
                if (context != null) {
                    val list: List<PartyThemeInfo> = themeList.list
                    val intent = Intent(context, CreatePartyActivity::class.java)
                    // The themes travel under the extra "key"; the cast succeeds only if the
                    // list's runtime class implements Serializable.
                    intent.putExtra("key", list as Serializable)
                    context.startActivity(intent)
                }
            },
            PartyHomeFragmentStartCreateError
        )
    }

    @Subscribe
    fun onSetSubTabEvent(event: PartyBaseState) {
        binding
        throw NullPointerException()
    }

    /**
     * Does the same as the observer's own-room branch, for a room delivered by EventBus;
     * registration ends in onDestroyView, so the binding exists while events arrive.
     */
    @Subscribe fun onCreateParty(event: PartyRoomHolder) {
        createPlaceholder.setVisibility(View.GONE)
        roomCard.root.setVisibility(View.VISIBLE)
        showRoom(event.room)
    }

    // The views of the mine tab, from the fields VariantViewBinding's variant 8 fills.
    private val createPlaceholder: View get() = binding.vAvatar
    /**
     * These casts throw ClassCastException if the binding field holds a different view type.
     */
    private val roomCard: InfoCardBinding get() = binding.llRatio as InfoCardBinding
    private val pager: ViewPager2 get() = binding.llContent as ViewPager2
    private val tabs: TabLayout get() = binding.llTxtContent as TabLayout

    /**
     * missingId is updated before each lookup, so the exception names the first absent view; for
     * example, if clMineRoomContent is found but clMineRoomNotOpen is not, the message names
     * clMineRoomNotOpen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root itself.
        val inflate = inflater.inflate(R.layout.ui_variant_card, null, false)
        var missingId = R.id.clMineRoomContent
        val id = AppRouter.findChildViewById(R.id.clMineRoomContent, inflate) as ConstraintLayout?
        if (id != null) {
            missingId = R.id.clMineRoomNotOpen
            val id2 = AppRouter.findChildViewById(R.id.clMineRoomNotOpen, inflate) as ConstraintLayout?
            if (id2 != null) {
                missingId = R.id.clMineRoom
                val findViewById = AppRouter.findChildViewById<View>(R.id.clMineRoom, inflate)
                if (findViewById != null) {
                    // The room card is a nested layout, bound separately so showRoom can reach its
                    // child views.
                    val bind = InfoCardBinding.bind(findViewById as View)
                    missingId = R.id.ivImageGif
                    val id3 = AppRouter.findChildViewById(R.id.ivImageGif, inflate) as ImageView?
                    if (id3 != null) {
                        missingId = R.id.ivImageStatic
                        val id4 = AppRouter.findChildViewById(R.id.ivImageStatic, inflate) as ImageView?
                        if (id4 != null) {
                            missingId = R.id.rvChildTab
                            val id5 = AppRouter.findChildViewById(R.id.rvChildTab, inflate) as TabLayout?
                            if (id5 != null) {
                                missingId = R.id.tvHouseTab
                                val id6 = AppRouter.findChildViewById(R.id.tvHouseTab, inflate) as TextView?
                                if (id6 != null) {
                                    missingId = R.id.tvJoinTab
                                    val id7 = AppRouter.findChildViewById(R.id.tvJoinTab, inflate) as TextView?
                                    if (id7 != null) {
                                        missingId = R.id.vToolBar
                                        val id8 = AppRouter.findChildViewById(R.id.vToolBar, inflate) as ViewPager2?
                                        if (id8 != null) {
                                            // The arguments must follow the VariantViewBinding
                                            // constructor's order; the binding is created only
                                            // when all eight lookups succeeded.
                                            this.binding = VariantViewBinding(inflate as ConstraintLayout, id, id2, bind, id3, id4, id5, id6, id7, id8)
                                            return this.binding.rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any single lookup above returns null.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        // Unregistering here, paired with registering in onCreateView, stops event delivery before
        // the view goes away.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the "Recently" tab's rooms each time the fragment resumes, not only on first
        // display.
        partyHomeModel.getTabRooms("Recently", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pair.first is the user's own room; a null pair or a null first both show the
        // placeholder.
        LiveDataUtils.observe(this, partyHomeModel.ownPartyAndCanCreate) { pair ->
            if (pair?.first != null) {
                this.createPlaceholder.setVisibility(View.GONE)
                this.roomCard.root.setVisibility(View.VISIBLE)
                showRoom(pair.first!!)
            } else {
                this.createPlaceholder.setVisibility(View.VISIBLE)
                this.roomCard.root.setVisibility(View.GONE)
                // The click listener is set only in the placeholder branch, so only the
                // placeholder starts the create flow.
                this.createPlaceholder.setOnClickListener { PartyHomeMineTabOnViewCreated.onCreatePartyClick(this, it) }
            }
        }

        partyHomeMineTabAdapter = PartyHomeMineTabFragmentAdapter(this, this)
        pager.setAdapter(partyHomeMineTabAdapter)
        val tabLayout = tabs
        val viewPager2 = pager
        val mineTabConfigurator = TabSetupListener(this, 1)
        // TabLayoutMediator requires the pager's adapter to be set before attach, which is why the
        // adapter is assigned first.
        TabLayoutMediator(tabLayout, viewPager2, mineTabConfigurator).attach()
        val showPosition = com.facebook.appevents.cloudbridge.d_2.n("sp_key_party_home_mine_tab_show_position")
        // An out-of-range saved position falls back to the first tab; with 2 pages, a stored -1 or
        // 2 opens page 0, while a stored 1 opens page 1.
        if (showPosition < 0 || showPosition >= partyHomeMineTabAdapter.getItemCount()) {
            pager.setCurrentItem(0, false)
        } else {
            // Passing false jumps straight to the saved page without a scroll animation.
            pager.setCurrentItem(showPosition, false)
        }
        tabs.addOnTabSelectedListener(PartyMineTabListener())
    }

    fun showRoom(room: PartyRoom) {
        // Called from both the observer and the EventBus handler, each time on the same card view,
        // so every field is overwritten and nothing from an earlier room remains.
        val bind = InfoCardBinding.bind(roomCard.rootLayout)
        bind.badgeImage.also { imageView -> loadImageSimple(room.coverUrl, imageView) }
        // The host's country emoji is prefixed when present; if host or emoji is null, the title
        // is just the room name, e.g. "Fun".
        bind.titleText.text = StringBuilder().append(room.host?.v_country_emoji ?: "").append(room.name).toString()
        bind.subtitleText.text = room.heat_score.toString()
        bind.icon.loadAnimatedDrawable(R.mipmap.ofo_party_heat, -1)

        // 处理标签显示
        val labelList = room.label_list
        val tvRoomGifLabel = bind.valueText

        // Only the first label is shown, even when the list holds several.
        if (labelList != null && labelList.isNotEmpty()) {
            val labelInfo = room.label_list!!.first()
            LogUtils.logMessages("PartyHomeMineTabFragment", arrayOf("Label Info - name=${labelInfo.label_name}, labelColor=${labelInfo.label_color}, fontColor=${labelInfo.font_color}"), 2)
            tvRoomGifLabel.text = labelInfo.label_name
            tvRoomGifLabel.visibility = View.VISIBLE

            // Any exception from parsing either color or applying the style falls through to the
            // fixed fallback colors below.
            try {
                // 解析标签颜色（背景色）
                val bgColorStr = labelInfo.label_color
                val bgColor = DialogUtils.parseColor(bgColorStr)

                // 解析字体颜色
                val fontColorStr = labelInfo.font_color
                val fontColor = DialogUtils.parseColor(fontColorStr)

                // 创建圆角背景
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                // 16.5 dp converted to pixels; at density 2.0 the radius is 33 px.
                shape.cornerRadius = tvRoomGifLabel.resources.displayMetrics.density * 16.5f
                shape.setColor(bgColor)
                tvRoomGifLabel.background = shape

                // 设置字体颜色
                tvRoomGifLabel.setTextColor(fontColor)

                LogUtils.logMessages("PartyHomeMineTabFragment", arrayOf("Label style applied - bgColor=$bgColor, fontColor=$fontColor"), 2)
            } catch (e: Exception) {
                LogUtils.logError("PartyHomeMineTabFragment", "Failed to apply label style: ${e.message}")

                // 使用默认样式
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                shape.cornerRadius = tvRoomGifLabel.resources.displayMetrics.density * 16.5f
                // Fallback label background and text colors, used when the server colors cannot be
                // applied.
                shape.setColor(Color.parseColor("#ebe0ff"))
                tvRoomGifLabel.background = shape
                tvRoomGifLabel.setTextColor(Color.parseColor("#9e6def"))
            }
        } else {
            val messages = arrayOf("No label_list data available")
            val builder = StringBuilder()
            val firstMessage = messages[0]
            // Both the message and the tag are non-empty constants, so this branch logs on every
            // call.
            if (!TextUtils.isEmpty(firstMessage)) {
                builder.append(firstMessage)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("PartyHomeMineTabFragment") && !TextUtils.isEmpty(logText)) {
                LogUtils.log(3, 2, "PartyHomeMineTabFragment", logText)
            }
            // Hiding the label view clears any label left on the card by a previously shown room.
            tvRoomGifLabel.visibility = View.GONE
        }

        bind.rootLayout.setOnClickListener(PartyClickListener3(4, room, this))
    }

}

/** The mine tab's "create a room" placeholder tap (also reached through PartyClickListener4 kind 0). */
object PartyHomeMineTabOnViewCreated {
    fun onCreatePartyClick(fragment: PartyHomeMineTabFragment, view: View?) {
        // A new room needs the microphone, so creation starts only when no voice call is active;
        // otherwise the user gets a denial toast.
        if (VoiceCallManager.getInstance().isIdle()) {
            // The result of this request reaches the callback given to registerPermission, which
            // fetches the themes.
            fragment.permissionLaunch.launch(Manifest.permission.RECORD_AUDIO)

            // 上报点击事件: party_list.create_party
            val event = GAEvent("click")
            event.putString("page_name", "party_list")
            Analytics.report(event, "page_element", "create_party", "campaign", "party")
        } else {
            ToastAndJsonUtils.showToast(fragment.context, AppHelper.getAppContext().getString(R.string.party_tb_tips_deny))
        }
    }
}
