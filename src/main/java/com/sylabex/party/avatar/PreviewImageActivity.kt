/*
 * Shows a full-screen preview of an avatar image given by URL, with an online badge when the user
 * is in a room and with like and manage controls when like data is passed. Callers go through
 * start, which packs the extras that onCreate unpacks into the inRoom, likeAvatar, userInfo and
 * fromSource fields. createBinding inflates the layout and looks up every required view, throwing
 * with the name of the first one it cannot find. The view model delivers avatar status, like and
 * unlike results as LiveData. Its observers route status values to the upload or factory screens,
 * and turn like results into the heart state, the stored flag and a posted LikeAvatarEvent.
 */
package com.sylabex.party.avatar

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.chrisbanes.photoview.PhotoView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.LikeAvatarBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.AvatarNavigator
import com.sylabex.party.R
import app.ui.binding.PreviewImageBinding
import events.LikeAvatarEvent
import image.loadImage
import outline.Outlines
import org.greenrobot.eventbus.EventBus
import views.ViewFinder

class PreviewImageActivity : Hilt_PreviewImageActivity<PreviewImageBinding>() {
    companion object {
        @JvmStatic
        fun trackAvatarClick(
                page_element: String,
                otherUserId: String?,
        ) {
            // Builds a "click" event fixed to the avatar_detail page and tracks it at once.
            GAEvent("click").apply {
                putString("page_name", "avatar_detail")
                putString("page_element", page_element)
                // other_user_id is added only for a non-empty id, so null and "" both leave the
                // key out.
                if (!otherUserId.isNullOrEmpty()) {
                    putString("other_user_id", otherUserId)
                }
            }.track()
        }

        /**
         * Opens the preview of [url] with the extras onCreate reads: the like state, whether the
         * user is in a room (the online badge), the user and the source.
         */
        @JvmStatic
        fun start(
            context: android.content.Context,
            url: String?,
            likeAvatar: LikeAvatarBean?,
            inRoom: Boolean,
            info: UserInfo?,
            from: String?,
        ) {
            // The keys written here must match the ones onCreate reads; url and from may be null.
            val intent = Intent(context, PreviewImageActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("inRoom", inRoom)
            // Casting to Serializable? selects the Serializable putExtra overload, which
            // getSerializableExtra in onCreate reads back.
            intent.putExtra("likeAvatarBean", likeAvatar as java.io.Serializable?)
            intent.putExtra("info", info as java.io.Serializable?)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    /**
     * These four fields keep their defaults until onCreate fills them from the intent.
     */
    var inRoom = false
    var likeAvatar: LikeAvatarBean? = null
    var userInfo: UserInfo? = null

    var fromSource: String? = null

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: AvatarViewModel by viewModels()

    override fun createBinding(layoutInflater: LayoutInflater): PreviewImageBinding {
        // The view is inflated without a parent, so it becomes the binding's root.
        val view = layoutInflater.inflate(2131558483, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var id = 2131361953
        // Each lookup leaves the run block on null, falling through to the throw with id still
        // holding the view that failed.
        run {
            val aiAvatar: OfoAvatarView = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131361955
            val aiManageCl: ConstraintLayout = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131362027
            val onlineAnimIv: ImageView = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131362756
            val backgroundView: View = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131363568
            val ivLike: ImageView = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131363867
            val likeCl: ConstraintLayout = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131364324
            // The result is discarded, but the view must still exist or the binding fails.
            ViewFinder.findChildViewById<ImageView>(id, view) ?: return@run
            id = 2131364504
            val onlineStatusCl: ConstraintLayout = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131364506
            val onlineStatusTv: TextView = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131364619
            val photoView: PhotoView = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131364659
            ViewFinder.findChildViewById<LitCornerImageView>(id, view) ?: return@run
            id = 2131365622
            val toolbar: BaseToolbar = ViewFinder.findChildViewById(id, view) ?: return@run
            id = 2131365688
            val avatarTitleTv: TextView = ViewFinder.findChildViewById(id, view) ?: return@run
            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout.
            return PreviewImageBinding(
                view as ConstraintLayout,
                aiAvatar,
                aiManageCl,
                onlineAnimIv,
                backgroundView,
                ivLike,
                likeCl,
                onlineStatusCl,
                onlineStatusTv,
                photoView,
                toolbar,
                avatarTitleTv
            )
        }
        // The resource name makes the exception message readable instead of a raw number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setupWithActivity(this, true)
        // Loaded before the other extras are read, with whatever url the caller passed, including
        // null.
        binding.photoView.loadImage(intent.getStringExtra("url"))
        inRoom = intent.getBooleanExtra("inRoom", false)
        likeAvatar = intent.getSerializableExtra("likeAvatarBean") as? LikeAvatarBean
        userInfo = intent.getSerializableExtra("info") as? UserInfo
        // A missing source becomes "", so fromSource is non-null after onCreate.
        fromSource = intent.getStringExtra("from") ?: ""
        // The online badge, its animation and the identity event exist only for users in a room.
        if (inRoom) {
            binding.onlineStatusCl.visibility = View.VISIBLE
            (binding.onlineAnimIv.drawable as AnimationDrawable).start()
            userInfo?.let {
                // The status text and its click listener are set only when gender is present and
                // non-empty.
                it.gender?.let { gender ->
                    if (gender.isNotEmpty()) {
                        // The choice reads the field again: "boy" fills the template with "He",
                        // and any other non-empty value, such as "girl", gives "She".
                        binding.onlineStatusTv.text = if (userInfo?.gender == "boy") {
                            val tpString = getString(R.string.avatar_otp)
                            String.format(tpString, "He")
                        } else {
                            val tpString = getString(R.string.avatar_otp)
                            String.format(tpString, "She")
                        }
                        binding.onlineStatusCl.setOnClickListener(
                            PreviewImageClickListener(this, 0)
                        )
                    }
                }
            }
            // Tracked on every in-room open; party_id and other_user_id may be null when userInfo
            // is missing.
            Outlines.createEvent("homepage", "avatar_identity_homepage", "party").apply {
                putString("party_id", userInfo?.new_party)
                putString("other_user_id", userInfo?.real_uid)
            }.track()
        }
        // A local copy lets the null check smart-cast; the observers below read the property
        // through this so they see later updates.
        val likeAvatar = likeAvatar
        if (likeAvatar != null) {
            binding.toolbar.setNavigationIcon(R.drawable.bg_avatar_preview_back)
            binding.likeCl.visibility = View.VISIBLE
            binding.aiAvatar.loadImage(intent.getStringExtra("url"))
            // Example: a user who has not purchased an avatar, viewing avatar_type 3, sees the
            // manage control; a purchase or any other type hides it.
            binding.aiManageCl.visibility =
                if (!LoginModel.currentUser.virtual_user_info.purchased_avatar && likeAvatar.avatar_type == 3) View.VISIBLE else View.GONE

            // Only "girl" picks the her-avatar title; any other value, null included, picks his.
            binding.avatarTitleTv.text = if (likeAvatar.gender == "girl") {
                getString(R.string.avatar_her_avatar)
            } else {
                getString(R.string.avatar_his_avatar)
            }
            // The heart starts from the passed like state; the result observers below keep it in
            // sync.
            binding.ivLike.isSelected = likeAvatar.liked_avatar
            binding.aiManageCl.setOnClickListener(
                PreviewImageClickListener(this, 1)
            )
            val ivLike = binding.ivLike
            ivLike.setOnClickListener(DebouncedClickListener(ivLike, this, 3))
            // Status 1 opens photo upload; statuses 2 to 4 open the factory, passing the status
            // value through as its mode; any other value does nothing.
            LiveDataUtils.observe(this, viewModel.avatarStatus) {
                when (it.avatar_status) {
                    1 -> {
                        val intent = Intent(this, AvatarUploadPhotoActivity::class.java)
                        intent.putExtra("sourceFrom", "avatar_detail")
                        startActivity(intent)
                    }

                    2 -> {
                        AvatarNavigator.openAvatarFactory(
                            this,
                            2,
                            it.info,
                            "avatar_detail"
                        )
                    }

                    3 -> {
                        AvatarNavigator.openAvatarFactory(
                            this,
                            3,
                            it.info,
                            "avatar_detail"
                        )
                    }

                    4 -> {
                        AvatarNavigator.openAvatarFactory(
                            this,
                            4,
                            it.info,
                            "avatar_detail"
                        )
                    }

                    else -> {}
                }
            }
            LiveDataUtils.observe(this, viewModel.likeResult) {
                // A result is applied only when it is for the user shown here, so results for
                // other users leave this screen unchanged.
                if (it.target_user_id == this.likeAvatar?.target_user_id) {
                    this.likeAvatar?.liked_avatar = true
                    binding.ivLike.isSelected = true
                    // Posted so other screens can update; a null target id is sent as "".
                    EventBus.getDefault().post(LikeAvatarEvent(it.target_user_id ?: "", true))
                }
            }
            // Mirrors the like observer: clears the heart and the stored flag, then broadcasts
            // false.
            LiveDataUtils.observe(this, viewModel.unlikeResult) {
                if (it.target_user_id == this.likeAvatar?.target_user_id) {
                    binding.ivLike.isSelected = false
                    this.likeAvatar?.liked_avatar = false
                    EventBus.getDefault().post(LikeAvatarEvent(it.target_user_id ?: "", false))
                }
            }
        } else {
            // Without like data the screen shows a close icon instead of the back arrow, and the
            // like controls stay hidden.
            binding.toolbar.setNavigationIcon(R.drawable.bg_avatar_preview_close)
        }
    }

    override fun onDestroy() {
        // Stopped whether or not onCreate started it, so leaving the screen always halts the
        // online animation.
        super.onDestroy()
        (binding.onlineAnimIv.drawable as AnimationDrawable).stop()
    }
}
