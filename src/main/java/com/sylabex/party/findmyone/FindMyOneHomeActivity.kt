/*
 * Runs a screen with a two-column grid of recommended cards and a header showing the user's own
 * card. onCreate registers the activity on EventBus, observes the LiveData of the two view models,
 * builds the adapter and requests the first page. Recommendation results move the page counter and
 * feed the list view. The self card is fetched again on resume, after a user-info result, after a
 * show-status change and on a refresh event. EventBus events edit adapter items in place and
 * refresh their rows, and registration is removed in onDestroy.
 */
package com.sylabex.party.findmyone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.n_2
import com.didi.drouter.annotation.Router
import com.sylabex.ofo.business.components.TakePicDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.MediaPickCallback
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.RefreshSelfCardEvent
import com.sylabex.party.SayHiToTargetEvent
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.ranking.showToast
import dagger.hilt.android.AndroidEntryPoint
import databinding.FindMyOneHomeBinding
import app.context.AppHelper
import events.EnterRoomFailedEvent
import image.loadImageSimple
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ui.showDialog

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/findmyone/home")
class FindMyOneHomeActivity : Hilt_FindMyOneHomeActivity<FindMyOneHomeBinding>() {
    // Next page to request when loading more
    private var page: Int = 1
    private val pageSize: Int = 20
    /**
     * Threshold for deciding that more pages exist. It is lower than pageSize, so a page of 12
     * items still counts as "more".
     */
    private val minPageSize: Int = 10
    private lateinit var adapter: RecommendAdapter
    /**
     * Last card received from selfCardResult. It stays null until the first result arrives, and
     * showGuideDialog reads it.
     */
    var selfCardInfo: SelfCardInfo? = null
    val model: FindMyOneModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()
    override fun inflateBinding(layoutInflater: LayoutInflater): FindMyOneHomeBinding =
        FindMyOneHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        n_2.r().apply {
            pageName = "find_my_one"
            campaign = "party"
        }.track()
        loginViewModel.apply {
            // Any user-info result triggers a fresh self-card fetch, so the header follows profile
            // changes.
            LiveDataUtils.observe(this@FindMyOneHomeActivity, userInfoResult) { model.getSelfCard() }
            LiveDataUtils.observe(this@FindMyOneHomeActivity, picResult) { result ->
                val photoItems = LoginModel.currentUser.photos
                // Works on a copy of the current photos. The uploaded file replaces the first
                // slot, or becomes the only entry when there are none. For example, [a, b] becomes
                // [new, b]. A null file_id is stored as an empty string.
                photoItems.toMutableList().also {
                    if (it.isEmpty()) {
                        it.add(result.file_id ?: "")
                    } else {
                        it[0] = result.file_id ?: ""
                    }
                    updateUserInfo(mapOf("photos" to it), pageName = "personal")
                }
            }
            LiveDataUtils.observe(this@FindMyOneHomeActivity, error) {
                it.message?.showToast()
                // Closes a loading indicator left open by a failed login-model request.
                hideLoading()
            }
        }
        model.apply {
            LiveDataUtils.observe(this@FindMyOneHomeActivity, recommendResult) { result ->
                if (!result.loadMore) {
                    page = 1
                }
                // The same size test sets the list view's has-more flag, so a short page stops
                // further paging.
                if (result.recommendList.size >= minPageSize) {
                    page++
                }
                if (result.error != null) {
                    // On error the list view only stops its spinner. The page counter has already
                    // been adjusted above.
                    binding.listView.finishLoading(result.error?.message ?: "", result.loadMore)
                } else {
                    binding.listView.setData(
                        result.recommendList, result.loadMore, result.recommendList.size >= minPageSize
                    )
                }
            }
            LiveDataUtils.observe(this@FindMyOneHomeActivity, showStatusResult) {
                if (it) getString(R.string.fmo_btn_show).showToast(R.drawable.icon_toast_success)
                else getString(R.string.base_hide).showToast(R.drawable.icon_toast_success)
                // The show flag lives on the self card, so it is fetched again. The whole grid is
                // redrawn because items may depend on it.
                model.getSelfCard()
                adapter.notifyDataSetChanged()
            }
            LiveDataUtils.observe(this@FindMyOneHomeActivity, selfCardResult) {
                // Pairs with showLoading in onRefreshSelfCardInfo.
                hideLoading()
                selfCardInfo = it
                // Toggles between the posted-card header and the no-card prompt. Both branches use
                // SelfCardClickListener, with a different last argument.
                if (it.has_card) {
                    binding.clMineNoPost.isVisible = false
                    binding.clMyPost.isVisible = true
                    binding.ivMineShow.isVisible = true
                    loadImageSimple(it.virtual_info.avatar, binding.ivMineAvatar)
                    binding.tvNickname.text = it.virtual_info.nickname
                    binding.icVClub.isVisible = it.is_in_vclub
                    binding.levelIcon.setData(it.virtual_info)
                    binding.wealthIcon.bindUserInfo(it.virtual_info, true)
                    binding.ivMineShow.setImageResource(
                        if (it.is_show) R.drawable.ic_mine_show_on else R.drawable.ic_mine_show_off
                    )
                    binding.ivMineShow.setOnClickListener(
                        SelfCardClickListener(it, this@FindMyOneHomeActivity, 0)
                    )
                } else {
                    binding.clMineNoPost.isVisible = true
                    binding.clMyPost.isVisible = false
                    binding.tvMineAction.setOnClickListener(
                        SelfCardClickListener(it, this@FindMyOneHomeActivity, 1)
                    )
                }
            }
            LiveDataUtils.observe(this@FindMyOneHomeActivity, sayHiResult) { user_id ->
                val targetList = mutableListOf<RecommendInfo>().apply {
                    adapter.data.forEach {
                        if (it.real_info.user_id == user_id) {
                            add(it)
                        }
                    }
                }
                targetList.forEach {
                    it.has_clicked_say_hi = true
                    val position = if (adapter.data.isNotEmpty()) {
                        adapter.data.indexOf(it)
                    } else {
                        -1
                    }
                    adapter.notifyItemChanged(position)
                }
            }
            LiveDataUtils.observe(this@FindMyOneHomeActivity, errorResult) {
                it.message?.showToast()
            }
        }
        // Click and load handlers are shared classes selected by a numeric argument. Load-more
        // requests arrive through ListLoadCallback.
        binding.ivCreatePost.setOnClickListener(ClickActionListener(this, 16))
        binding.ivMore.setOnClickListener(PartyCpMenuClickListener(7))
        adapter = RecommendAdapter(this, binding.listView.recyclerView)
        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.listView.setLoadDataListener(ListLoadCallback(this, 6))
        // First load always asks for page 1.
        loadRecommendList(false)
    }

    override fun onDestroy() {
        // Removing registration before teardown stops the bus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: EnterRoomFailedEvent) {
        // Guards against events that arrive before onCreate has built the adapter.
        if (this::adapter.isInitialized) {
            adapter.data.listIterator().apply {
                while (hasNext()) {
                    val next = next()
                    if (next.now_party_id == enterRoomFailed.partyId && next.real_info.user_id == enterRoomFailed.userId) {
                        set(next.copy(now_party_id = ""))
                        break
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onRefreshSelfCardInfo(event: RefreshSelfCardEvent) {
        // The matching hideLoading runs when selfCardResult delivers.
        showLoading()
        model.getSelfCard()
    }

    override fun onResume() {
        super.onResume()
        model.getSelfCard()
    }

    @Subscribe
    fun onSayHiToTarget(event: SayHiToTargetEvent) {
        // Only the first entry for the user is marked here, unlike the sayHiResult observer, which
        // marks all of them.
        val target = adapter.data.firstOrNull {
            it.real_info.user_id == event.userId
        }
        target?.apply {
            has_clicked_say_hi = true
            val position = if (adapter.data.isNotEmpty()) {
                adapter.data.indexOf(target)
            } else {
                -1
            }
            adapter.notifyItemChanged(position)
        }
    }

    fun loadRecommendList(loadMore: Boolean) {
        // A load-more uses the counter kept by the recommendResult observer. A refresh always
        // requests page 1, and the counter is reset only when the result arrives.
        val newPage = if (loadMore) page else 1
        model.getRecommendList(loadMore, newPage, pageSize)
    }

    /** The names the card tap handler (SwitchClickListener case 16) uses for model and showGuideDialog. */
    fun viewModel(): FindMyOneModel = model

    /**
     * Has the same effect as showGuideDialog.
     */
    fun showCreateCardDialog(context: Context) = showGuideDialog(context)

    /**
     * The message depends on selfCardInfo.is_forbidden. While no card has been received, the
     * normal guide text is shown. Button taps are handled by ClickAction with the "guide" tag.
     */
    fun showGuideDialog(context: Context) {
        AppHelper.showDialog(
            context = context,
            title = "",
            msg = getString(
                if (selfCardInfo?.is_forbidden == true) R.string.fmo_create_guide_forbidden
                else R.string.fmo_create_guide
            ),
            left = getString(R.string.base_got_it),
            right = getString(R.string.fmo_guide_confirm),
            callback = ClickAction(this, 0, context, "guide")
        )
    }

    companion object {
        /**
         * Extension for this activity that opens an avatar picker with the camera disabled. Its
         * upload result goes to MediaPickCallback.
         */
        fun FindMyOneHomeActivity.showPhotoPicker() {
            this@showPhotoPicker.showDialog(TakePicDialog().apply {
                titleText = this@showPhotoPicker.getString(R.string.avatar_select_text)
                showTips = true
                cameraEnabled = false
                uploadListener = MediaPickCallback(this@showPhotoPicker, 2)
            })
        }
    }
}
