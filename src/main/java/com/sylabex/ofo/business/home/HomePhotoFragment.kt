/*
 * Shows one picture as a pager page: it builds its binding by hand, resolves the picture's URL
 * from the "data" argument, and shows a placeholder with titleView over the picture when the
 * current user's photo count puts this position under the limit. The "source", "photo_position"
 * and "user_position" arguments decide the lock and whether the page counts as the parent's
 * current one. onViewCreated reads them before updatePhotoLimit and updateLoadState run, and
 * UpdatePhotoEvent re-runs the lock check. trackImpression logs one picture_impr event per view,
 * only while resumed and not under a user information dialog.
 */
package com.sylabex.ofo.business.home

import analytics.eventOf
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.thread.TimeUtils
import app.ui.binding.PartyBoostBinding
import com.sylabex.bill.MenuClickListener
import com.sylabex.compat.BaseFragment2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.LoadingView
import com.sylabex.ofo.business.home.util.HomeUtilListener
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.NewUserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationDialogFragment
import events.LeaveCardPhotoEvent
import events.PictureVisibleEvent
import events.UpdatePhotoEvent
import io.agora.common.LruCache
import media.resolveImageUrl
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * One photo page. It registers with EventBus.getDefault() and adds pageListener to a HomeFragment parent in
 * onViewCreated; onDestroyView undoes both.
 */
