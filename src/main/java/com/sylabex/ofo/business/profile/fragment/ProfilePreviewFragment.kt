/*
 * Shows the logged-in user's profile preview. onResume fills a view pager with the user's photos,
 * sets the nickname, age and certified badge, and maps each photo page to a home card index for a
 * page-change listener. The pager adapter is built once and kept, and its items are replaced only
 * when the photo list differs. Each resume swaps the previous page-change listener for one built
 * from the fresh mapping, and onDestroy drops any work still queued on the main-thread handler.
 */
package com.sylabex.ofo.business.profile.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylabex.compat.BaseCompatFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.UserInfo

import app.ui.binding.ProfilePreviewBinding
import app.context.AppHelper

class ProfilePreviewFragment : BaseCompatFragment<ProfilePreviewBinding>() {
    var userInfo: UserInfo? = null
    /**
     * This is a main-thread handler for posted work. onDestroy removes all of its pending
     * callbacks and messages.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    // The interest list adapter of the rows shown for the current page (runnables.PageSelectRunnable kind 2).
    var familyChat: FamilyMultiTypeAdapter? = null
    /**
     * Kept so the next onResume can unregister it first; otherwise every resume would add another
     * listener to the pager.
     */
    private var pageChangeCallback: ProfilePageChangeListener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfilePreviewBinding = ProfilePreviewBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addedYou.visibility = View.GONE
        binding.more.visibility = View.GONE

        val clickDispatcher = ClickDispatcher(this, 25)
        binding.actionView.setOnClickListener(clickDispatcher)
    }

    override fun onResume() {
        super.onResume()
        val user = LoginModel.currentUser

        // The adapter is created once and kept across resumes. The cast assumes any adapter
        // already on the pager is the MyPagerAdapter set below.
        val pagerAdapter = if (binding.viewPager.adapter != null) {
            binding.viewPager.adapter as MyPagerAdapter
        } else {
            val value = MyPagerAdapter(this, binding.viewPager, user).also {
                binding.viewPager.adapter = it
            }
            value
        }

        val oldPhotos = pagerAdapter.items
        val newPhotos = user.photos

        // Items are replaced only when the photos changed, either in size or at any position.
        // Example: old [a, b] and new [a, c] have the same size, but the zip finds b != c, so the
        // list is reloaded and every page is redrawn.
        if (oldPhotos.size != newPhotos.size) {
            pagerAdapter.items.clear()
            @Suppress("UNCHECKED_CAST") pagerAdapter.items.addAll(newPhotos as List<Any>)
            pagerAdapter.notifyDataSetChanged()
        } else {
            val refresh = oldPhotos.zip(newPhotos).any { (oldPhoto, newPhoto) -> oldPhoto != newPhoto }
            if (refresh) {
                pagerAdapter.items.clear()
                @Suppress("UNCHECKED_CAST") pagerAdapter.items.addAll(newPhotos as List<Any>)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        binding.viewPager.setCurrentItem(INITIAL_INDEX, false)
        binding.indicator.setViewPager(binding.viewPager)
        // INVISIBLE keeps the indicator's space. It is hidden only for exactly one photo, so an
        // empty photo list still shows it.
        if ((user.photos.size) == 1) {
            binding.indicator.visibility = View.INVISIBLE
        } else {
            binding.indicator.visibility = View.VISIBLE
        }
        binding.more.visibility = View.VISIBLE

        binding.nickname.text = user.nickname
        binding.age.text = "${user.age}"
        if (user.certified == true) {
            binding.age.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_certified,0)
        } else {
            binding.age.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }

        // For each photo page, the index of the first home card with content to show;
        // pages without one reuse the previous page's card.
        val pages = user.photos.size
        val pos2Idx = IntArray(pages) { _ -> -1 }
        val firstAdPos = CardStackAdapter.firstAdPosition
        val hots = AppHelper.getHomeCardList()
        val interests = user.tags
        if (user.photos.isNotEmpty() && hots.isNotEmpty()) {
            for (p in 0 until pages) {
                // The search for page p starts at card p, so a page never maps to an earlier card.
                // Example: with three pages and only card 1 passing, page 0 maps to 1 and page 1
                // maps to 1. Page 2 finds nothing and copies 1. If no card passes at all, page 0
                // keeps -1.
                var idx = p
                while (idx < hots.size) {
                    // A null entry throws here. A card passes if it has a bio section and the
                    // user's bio is non-empty. It also passes if it has an interest section, the
                    // user has tags, and the section's all flag is set or its same flag is not.
                    // Any card with global info passes.
                    val hot = hots[idx]!!
                    if ((hot.bio != null && user.bio.isNotEmpty()) ||
                        (hot.interest != null && !interests.isNullOrEmpty() && (hot.interest.all || !hot.interest.same)) ||
                        (hot.global_info != null)) {
                        pos2Idx[p] = idx
                        break
                    }
                    idx++
                }
                if (idx >= hots.size) {
                    if (p >= 1) {
                        pos2Idx[p] = pos2Idx[p - 1]
                    }
                }
            }
        }

        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = ProfilePageChangeListener(this, pos2Idx, user)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        userInfo = user
        if (userInfo?.user_id != LoginModel.currentUser.user_id) {
            binding.more.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
