/*
 * Runs a search screen with two panels: a history panel that shows past keywords as tappable chips
 * in a FlexboxLayout, and a results panel whose TabLayout is bound to a ViewPager2. onCreate fills
 * searchHistory from the stored string under historyPrefKey, wires the views and calls showPanel,
 * which picks the visible panel and rebuilds the chips through refreshHistoryViews. Typing an
 * editor action, tapping a chip and tapping the search icon all end in a click on ivSearch, so
 * searches share that one path. Results and errors arrive through the view model's LiveData, and
 * both end the loading state.
 */
package com.sylabex.party.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import com.didi.drouter.annotation.Router
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.ChatTabsAdapter
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.R
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyHomeModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PartyHomeSearchBinding
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.D_2
import app.thread.ThreadUtil
import ui.ViewFinder
import com.gyf.immersionbar.ImmersionBar

/**
 * 聚会大厅搜索
 * */
@Router(scheme = ".*", host = ".*", path = "/party/homesearch")
@AndroidEntryPoint
class PartyHomeSearchActivity : Hilt_PartyHomeSearchActivity<PartyHomeSearchBinding>() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    val viewModel by viewModels<PartyHomeModel>()
    /**
     * Holds the last value given to showPanel.
     */
    var currentState = DEFAULT_MODE
    /**
     * Set to true only by the expand arrow and never reset here, so once the user expands the
     * chips, later refreshes leave the box uncollapsed.
     */
    var expanded = false

    val historyPrefKey = "sp_key_party_search_history_record"

    /**
     * Filled in onCreate and emptied by the history delete icon; chips are built from it in
     * reverse order.
     */
    val searchHistory = arrayListOf<String>()

    /**
     * Assigned in onCreate; onDestroy reads it, so it must not run before onCreate.
     */
    lateinit var resultPageAdapter: ChatTabsAdapter

    override fun createBinding(layoutInflater: LayoutInflater): PartyHomeSearchBinding {
        val view = layoutInflater.inflate(R.layout.activity_party_home_search, null, false)
        // Lookup stops at the first missing view; id then names it in the error
        var id = R.id.cl_history
        run {
            val clHistory = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.cl_search_result
            val clSearchResult = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.et_search
            val etSearch = ViewFinder.findChildViewById(id, view) as EditText? ?: return@run
            id = R.id.expend_iv
            val expendIv = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.flex_box
            val flexBox = ViewFinder.findChildViewById(id, view) as FlexboxLayout? ?: return@run
            id = R.id.iv_back
            val ivBack = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.iv_history_delete
            val ivHistoryDelete = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.iv_search
            val ivSearch = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.line
            val line = ViewFinder.findChildViewById<View>(id, view) ?: return@run
            id = R.id.tab_layout
            val tabLayout = ViewFinder.findChildViewById(id, view) as TabLayout? ?: return@run
            id = R.id.tv_history
            val tvHistory = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.iv_clear
            val ivClear = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.view_pager
            val viewPager = ViewFinder.findChildViewById(id, view) as ViewPager2? ?: return@run
            // Reached only when every lookup found its view; the root itself must be a
            // ConstraintLayout or the cast fails.
            return PartyHomeSearchBinding(
                view as ConstraintLayout, clHistory, clSearchResult,
                etSearch, expendIv, flexBox, ivBack, ivHistoryDelete, ivSearch, line,
                tabLayout, tvHistory, ivClear, viewPager
            )
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * Routes system back through the back icon, whose listener finishes the activity.
     */
    override fun onBackPressed() {
        binding.ivBack.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any new search info ends the loading state.
        LiveDataUtils.observe(this, viewModel.searchInfo) {
            hideLoading()
        }
        LiveDataUtils.observe(this, viewModel.errorData) { error ->
            val message = error.message
            if (message != null) {
                // The error's message is toasted only when it is non-null; loading is hidden
                // either way.
                ToastUtils.show(message, 0, 3)
            }
            hideLoading()
        }
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true)
        statusBar.init()
        val color = Color.parseColor("#ff11101f")
        window.run {
            // The flag lets the window draw the bars, which the navigation bar color needs in
            // order to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = color
        }
        D_2.R(this, false)
        try {
            searchHistory.clear()
            // Because clear runs first, a read or parse failure leaves the history empty rather
            // than partly filled.
            searchHistory.addAll(
                JsonUtils.parseList(
                    String::class.java,
                    com.facebook.appevents.cloudbridge.d_2.q(historyPrefKey, "").orEmpty()
                ) as Collection<String>
            )
        } catch (e: Exception) {
            // Stored history that cannot be read is ignored
        }
        resultPageAdapter = ChatTabsAdapter(this)
        binding.viewPager.run {
            // A limit of 2 keeps the neighbouring result pages alive while the user swipes between
            // tabs.
            offscreenPageLimit = 2
            adapter = resultPageAdapter
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                // Position 0 is labelled with the popular-dynamics string; every other position
                // gets the general-user string.
                0 -> getString(R.string.partylive_popular_dynamics)
                else -> getString(R.string.general_user)
            }
        }.attach()
        // Runs before the listeners below are set; it shows the history panel and builds the
        // chips.
        showPanel(DEFAULT_MODE)
        binding.ivBack.setOnClickListener {
            this.finish()
        }
        // The keyboard request runs 200 ms after onCreate instead of at once.
        ThreadUtil.postDelayed(200L) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.etSearch, 0)
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself, not s; an empty field disables the search icon, while a
                // single space enables it.
                binding.ivSearch.isEnabled = binding.etSearch.text.toString().isNotEmpty()
            }
        })
        // Any editor action, whatever its id or key event, triggers a search, and returning true
        // consumes it.
        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            binding.ivSearch.performClick()
            true
        }
        // Empties the field and shows panel 1, which like panel 0 shows the history.
        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
            showPanel(1)
        }
        // The search button searches (SearchActivityClickListener type 3: the trimmed key, or a toast when it is empty).
        binding.ivSearch.setOnClickListener(SearchActivityClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-hosted adapter keeps its created pages in a SparseArray.
        (resultPageAdapter.items as android.util.SparseArray<*>).clear()
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus on pause keeps the field from holding focus while the screen is in the
        // background.
        binding.etSearch.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        // Sends a page event named "search" on every resume, not only on the first.
        val event = n_2.r()
        event.setPageName("search")
        event.send()
    }

    /**
     * Returns the raw text without trimming.
     */
    fun getSearchText(): String = binding.etSearch.text.toString()

    fun refreshHistoryViews() {

        // The delete icon and the history title both hide when there is nothing to show.
        binding.ivHistoryDelete.visibility = if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
        binding.tvHistory.visibility = if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
        // The listener is set again on each refresh. Clearing empties the list and its stored copy,
        // then rebuilds the views.
        binding.ivHistoryDelete.setOnClickListener {
            searchHistory.clear()
            com.facebook.appevents.cloudbridge.d_2.D(historyPrefKey, "[]")
            refreshHistoryViews()
        }

        // Chips are rebuilt from scratch on each call, so repeated refreshes never duplicate them.
        binding.flexBox.removeAllViews()
        // With no history, the height is reset to wrap content and the arrow is hidden, and the
        // method returns before any height check.
        if (searchHistory.isEmpty()) {
            binding.expendIv.visibility = View.GONE
            val layoutParams = binding.flexBox.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.flexBox.layoutParams = layoutParams
            return
        }
        (searchHistory.reversed() as List<String>).forEach { name ->
            TextView(this).run {
                background = getDrawable(R.drawable.bg_search_history_item)
                textSize = 15f
                setTextColor(Color.parseColor("#FFB3B4BA"))
                setPadding(
                    s_2.h(12f),
                    s_2.h(6f),
                    s_2.h(12f),
                    s_2.h(6f)
                )
                includeFontPadding = false
                text = name
                layoutParams = FlexboxLayout.LayoutParams(DensityUtils.heightLayoutParams(this, 30f)).apply {
                    marginEnd = s_2.h(10f)
                    topMargin = s_2.h(10f)
                }
                // A chip writes its keyword into the field and then clicks the search icon, so it
                // searches exactly as typing would.
                setOnClickListener {
                    binding.etSearch.setText(name)
                    binding.ivSearch.performClick()
                }
                binding.flexBox.addView(this)
            }
        }

        // If the box has not been laid out yet or is waiting for a layout pass, its height is not
        // yet valid, so the check waits for the next layout.
        if (!ViewCompat.isLaidOut(binding.flexBox) || binding.flexBox.isLayoutRequested
        ) {
            // 如果FlexboxLayout还没有进行布局，添加一个LayoutChangeListener
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so it runs once for each refresh.
                    view.removeOnLayoutChangeListener(this)
                    val height = view.height
                    Log.i("FlexboxLayout Height", "Height: $height")
                    if (expanded) {
                        binding.expendIv.visibility = View.GONE
                    } else if (height > DensityUtils.dp2px(this@PartyHomeSearchActivity, 40f) * 4 +
                        DensityUtils.dp2px(this@PartyHomeSearchActivity, 10f)
                    ) {
                        // Posting defers the height change out of the layout callback.
                        binding.flexBox.post {
                            // 将FlexboxLayout的布局参数的高度设置为120dp
                            val layoutParams = binding.flexBox.layoutParams
                            layoutParams.height = s_2.h(120f)
                            binding.flexBox.layoutParams = layoutParams
                            binding.expendIv.visibility = View.VISIBLE
                        }
                    }
                }
            }
            binding.flexBox.addOnLayoutChangeListener(listener)
        } else {
            // 如果FlexboxLayout已经进行了布局，直接获取它的高度
            val height = binding.flexBox.height
            Log.i("FlexboxLayout Height", "Height: $height")
            if (expanded) {
                binding.expendIv.visibility = View.GONE
            } else {
                // The limit is the same as in the listener above: four 40-unit rows plus 10,
                // converted by dp2px.
                if (height > DensityUtils.dp2px(this, 40f) * 4 + DensityUtils.dp2px(this, 10f)) {
                    binding.flexBox.post {
                        // 将FlexboxLayout的布局参数的高度设置为120dp
                        val layoutParams = binding.flexBox.layoutParams
                        layoutParams.height = s_2.h(120f)
                        binding.flexBox.layoutParams = layoutParams
                        binding.expendIv.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Expanding removes the height cap and sets expanded, so later refreshes skip the
        // collapse.
        binding.expendIv.setOnClickListener {
            expanded = true
            val layoutParams = binding.flexBox.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.flexBox.layoutParams = layoutParams
            binding.expendIv.visibility = View.GONE
        }
    }

    /**
     * Both panels are hidden first, so exactly one is visible for states 0, 1 and 2, and neither
     * is visible for any other value.
     */
    fun showPanel(state: Int) {
        currentState = state
        binding.clSearchResult.visibility = View.GONE
        binding.clHistory.visibility = View.GONE
        when (state) {
            0 -> {
                binding.clHistory.visibility = View.VISIBLE
                refreshHistoryViews()
            }

            // This state shows the same view as state 0; only currentState differs.
            1 -> {
                binding.clHistory.visibility = View.VISIBLE
                refreshHistoryViews()
            }

            2 -> {
                // The results panel is only made visible here; its pages are not refreshed by this
                // call.
                binding.clSearchResult.visibility = View.VISIBLE
            }
        }
    }

}
