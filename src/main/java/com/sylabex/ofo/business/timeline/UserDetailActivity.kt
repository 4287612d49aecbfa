/*
 * Shows a user profile with a swipeable photo pager and dot indicator, nickname, age, country and
 * an optional bio. createBinding inflates the layout and looks up each required view, failing with
 * the resource name of the first one missing. onCreate registers observers and then starts a load,
 * by "id" or else by "gened_id". Each non-null user emission refills the one shared
 * PhotoPagerAdapter and all texts, and a null emission closes the screen only if nothing has
 * loaded yet. A followState emission posts a PairHolder event and finishes.
 */
package com.sylabex.ofo.business.timeline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import AppRouter.ViewFinder
import app.ui.binding.UserDetailBinding
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.R
import com.sylabex.ofo.business.PairHolder
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.ui.common.CircleIndicator2
import kotlin.jvm.internal.s_2
import org.greenrobot.eventbus.EventBus

class UserDetailActivity : Hilt_UserDetailActivity<UserDetailBinding>() {
    private val viewModel: UserDetailModel by viewModels()
    var userInfo: UserInfo? = null

    override fun createBinding(inflater: LayoutInflater): UserDetailBinding {
        val view = inflater.inflate(2131558494, null, false)
        // id of the first required view that could not be found
        var missingId = 2131361923
        // Each failed lookup leaves run with missingId already pointing at that view, so control
        // falls through to the exception. Only a complete set of views returns a binding.
        run {
            val addedYou = ViewFinder.findView(2131361923, view) as TextView? ?: return@run
            missingId = 2131361947
            val age = ViewFinder.findView(2131361947, view) as TextView? ?: return@run
            missingId = 2131362151
            val bio = ViewFinder.findView(2131362151, view) as TextView? ?: return@run
            missingId = 2131362163
            // Looked up only to require that the view exists, because the result is not kept in
            // the binding.
            ViewFinder.findView(2131362163, view) as ImageView? ?: return@run
            missingId = 2131362264
            ViewFinder.findView(2131362264, view) as ConstraintLayout? ?: return@run
            // A root that is not a LinearLayout throws ClassCastException here instead of the
            // missing-view error.
            val root = view as LinearLayout
            missingId = 2131362596
            val country = ViewFinder.findView(2131362596, view) as TextView? ?: return@run
            missingId = 2131362724
            val backButton = ViewFinder.findView(2131362724, view) as ImageView? ?: return@run
            missingId = 2131363321
            val indicator = ViewFinder.findView(2131363321, view) as CircleIndicator2? ?: return@run
            missingId = 2131364324
            val more = ViewFinder.findView(2131364324, view) as ImageView? ?: return@run
            missingId = 2131364387
            val nickname = ViewFinder.findView(2131364387, view) as TextView? ?: return@run
            missingId = 2131365622
            val toolbar = ViewFinder.findView(2131365622, view) as BaseToolbar? ?: return@run
            missingId = 2131366292
            val viewPager = ViewFinder.findView(2131366292, view) as ViewPager2? ?: return@run
            return UserDetailBinding(root, addedYou, age, bio, country, backButton,
                indicator, more, nickname, toolbar, viewPager)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this,true)
        LiveDataUtils.observe(this, viewModel.userInfo){
            //只有第一次获取失败需要处理 以后不需要处理
            if (it == null && userInfo == null) {
                ToastUtils.showToast(getString(R.string.server_error))
                finish()
                return@observe
            } else if(it == null && userInfo !== null){
                //不处理
                return@observe
            }else if(it !== null){
                val nickname = it.nickname
                binding.toolbar.title = nickname
                val viewPager = binding.viewPager
                // The adapter is built once from the first loaded UserInfo. Later emissions reuse
                // it, so only its photos are replaced.
                if(viewPager.adapter == null){
                    viewPager.adapter = PhotoPagerAdapter(this, viewPager, it)
                }
                val adapter = viewPager.adapter as PhotoPagerAdapter
                val photos = it.photos
                // The list is cleared and refilled in place, then notifyDataSetChanged refreshes
                // the pager because getItemCount reads this list.
                adapter.photos.clear()
                adapter.photos.addAll(photos)
                adapter.notifyDataSetChanged()
                // Every refresh returns to the first page without animation.
                viewPager.setCurrentItem(0, false)
                val indicator = binding.indicator
                indicator.setViewPager(viewPager)
                // With exactly one photo the dots are hidden but keep their space. Zero or several
                // photos leave them visible.
                if(it.photos.size == 1){
                    indicator.visibility = View.INVISIBLE
                }else{
                    indicator.visibility = View.VISIBLE
                }
                binding.country.visibility = View.VISIBLE
                // more is reset on each refresh and shown again below only when the profile's
                // user_id differs from the logged-in user's.
                binding.more.visibility = View.GONE
                binding.bio.visibility = if(it.showBioEdit()) View.VISIBLE else View.GONE
                val lp = binding.country.layoutParams as ViewGroup.MarginLayoutParams
                // An empty or null bio gives 35f and any other bio gives 10f, passed through
                // s_2.h. This depends on bio itself, not on showBioEdit.
                lp.bottomMargin = s_2.h(if(TextUtils.isEmpty(it.bio)) 35f else 10f)
                val bio = if(it.showBioEdit()) it.bio else ""
                binding.bio.text = bio

                binding.nickname.text = it.nickname
                binding.age.text = it.age.toString()
                // Comparing with true makes a null certified count as not certified. The badge is
                // cleared otherwise, so a refresh does not keep a stale badge.
                if(it.certified == true){
                    binding.age.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.icon_communal_istaitr,0)
                }else{
                    binding.age.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                }
                binding.country.text = it.countryCityEditText
                // Saved only after a full bind, so later null emissions take the branch that
                // ignores them.
                userInfo = it
                if (it.user_id != LoginModel.currentUser.user_id) {
                    binding.more.visibility = View.VISIBLE
                }
            }
        }

        LiveDataUtils.observe(this,viewModel.followState){
            hideLoading()
            // it!! throws if followState ever emits null.
            EventBus.getDefault().post(PairHolder(it!!))
            finish()
        }

        // Hidden until the first successful load shows "more" on another user's profile.
        binding.addedYou.visibility = View.GONE
        binding.more.visibility = View.GONE
        binding.backButton.setOnClickListener(ClickDispatcher(this,CLICK_THIS))
        // A missing or empty id falls back to gened_id, which defaults to an empty string.
        val userId = intent.getStringExtra("id") ?: ""
        if(userId.isNotEmpty()){
            viewModel.loadUserInfo(userId)
        }else{
            viewModel.loadUserInfoByGenId(intent.getStringExtra("gened_id") ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Click code handed to the back button's ClickDispatcher.
         */
        private const val CLICK_THIS = 26
        const val DEFAULT_INDEX = 0
    }
}
