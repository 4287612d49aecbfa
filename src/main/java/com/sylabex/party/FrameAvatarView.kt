/*
 * Shows a user's avatar with a decorative frame drawn over it and larger than it. The avatar image
 * view is built in init unless the styled attribute at index 3 is true, and then every avatar path
 * does nothing. The frame image view is created only on the first loadFrame call. setUserInfo
 * chooses the avatar and frame URLs and passes them to loadAvatar and loadFrame, while
 * onSizeChanged keeps the frame centered at scaleFactor times the view's size. Frames load through
 * DataPreLoader's cache and pending-view map when animated decoding is supported, otherwise
 * through Glide.
 */
package com.sylabex.party

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.util.DataPreLoader
import java.lang.ref.WeakReference
import transformation.BlurTransformation

class FrameAvatarView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    /**
     * This is lateinit and stays unset when the hide attribute is true, so every access checks
     * isInitialized first.
     */
    private lateinit var avatarView: OfoAvatarView
    /**
     * This is read each time a load is built, so it must be set before loadAvatar or setUserInfo
     * for the blur to apply.
     */
    var blurAvatar: Boolean = false
    /**
     * This stays null until the first loadFrame call, and the sizing and clearing paths skip it
     * while it is null.
     */
    private var frameView: AppCompatImageView? = null
    /**
     * A 100×100 view gets a 150×150 frame, which overflows each edge by 25 px, and this is why
     * loadFrame turns off clipping.
     */
    private val scaleFactor: Float = 1.5f

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FrameAvatarView)
        typedArray.getDimension(1, 0.0f)
        typedArray.getDimension(0, 0.0f)
        val color = typedArray.getColor(2, 0)
        val hideAvatar = typedArray.getBoolean(3, false)
        typedArray.recycle()
        if (!hideAvatar) {
            val ofoAvatarView = OfoAvatarView(context)
            ofoAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            if (color != 0) {
                ofoAvatarView.setBackground(ColorDrawable(color))
            }
            this.avatarView = ofoAvatarView
            // The avatar fills the whole view (MATCH_PARENT in both directions) and is centered.
            val layoutParams = FrameLayout.LayoutParams(-1, -1)
            layoutParams.gravity = 17
            addView(avatarView, layoutParams)
        }
    }

    /**
     * This returns null when the avatar was hidden by the attribute, so callers must null-check
     * the result.
     */
    fun getAvatarView(): OfoAvatarView? {
        if (!this::avatarView.isInitialized) {
            return null
        }
        return avatarView
    }

    /**
     * A URL not starting with "http" (case-sensitive) gets the fixed image-service prefix, so
     * "a/b.png" becomes that prefix plus "a/b.png". A null URL clears the image instead of loading
     * one. Nothing happens if the avatar is hidden or the context fails ActivityCompatHelper's
     * request check.
     */
    fun loadAvatar(url: String?) {
        if (!this::avatarView.isInitialized) {
            return
        }
        val ofoAvatarView = this.avatarView
        if (!ActivityCompatHelper.assertValidRequest(getContext())) {
            return
        }
        if (url != null) {
            var finalUrl: String = url
            if (!finalUrl.startsWith("http", false)) {
                finalUrl = "https://media.example/api/sns/v1/app/simage/" + finalUrl
            }
            if (this.blurAvatar) {
                Glide.with(ofoAvatarView).load(finalUrl).transform(BlurTransformation(25, 3)).into(ofoAvatarView)
            } else {
                Glide.with(ofoAvatarView).load(finalUrl).into(ofoAvatarView)
            }
        } else {
            ofoAvatarView.setImageResource(0)
        }
    }

    /**
     * The requested avatar is the virtual one when useVirtual is set, else the real one. If it is
     * empty, the virtual avatar is used when non-empty, else the real one. Example: with
     * useVirtual false, an empty avatar and virtual avatar "v", the call loads "v". The frame part
     * still runs when the avatar is hidden, and the whole call is skipped if the host activity is
     * finishing.
     */
    fun setUserInfo(userInfo: UserInfo?, useVirtual: Boolean) {
        val activity = LogUtils.getActivity(getContext())
        if (activity != null && activity.isFinishing()) {
            return
        }
        if (this::avatarView.isInitialized) {
            val ofoAvatarView = this.avatarView
            if (userInfo != null) {
                var avatar = if (useVirtual) userInfo.virtual_user_info.avatar else userInfo.avatar
                if (avatar == null || avatar.length == 0) {
                    val virtualAvatar = userInfo.virtual_user_info.avatar
                    avatar = if (virtualAvatar != null && virtualAvatar.length != 0) userInfo.virtual_user_info.avatar else userInfo.avatar
                }
                if (ActivityCompatHelper.assertValidRequest(getContext())) {
                    loadAvatar(avatar)
                }
            } else {
                ofoAvatarView.setImageResource(0)
            }
        }
        // A null user clears the frame. A non-virtual user with a non-empty new_party also clears
        // it and returns. Otherwise the user's frame is used, or the virtual frame when the user's
        // frame is empty.
        if (userInfo == null) {
            this.frameView?.setImageResource(0)
        } else {
            if (!useVirtual) {
                val newParty = userInfo.new_party
                if (newParty != null && newParty.length > 0) {
                    this.frameView?.setImageResource(0)
                    return
                }
            }
            val frame = userInfo.frame
            loadFrame(this, if (frame != null && frame.length > 0) userInfo.frame else userInfo.virtual_user_info.frame)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * This also corrects a frame that loadFrame created before layout, when width and height were
     * still 0 and its params were 0×0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val appCompatImageView = this.frameView
        if (appCompatImageView != null) {
            val layoutParams = FrameLayout.LayoutParams((w * this.scaleFactor).toInt(), (h * this.scaleFactor).toInt())
            layoutParams.gravity = 17
            appCompatImageView.setLayoutParams(layoutParams)
        }
    }

    companion object {
        @JvmStatic
        fun loadFrame(frameAvatarView: FrameAvatarView, url: String?) {
            if (frameAvatarView.frameView == null) {
                val appCompatImageView = AppCompatImageView(frameAvatarView.getContext())
                frameAvatarView.frameView = appCompatImageView
                val layoutParams = FrameLayout.LayoutParams((frameAvatarView.getWidth() * frameAvatarView.scaleFactor).toInt(), (frameAvatarView.getHeight() * frameAvatarView.scaleFactor).toInt())
                layoutParams.gravity = 17
                frameAvatarView.addView(appCompatImageView, layoutParams)
                frameAvatarView.setClipChildren(false)
                frameAvatarView.setClipToPadding(false)
                if (frameAvatarView.getParent() is ViewGroup) {
                    val viewGroup = frameAvatarView.getParent() as ViewGroup
                    viewGroup.setClipChildren(false)
                    viewGroup.setClipToPadding(false)
                }
            }
            if (url != null && url.length != 0) {
                if (ActivityCompatHelper.assertValidRequest(frameAvatarView.getContext())) {
                    if (DataPreLoader.isAnimatedDecodeSupported()) {
                        // Animated frames are decoded and cached by the preloader; views wait for the decode via weak references
                        val preLoader = DataPreLoader.instance
                        val frameImageView = frameAvatarView.frameView!!
                        DataPreLoader.cancelImageLoad(frameImageView)
                        if (!TextUtils.isEmpty(url)) {
                            val drawableCache = preLoader.imageCache
                            // A cached drawable is shown at once. If it is animated, it is started
                            // unless already running, and the method returns. A cleared reference
                            // sets null, and a non-animated drawable falls through to the pending
                            // registration below.
                            if (drawableCache.get(url) != null) {
                                val drawable = (drawableCache.get(url) as WeakReference<*>).get() as Drawable?
                                frameImageView.setImageDrawable(drawable)
                                if (drawable is AnimatedImageDrawable) {
                                    if (!drawable.isRunning()) {
                                        drawable.start()
                                    }
                                    return
                                }
                            }
                            // The view is held only weakly in the pending list under its URL and
                            // is tagged with the same reference. A load starts only when none is
                            // pending for that URL: from the local file when getLocalFile finds
                            // one, otherwise through preload.
                            val reference = WeakReference(frameImageView)
                            @Suppress("UNCHECKED_CAST")
                            val pendingViews = preLoader.pendingViews as HashMap<String, MutableList<WeakReference<*>>>
                            var list = pendingViews.get(url)
                            if (list == null) {
                                list = ArrayList()
                                pendingViews.put(url, list)
                            }
                            frameImageView.setTag(reference)
                            list.add(reference)
                            if (!preLoader.isPending(url)) {
                                val file = preLoader.getLocalFile(url)
                                if (file == null) {
                                    preLoader.preload(url, "")
                                } else {
                                    preLoader.notifyLoaded(file, url)
                                }
                            }
                        }
                    } else {
                        val requestBuilder = Glide.with(frameAvatarView.frameView!!).load("https://media.example/api/sns/v1/app/simage/" + url)
                        requestBuilder.into(frameAvatarView.frameView!!)
                    }
                }
            } else {
                frameAvatarView.frameView?.setImageResource(0)
            }
        }
    }
}