class HomePhotoFragment : BaseFragment2() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PartyBoostBinding

    @JvmField var viewPager: ViewPager2? = null
    /**
     * Written by PhotoTouchListener on each ACTION_DOWN.
     */
    var touchX = 0
    var userInfo: UserInfo? = null
    /**
     * Only updatePhotoLimit changes this after onViewCreated, and only when source is "home";
     * otherwise the value stays as it was.
     */
    var photoLocked = false

    /**
     * Reset in onViewCreated, so each new view logs its impression once.
     */
    var impressionLogged = false

    /**
     * updateLoadState proceeds only from 0 or 2 and then sets 1, which blocks further calls.
     */
    @JvmField var loadState = 0

    /**
     * True between onResume and onPause; trackImpression does nothing while false.
     */
    var resumed = false
    var pictureId = ""

    var imageUrl = ""

    /**
     * Stays -1 unless the "photo_position" argument exists; compared with the current user's photo
     * count in updatePhotoLimit and sent as "idx".
     */
    @JvmField var photoPosition = -1
    /**
     * Compared with the parent HomeFragment's currentPosition in updateLoadState and
     * trackImpression.
     */
    @JvmField var userPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Each required child is looked up in turn and id tracks the one being checked, so the
        // exception names the view that is missing.
        val view = inflater.inflate(2131559186, null, false)
        var id = 2131363262
        val iconView = ViewBindings.findChildViewById(view, 2131363262) as TopCropImageView?
        if (iconView != null) {
            id = 2131363978
            val chartView = ViewBindings.findChildViewById(view, 2131363978) as LinearLayout?
            if (chartView != null) {
                id = 2131364001
                val loading = ViewBindings.findChildViewById(view, 2131364001) as LoadingView?
                if (loading != null) {
                    // The root view fills two constructor slots of the binding.
                    val root = view as ConstraintLayout
                    val uploadTv = ViewBindings.findChildViewById(view, 2131366229) as TextView?
                    if (uploadTv != null) {
                        binding = PartyBoostBinding(root, iconView, chartView, loading, root, uploadTv, 25)
                        return root
                    }
                    // Reached only when uploadTv is missing, so its id is set after the failed
                    // lookup.
                    id = 2131366229
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {

        // A parent that is not a HomeUtilListener gives null, and nothing is removed.
        val listener = parentFragment as? HomeUtilListener
        (listener as HomeFragment?)?.cachedCards?.remove(pageListener)

        // Undoes the registration in onViewCreated, which happens even when "data" is absent.
        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    override fun onPause() {

        super.onPause()
        resumed = false
    }

    @Subscribe
    fun onPhotosChangeEvent(event: UpdatePhotoEvent) {

        // Only a change of lock state acts: unlocking loads imageUrl with Glide and hides
        // titleView; locking shows a placeholder and titleView.
        if (photoLocked) {
            updatePhotoLimit()

            if (!photoLocked) {
                com.bumptech.glide.Glide.with(this).load(imageUrl).into(binding.iconView as ImageView)

                binding.titleView.visibility = View.GONE
            }
        } else {
            updatePhotoLimit()

            if (photoLocked) {
                // A null userInfo falls through to the default placeholder.
                if (userInfo != null && userInfo!!.isGirl) {
                    (binding.iconView as ImageView).setImageResource(R.mipmap.ic_photo_placeholder_girl)
                } else {
                    (binding.iconView as ImageView).setImageResource(R.mipmap.ic_photo_placeholder)
                }
                binding.titleView.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe
    fun onPictureInVisible(event: LeaveCardPhotoEvent) {

        // Both the user id and the picture id must match this page.
        if (TextUtils.equals(event.user.user_id, userInfo?.user_id) && TextUtils.equals(event.pictureId, pictureId)) {
            // The picture id goes into the shared cache once, with an empty value.
            if (!visibleCache.containsKey(pictureId)) {
                visibleCache.put(pictureId, "")
            }
        }
    }

    @Subscribe
    fun onPictureVisible(event: PictureVisibleEvent) {

        if (TextUtils.equals(event.user.user_id, userInfo?.user_id) && TextUtils.equals(event.pictureId, pictureId)) {
        }
    }

    override fun onResume() {

        super.onResume()
        resumed = true
        // Runs before updateLoadState so the impression check sees the page as resumed.
        trackImpression()
        updateLoadState()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Registered before the early return, so a page without "data" still receives events but
        // never adds pageListener.
        EventBus.getDefault().register(this)

        // Without "data" the rest is skipped and pictureId stays "".
        val pictureId = arguments?.getString("data") ?: return
        this.pictureId = pictureId
        impressionLogged = false

        if (arguments?.containsKey("photo_position") == true) {
            photoPosition = arguments?.getInt("photo_position") ?: -1
        }
        if (arguments?.containsKey("user_position") == true) {
            userPosition = arguments?.getInt("user_position") ?: -1
        }

        (binding.rankView as LoadingView).showWhiteLoading()
        binding.rankView.visibility = View.VISIBLE
        // Only the first photo of the first user starts the TimeUtils timer.
        if (photoPosition == 0 && userPosition == 0) {
            TimeUtils.markStart()
        }

        this.imageUrl = resolveImageUrl(pictureId)
        // Reset first because updatePhotoLimit leaves it untouched when source is not "home".
        photoLocked = false
        updatePhotoLimit()

        binding.titleView.visibility = if (photoLocked) View.VISIBLE else View.GONE

        updateLoadState()

        // The touch listener returns false, so the click listener below still fires after touchX
        // is recorded.
        binding.iconView.setOnTouchListener(PhotoTouchListener(this))
        binding.iconView.setOnClickListener(HomeClickListener(this, 9))

        binding.titleView.setOnClickListener(MenuClickListener(12))
        binding.chartView.setOnClickListener(com.chad.library.adapter.base.d_2(7, this, pictureId))

        val listener = parentFragment as? HomeUtilListener
        (listener as HomeFragment?)?.cachedCards?.add(pageListener)
    }

    /**
     * Limit defaults to 1 when the config read fails. Locking is considered only when the photo
     * count is at most the limit. Mode 1 locks the position equal to the count, mode 2 locks that
     * position and all later ones, and any other mode unlocks. Example: with limit 1 and one
     * photo, mode 1 locks position 1 only, and mode 2 locks positions 1, 2 and onward. With two
     * photos nothing is locked.
     */
    fun updatePhotoLimit() {

        val source = arguments?.getString("source")
        if (TextUtils.equals(source, "home")) {
            var number = 1
            try {
                val configNumber = AppConfigManager.getAppConfig().increase_the_number_of_photos.get("the_number_of_photos")
                number = (configNumber as Number).toInt()
            } catch (ignored: Exception) {
            }
            if (LoginModel.currentUser.photos.size <= number) {
                val enableConfig = ConfigValues.getInt("enable_increase_the_number_of_photos", 0)
                if (enableConfig == 1) {
                    if (photoPosition == LoginModel.currentUser.photos.size) {
                        photoLocked = true
                    } else {
                        photoLocked = false
                    }
                } else if (enableConfig == 2) {
                    if (photoPosition >= LoginModel.currentUser.photos.size) {
                        photoLocked = true
                    } else {
                        photoLocked = false
                    }
                } else {
                    photoLocked = false
                }
            } else {
                photoLocked = false
            }
        }
    }

    /**
     * Under a HomeUtilListener parent whose current position is another user's, only photo
     * position 0 goes on to set loadState to 1.
     */
    fun updateLoadState() {

        if (loadState != 0 && loadState != 2) {
            return
        }
        if (parentFragment is HomeUtilListener) {
            val listener = parentFragment as? HomeUtilListener
            if (listener == null || (listener as HomeFragment).currentPosition != userPosition) {
                if (photoPosition != 0) {
                    return
                }
            }
        }

        loadState = 1
        System.currentTimeMillis()
    }

    /**
     * One instance per fragment, so the same object is added in onViewCreated and removed in
     * onDestroyView.
     */
    val pageListener = HomePageCardListener(this)

    fun trackImpression() {

        // A visible dialog leaves impressionLogged false, so a later resume can still log.
        val isUserDialogShowing = activity?.supportFragmentManager?.fragments?.any { it is UserInformationDialogFragment && it.isVisible } ?: false

        val isNewUserDialogShowing = activity?.supportFragmentManager?.fragments?.any { it is NewUserInformationDialogFragment && it.isVisible } ?: false

        if (isUserDialogShowing || isNewUserDialogShowing) {
            return
        }

        if (!resumed) {
            return
        }

        val source = arguments?.getString("source", "")
        if (parentFragment is HomeUtilListener) {
            val parentParent = parentFragment as? HomeUtilListener
            if (parentParent == null || (parentParent as HomeFragment).currentPosition != userPosition) {
                return
            }
        }
        // The page name is "home" under a HomeUtilListener parent and "view_picture" otherwise.
        val pageName = if (parentFragment is HomeUtilListener) "home" else "view_picture"
        if (!impressionLogged) {
            impressionLogged = true

            val bundle1 = androidx.core.app.k_2.f("picture_impr", "page_name", pageName)
            bundle1.putString("other_user_id", userInfo?.user_id)
            bundle1.putInt(photoPosition, "idx")
            // True when titleView is hidden, which is when the picture is not locked.
            bundle1.putBoolean("is_visable", binding.titleView.visibility == View.GONE)

            bundle1.putString("picture_id", pictureId)
            bundle1.putString("source", source)
            bundle1.putBoolean("is_load", false)
            bundle1.track()
        }
    }

    companion object {

        /**
         * Sends a "click" event for the home page with the given element and campaign "social".
         */
        fun trackElementClick(type: String) {

            val z = eventOf(
                "click", "page_name", "home",
                "page_element", type
            )
            z.putString("campaign", "social")
            z.track()
        }

        /**
         * Shared by every HomePhotoFragment and sized 100.
         */
        val visibleCache: LruCache<String, String> = LruCache(100)

        /** The full image URL of a picture id, as the photo pages load it. */
        @JvmStatic
        fun resolveImageUrl(pictureId: String): String = media.resolveImageUrl(pictureId)
    }
}
