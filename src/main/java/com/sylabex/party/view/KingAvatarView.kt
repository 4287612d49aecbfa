/*
 * Draws a user avatar with Glide, a placeholder circle, an optional grayscale filter, a party
 * ripple background and small overlay icons. Calling bind with a UserInfo resolves the avatar URL
 * through setAvatar, which loads into the shared Glide target. bind also sets the showParty and
 * showOnlineDot flags that onDraw and InnerView read. initAttrs (run from the constructors) builds
 * the ripple and the three children, and onSizeChanged computes every target Rect. onSizeChanged
 * must therefore run before onDraw or onLayout can use those rects; onDraw dereferences
 * avatarTarget with !!.
 */
package com.sylabex.party.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyWaveDrawable
import kotlin.jvm.internal.s_2
import res.Styleable

@Keep
open class KingAvatarView : ViewGroup {
    private var idx = 0
    private var showPartyFlagIcon = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
    }

    /**
     * Every avatar request loads into this one Glide target, and each loader clears it first, so a
     * request already in flight is cancelled before the next one starts.
     */
    private var target: Target<Drawable> = AvatarDrawableTarget(this)
    private var crownImageView: ImageView? = null
    private lateinit var partyImageView: ImageView
    private lateinit var innerView: InnerView

    /**
     * removeAllViews keeps repeated calls from stacking children. Children draw in the order they
     * are added, so InnerView, added last, paints over the crown and party images.
     */
    private fun addPlaceView() {
        removeAllViews()
        crownImageView = ImageView(context)
        addView(crownImageView)
        partyImageView = ImageView(context)
        addView(partyImageView)
        innerView = InnerView(context)
        addView(innerView)
    }

    private var info: UserInfo? = null
    @JvmField
    var avatar: Bitmap? = null

    @JvmField
    var showVip = false

    @JvmField
    var showParty = false

    @JvmField
    var showOnlineDot = false

    @JvmField
    protected var mWidth = 0

    @JvmField
    protected var mHeight = 0

    @JvmField
    protected var realWidth = 0

    @JvmField
    protected var realHeight = 0

    /**
     * Set in initAttrs to s_2.h(1.0f) and subtracted from the width and height to give realWidth
     * and realHeight, which bound the party icon and InnerView.
     */
    @JvmField
    protected var circlePadding = 0

    @JvmField
    protected var partyCircleWidth = 0f

    protected var mPaint: Paint? = null

    /**
     * This fraction of the width is inset on every side of avatarTarget. For example, w=h=100 with
     * 0.2 gives an inset of 20 and a 60×60 rect from (20,20) to (80,80).
     */
    private var paddingRatio = 0.2f

    @JvmField
    protected var avatarSrc: Rect? = null

    @JvmField
    protected var avatarTarget: Rect? = null

    //绘制crown的位置
    @JvmField
    protected var crownTarget: Rect? = null

    //绘制party的位置
    @JvmField
    protected var partyImageTarget: Rect? = null
    /**
     * A square of side partySize whose bottom-right corner sits at (realWidth, realHeight);
     * InnerView draws the party flag icon into it.
     */
    protected var partyTarget: Rect? = null
    protected var partySize = 0f

    @JvmField
    var cleanModeCrown = false

    protected var onlineSrc: Rect? = null
    protected var onlineTarget: Rect? = null

    /**
     * 绘制party特效
     */
    private fun drawParty(canvas: Canvas) {
        // Both showPartyEffect and the background draw need avatarTarget from onSizeChanged.
        // partyAvatarBg must be set before showParty turns true, or the !! throws.
        showPartyEffect()
        val bg = getPartyAvatarBg()!!
        canvas.drawBitmap(
            bg, Rect(0, 0, bg.width, bg.height), avatarTarget!!,
            paint
        )
        // The animated drawable is assigned only while the party view is empty. bind clears that
        // view whenever showParty is false, so the next party binding assigns it again and
        // restarts it.
        if (partyImageView.drawable == null) {
            val drawable = lottieDrawable
            partyImageView.setImageDrawable(drawable)
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        }
    }

    @JvmField
    protected var partyAvatarBg: Bitmap? = null

    @JvmField
    protected var partyAudienceIcon: Bitmap? = null

    @JvmField
    protected var partyLockIcon: Bitmap? = null

    @JvmField
    protected var partyIcon: Bitmap? = null

    private fun getPartyAvatarBg(): Bitmap? {
        return partyAvatarBg
    }

    private fun getPartyIcon(): Bitmap? {
        return null
    }

    /**
     * One anti-aliased Paint, created on first use and shared by the avatar, the party background
     * and InnerView's icons.
     */
    private val paint: Paint
        get() {
            if (mPaint == null) {
                mPaint = Paint()
                mPaint!!.isAntiAlias = true
            }
            return mPaint as Paint
        }

    @JvmField
    protected var onlineIcon: Bitmap? = null

    /**
     * Resets onlineSrc to the full bounds of the current icon on every call, so the source rect
     * always matches the bitmap that is drawn.
     */
    private fun getOnlineIcon(): Bitmap? {
        if (onlineIcon != null) {
            onlineSrc = Rect(0, 0, onlineIcon!!.width, onlineIcon!!.height)
        }
        return onlineIcon
    }

    /**
     * Reads styled attributes by index, with fallbacks when they are absent, then builds the
     * ripple drawable and the children. addPlaceView must run before initDefaultCrown, which
     * writes into crownImageView.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, Styleable.KingAvatarView)
        defaultCrown = a.getDrawable(2)
        partySize = a.getDimension(
            6, s_2.h(20.0f).toFloat()
        )
        partyCircleWidth = a.getDimension(5, s_2.h(2.0f).toFloat())
        highQualityAvatar = a.getBoolean(3, false)
        cleanMode = a.getBoolean(0, false)
        cleanModeCrown = a.getBoolean(1, false)
        // The fallback is a translucent light gray used by placeholderPaint.
        placeholderColor = a.getColor(
            7,
            Color.parseColor("#4DE0E0E0")
        )
        withPartyEffect = a.getBoolean(8, false)
        paddingRatio = a.getFloat(4, 0.2f)
        a.recycle()
        circlePadding = s_2.h(1.0f)
        // The wave starts with one-element radius and alpha arrays and zero sizes. Its real
        // dimensions come later from onSizeChanged and showPartyEffect.
        val wave: PartyWaveDrawable = PartyWaveDrawable()
        wave.radii = FloatArray(1)
        wave.alphas = FloatArray(1)
        wave.maxRadius = 0.0f
        wave.size = 0.0f
        wave.innerRadiusOffset = 0.0f
        val paint = Paint()
        wave.paint = paint
        paint.setColor(context.resources.getColor(2131099768))
        paint.setStyle(Paint.Style.FILL)
        paint.setAntiAlias(true)
        wave.innerRadiusOffset = s_2.h(2.0f).toFloat()
        rippleEffect = wave
        addPlaceView()
        initDefaultCrown()
    }

    private fun initDefaultCrown() {
        // Only a BitmapDrawable crown is applied; null or any other drawable type leaves the crown
        // view empty.
        if (defaultCrown !is BitmapDrawable) return
        crownImageView?.setImageDrawable(defaultCrown)
    }

    /**
     * Skips null and already-recycled bitmaps.
     */
    private fun release(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * The avatar argument wins unless it is empty, in which case info.avatar is used. All overlay
     * flags are reset before the source and mode rules decide them again.
     */
    fun bind(info: UserInfo?, avatar: String?, from: String?) {
        this.info = info
        this@KingAvatarView.from = from
        setAvatar(
            if (TextUtils.isEmpty(avatar) && info != null) info.avatar else avatar
        )
        showVip = false
        showParty = false
        showOnlineDot = false
        clickAvatarType = null
        // In cleanMode only the avatar is redrawn, with no overlays. With cleanModeCrown the
        // method returns with the flags cleared and without invalidating.
        if (cleanMode) {
            invalidate()
            return
        } else {
            if (cleanModeCrown) return
            // The party overlay is shown only when the user has a non-empty new_party and the
            // source is neither party chat nor the party mini profile.
            if (info != null && !TextUtils.isEmpty(info.new_party) && !TextUtils.equals(
                    from,
                    FROM_PARTY_CHAT
                ) && !TextUtils.equals(
                    from,
                    FROM_PARTY_CHAT_MINI
                )
            ) {
                showParty = true
            }
            // When there is no party, this tears down its visuals: the animation view is emptied,
            // the ripple background is removed and its running animator is cancelled.
            if (!showParty) {
                partyImageView.setImageDrawable(null)
                if (background != null) {
                    setBackground(null)
                }
                val ripple = rippleEffect
                if (ripple != null && ripple.isAnimating) {
                    // 停止波纹动画
                    if (ripple.isAnimating) {
                        val animatorSet = ripple.animatorSet
                        if (animatorSet != null) {
                            if (animatorSet.isRunning) {
                                animatorSet.cancel()
                            }
                            ripple.invalidateSelf()
                        }
                    }
                }
            }
            // The party-chat source returns before the online-dot logic and before invalidate, so
            // showOnlineDot stays false.
            if (TextUtils.equals(
                    from,
                    FROM_PARTY_CHAT
                )
            ) {
                return
            }
            // The chat source keeps the dot off. Any other source mirrors info.online unless the
            // user is in a party. For example, from="home", online=true and an empty new_party
            // gives showOnlineDot=true.
            if (!TextUtils.equals(
                    FROM_CHAT,
                    from
                )
            ) {
                if (info != null && !TextUtils.isEmpty(info.new_party)) {
                    showOnlineDot = false
                } else {
                    showOnlineDot = info?.online ?: false
                }
            }
            invalidate()
        }
    }

    fun bind(info: UserInfo?, avatar: String?, from: String?, listener: OnClickListener?) {
        bind(info, avatar, from)
        if (listener != null) {
            setOnClickListener(listener)
        }
    }

    fun bind(info: UserInfo?, avatar: String?, from: String?, clickable: Boolean) {
        bind(info, avatar, from)
        if (clickable) {
            setOnClickListener(ModeClickListener(this, 1))
        }
    }

    /**
     * A relative path gets the https prefix, so "a.jpg" becomes ".../simage/a.jpg", while a value
     * starting with "http" is kept. An unchanged URL returns without reloading. An empty value
     * clears the image, the URL and the pending request.
     */
    fun setAvatar(avatar: String?) {
        val usedAvatar =
            if (!TextUtils.isEmpty(avatar) && !avatar!!.startsWith("http")) "https://media.example/api/sns/v1/simage/$avatar" else avatar
        if (TextUtils.equals(usedAvatar, this.avatarUrl)) {
            return
        } else if (TextUtils.isEmpty(avatar)) {
            this.avatarUrl = ""
            Glide.with(this).clear(target)
            this.avatar = null
            invalidate()
            return
        }
        // The old bitmap is dropped and the view invalidated, so the placeholder shows while the
        // new request runs at HIGH priority.
        this.avatarUrl = usedAvatar!!
        try {
            this.avatar = null
            invalidate()
            Glide.with(this).clear(target)
            val reqDrawable =
                Glide.with(this).load(usedAvatar).priority(Priority.HIGH)
            // Glide shows the prefixed-path thumbnail request (no transition of its own) until the
            // full image arrives.
            if (highQualityAvatar) {
                reqDrawable.thumbnail(
                    Glide.with(this).load("https://media.example/api/sns/v1/simage/$avatar")
                        .dontAnimate() as RequestBuilder<Drawable>).into(target)
            } else {
                reqDrawable.into(target)
            }


        } catch (e: Exception) {
            // A failure is only printed. avatarUrl already holds the new URL, so a later call with
            // the same URL returns early without retrying.
            e.printStackTrace()
        }
    }

    fun setDefaultAvatar(resId: Int) {
        // Empties the crown view and replaces any pending avatar request with the resource.
        crownImageView!!.setImageResource(0)
        Glide.with(this).clear(target)
        Glide.with(this).load(resId).into(target)
    }

    fun setImageResource(resId: Int) {
        Glide.with(this).load(resId).into(target)
    }

    private var placeholderColor = 0
    /**
     * Built once; a saturation of 0 in the color matrix renders the avatar in grayscale.
     */
    protected var grayPaint: Paint? = null
        get() {
            if (field == null) {
                field = Paint()
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val mColorFilter = ColorMatrixColorFilter(cm)
                field!!.setColorFilter(mColorFilter)
            }
            return field
        }
    /**
     * The color is captured on first access, so later changes to placeholderColor do not reach an
     * existing paint.
     */
    protected var placeholderPaint: Paint? = null
        get() {
            if (field == null) {
                field = Paint()
                field!!.color = placeholderColor
            }
            return field
        }
    private var rippleEffect: PartyWaveDrawable? = null
    /**
     * Safe to call on every frame: the background is set only when none exists, and start runs
     * only when the ripple is not animating. innerRadiusOffset is size/20, so a 60 px avatar gives
     * 3.
     */
    private fun showPartyEffect() {
        if (background == null) {
            setBackground(rippleEffect)
        }
        val rippleEffect = rippleEffect!!
        rippleEffect.size = avatarTarget!!.width().toFloat()
        rippleEffect.innerRadiusOffset = rippleEffect.size / 20f
        if (!rippleEffect.isAnimating) {
            if (!rippleEffect.isAnimating) {
                rippleEffect.start()
            }
        }
    }

    /**
     * Needs avatarTarget from onSizeChanged. The placeholder circle is centred with a radius of
     * half the avatar width; for example, 100 px with ratio 0.2 gives radius 30.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        avatar?.takeUnless { it.isRecycled }?.let {
            canvas.drawBitmap(
                it,
                avatarSrc,
                avatarTarget!!,
                if (grayAvatar) grayPaint else paint
            )
        } ?: run {
            canvas.drawCircle(
                mWidth / 2f, mHeight / 2f, avatarTarget!!.width() / 2f,
                placeholderPaint!!
            )
        }
        if (withPartyEffect) {
            showPartyEffect()
        }
        if (showParty) {
            drawParty(canvas)
        }
        // InnerView is invalidated so its icons redraw with the flags current for this frame.
        innerView.invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        // The mode-0 click listener is installed after inflation, except in the layout editor.
        setOnClickListener(ModeClickListener(this, 0))
    }


    /**
     * Returns until onSizeChanged has produced crownTarget. The crown and party views share the
     * same full-size rect, and InnerView covers mWidth×mHeight.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        crownImageView ?: return
        crownTarget ?: return
        crownImageView!!.layout(
            crownTarget!!.left, crownTarget!!.top, crownTarget!!.right, crownTarget!!.bottom
        )
        partyImageView.layout(
            partyImageTarget!!.left, partyImageTarget!!.top, partyImageTarget!!.right, partyImageTarget!!.bottom
        )
        innerView.layout(0, 0, mWidth, mHeight)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first so the layoutParams sizes written in onSizeChanged apply to
        // them.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
    }

    fun setIdx(idx: Int) {
        this.idx = idx
    }

    fun grayAvatar(showGray: Boolean) {
        // Switches onDraw between grayPaint and the normal paint on the next frame.
        this.grayAvatar = showGray
        invalidate()
    }

    private var cleanMode = false
    private var withPartyEffect = false
    /**
     * Reset to null on every bind; only this class can set it.
     */
    var clickAvatarType: String? = null
        private set

    /**
     * 点头像去详情
     */
    @JvmField
    var blockEnterDetail = false

    /**
     * 隐藏掉派对图标
     */
    fun hidePartyFlagIcon() {
        showPartyFlagIcon = false
    }

    fun setBlockEnterDetail(block: Boolean) {
        // Blocking also makes the view non-clickable, and unblocking makes it clickable again.
        blockEnterDetail = block
        isClickable = !block
    }


    private var from: String? = null

    private var grayAvatar = false
    private var viewpage_tab: String? = null

    private var defaultCrown: Drawable? = null

    private var lottieDrawable: Drawable? = null

    private var highQualityAvatar = false

    private var crownUrl = ""
    private var avatarUrl = ""

    /**
     * A child is drawn after the parent's own onDraw, so the party flag and online dot sit above
     * the avatar and the party background.
     */
    @Keep
    inner class InnerView : View {
        private var srcRect: Rect? = null

        constructor(context: Context?) : super(context)
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
        constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
        )

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (this@KingAvatarView.showParty && showPartyFlagIcon) {
                val bp = getPartyIcon()
                // The source rect is rebuilt only when the bitmap's size differs from the cached
                // rect.
                if (srcRect == null || srcRect!!.right != bp!!.width || srcRect!!.bottom != bp.height) {
                    srcRect = Rect(0, 0, bp!!.width, bp.height)
                }
                canvas.drawBitmap(
                    bp!!,
                    srcRect,
                    partyTarget!!,
                    paint
                )
            }
            // The dot fills the bottom-right square of side s_2.h(12.0f) computed in
            // onSizeChanged.
            if (showOnlineDot && getOnlineIcon() != null) {
                canvas.drawBitmap(
                    getOnlineIcon()!!,
                    onlineSrc,
                    onlineTarget!!,
                    paint
                )
            }
        }
    }

    /**
     * Computes all geometry from the new size. For w=h=100 and ratio 0.2, paddingSize=20,
     * avatarTarget is (20,20,80,80) and the crown layout params become 140×140.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        realWidth = w - circlePadding
        realHeight = h - circlePadding
        val paddingSize = (w * paddingRatio).toInt()
        avatarTarget = Rect(
            paddingSize, paddingSize, mWidth - paddingSize,
            mHeight - paddingSize
        )
        crownTarget = Rect(0, 0, mWidth, mHeight)
        // Shares the same Rect object as crownTarget, not a copy.
        partyImageTarget = crownTarget
        partyTarget = Rect(
            (realWidth - partySize).toInt(),
            (realHeight - partySize).toInt(), realWidth,
            realHeight
        )
        onlineTarget = Rect(
            mWidth - s_2.h(12.0f),
            mHeight - s_2.h(12.0f),
            mWidth,
            mHeight
        )
        crownImageView?.let {
            val layoutParams = it.layoutParams!!
            layoutParams.width = mWidth + paddingSize * 2
            layoutParams.height = mHeight + paddingSize * 2
            it.layoutParams = layoutParams
        }
        innerView.let {
            val layoutParams = it.layoutParams!!
            layoutParams.width = realWidth
            layoutParams.height = realHeight
            it.layoutParams = layoutParams
        }
        // maxRadius is two thirds of the width, so 100 gives about 66.7. The old animator is
        // cancelled and dropped so start() can rebuild it at the new size, and it restarts only if
        // it was running.
        rippleEffect!!.let {
            it.width = mWidth.toFloat()
            it.height = mHeight.toFloat()
            it.maxRadius = it.width * 2f / 3
            val animating = it.isAnimating
            val animatorSet = it.animatorSet
            if (animatorSet != null) {
                animatorSet.cancel()
                it.animatorSet = null
                if (animating) it.start()
            }
        }
    }

    /**
     * Within this class, bind compares from against FROM_CHAT, FROM_PARTY_CHAT and
     * FROM_PARTY_CHAT_MINI.
     */
    companion object {
        private const val TAG = "KingAvatarView"

        const val FROM_CHAT = "chat"

        //我的好友列表
        const val FROM_FRIEND_LIST = "rec_party_home"

        const val FROM_PARTY_CHAT = "party_chat"

        //tag: party_mini_profile
        const val FROM_PARTY_CHAT_MINI = "party_mini_profile"
        const val CLICK_AVATAR_TYPE_VIEW_PARTY = "view_party_avatar"
        const val CLICK_AVATAR_TYPE_MIC = "click_mic_avatar"

        //从首页来
        const val FROM_HOME = "home"

        //从个人中心来
        const val FROM_ME = "me"

        // 聊天列表 header
        const val FROM_CHAT_HEADER_LIST = "chat_list_header"

        // 联系人列表
        const val FROM_CONTACT = "contact"

        // 派对广播
        const val FROM_BROAD_CAST = "broad_cast"

        // 群聊
        const val FROM_GROUP_CHAT = "group_chat"
    }
}
