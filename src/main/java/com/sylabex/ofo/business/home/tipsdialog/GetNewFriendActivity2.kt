/*
 * Shows a "new friend" screen built from a FirebaseMsgBean passed in the intent: both avatars, the
 * friend's nickname highlighted in a message, a heart PAG animation and a message input. A
 * popupType read from remote config decides which input controls, hint and margins appear. Type 5
 * adds a horizontal list of greetings that send as soon as one is tapped, and type 4 may show a
 * bouncing bubble. Sending goes through sendContent, which logs a click event, passes the text to
 * MessageSender and finishes the activity in its completion callback. msgBean and greetings are
 * filled in onCreate and then read by sendContent and randomGreeting, so onCreate has to run
 * first.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.AppDispatcher
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.SpacingItemDecoration
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.chat.family.MultiCallbackAdapter
import com.sylabex.ofo.business.home.HomePhotoFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.util.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.GetNewFriendBinding
import app.context.AppHelper
import image.loadImageWithTransforms
import immersionbar.ImmersionBar
import java.util.Calendar
import java.util.Collections
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import ui.textwatch.MultiTextWatcher
import app.thread.TimeUtils

@AndroidEntryPoint
class GetNewFriendActivity2 : Hilt_GetNewFriendActivity2<GetNewFriendBinding>() {

    /**
     * Stays null only until onCreate checks it; when it is still null the activity finishes, so
     * the later !! uses in onCreate run only with a bean present.
     */
    private var msgBean: FirebaseMsgBean? = null
    private var heartPag: PAGFile? = null

    /**
     * Read once when the activity is constructed, defaulting to 0. Only 1 to 5 match a branch in
     * onCreate, so 0 or any other value keeps the default layout and the 35dp input margin.
     */
    val popupType =
        ConfigValues.getInt("be_friend_popup_type", 0)

    /**
     * Starts at 35dp and is replaced by 20dp for type 1 or 15dp for type 5 before it is applied to
     * clInput.
     */
    private var inputBottomMargin = 35f.dp

    /**
     * Holds a copy of the configured greeting list, so type 5 can reorder it without touching the
     * config's own list.
     */
    var greetings: MutableList<String> = mutableListOf()

    companion object {
        const val groupId = 0
    }

    private val hiTextKey = "new_friend_hi_text"
    private val bubbleTimeKey = "new_friend_show_bubble_time"

    /**
     * Inflates with a null parent, so the root view gets its layout params only when the base
     * class attaches it.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): GetNewFriendBinding {
        return GetNewFriendBinding.bind(
            layoutInflater.inflate(
                R.layout.get_new_friend,
                null,
                false
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is read twice: once for the type check and once for the cast. Any other type,
        // or a missing extra, leaves msgBean null.
        if (intent.getSerializableExtra("data") is FirebaseMsgBean) {
            msgBean = intent.getSerializableExtra("data") as FirebaseMsgBean
        }
        // The return keeps all later setup from running on a bean that is not there.
        if (msgBean == null) {
            finish()
            return
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        val pageView = GAEvent("pv")
        pageView.putString("page_name", "be_friend")
        pageView.campaign("home")
        pageView.send()


        // Users in "IN" get the IN list, and every other country falls back to the PH list. A
        // missing key gives an empty list, and randomGreeting then uses a string resource instead.
        greetings = if (LoginModel.currentUser.country == "IN") {
            AppConfigManager.getAppConfig().be_friend_popup_greet["IN"] ?: mutableListOf()
        } else {
            AppConfigManager.getAppConfig().be_friend_popup_greet["PH"] ?: mutableListOf()
        }.toMutableList()

        var newFriend: CharSequence =
            getString(R.string.pg_newfriend_newfriend1, msgBean!!.friend_nickname)

        // Styling needs the nickname's position in the formatted text. The span covers index up to
        // index plus the nickname length, and a result of -1 or 0 leaves the plain text in place.
        val index = newFriend.indexOf(msgBean!!.friend_nickname)
        if (index > 0) {
            val newFriend2 = SpannableString(newFriend).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#1A1D2F")),
                    index,
                    index + msgBean!!.friend_nickname.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + msgBean!!.friend_nickname.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            newFriend = newFriend2
        }
        binding.tvContent.text = newFriend

        binding.ivBack.setOnClickListener(GetNewFriendClickListener(this@GetNewFriendActivity2, 0))
        // A local photo is preferred over the friend's remote photo, and a null url is turned into
        // an empty string before it is resolved.
        val url = msgBean!!.localPhotos.firstOrNull() ?: msgBean!!.friend_photo
        binding.leftAvatar.loadImageWithTransforms(
            LoginModel.currentUser.avatar,
            RoundedCorners(17f.dp)
        )
        val urlCache = HomePhotoFragment.visibleCache
        binding.rightAvatar.loadImageWithTransforms(
            AppHelper.resolveImageUrl(url ?: ""),
            RoundedCorners(17f.dp)
        )
        // Loaded from app assets and played once in Zoom mode. heartPag keeps a reference to the
        // file for the life of the activity.
        val heartFile = PAGFile.Load(assets, "friend_heart.pag")
        heartPag = heartFile;
        binding.pagView.setComposition(heartFile)
        binding.pagView.setRepeatCount(1)
        binding.pagView.setScaleMode(PAGScaleMode.Zoom)
        binding.ivBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The status bar height is added so the back button sits 9dp below a transparent
            // status bar. On a density-3 screen with a 72px bar, that is 72 + 27 = 99px.
            topMargin = DensityUtils.statusBarHeight(this@GetNewFriendActivity2) + 9f.dp
        }
        binding.flRight.rotation = 6f.dp.toFloat()
        binding.flLeft.rotation = -6f.dp.toFloat()

        // Only types 1 and 5 move the input up. The other types keep the margin from the layout
        // file.
        if (popupType == 1 || popupType == 5) {
            inputBottomMargin = if (popupType == 1) 20f.dp else 15f.dp
            binding.clInput.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = inputBottomMargin
            }
        }

        // Each branch sets its own mix of input button, icon, send button, hint and tag
        // visibility, and types 1 and 5 also raise tvNextSwipe.
        when (popupType) {
            1 -> {
                binding.flInputButton.isVisible = false
                binding.ivIcon.setImageResource(R.drawable.ic_friend_close)
                binding.flButton.isVisible = false
                binding.edit.hint = getString(R.string.ofo_gm_icbmsl_ibre)
                binding.tvNextSwipe.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = 257f.dp
                }
            }

            2 -> {
                binding.flInputButton.isVisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_friend_add)
                val text = d_2.r(hiTextKey)!!
                // A stored text that is empty, or that is one of the configured greetings, is
                // swapped for a random greeting. Only custom text that differs from every greeting
                // is shown as it stands.
                binding.edit.hint = if (text.isEmpty() || greetings.contains(text)) {
                    randomGreeting()
                } else {
                    text
                }
                binding.btSend.isSelected = true
                binding.btSend.isVisible = true
                binding.flTag.isVisible = false
            }

            3 -> {
                binding.flInputButton.isVisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_friend_add)
                binding.edit.hint = getString(R.string.ofo_gm_icbmsl_ibre)
                binding.btSend.isSelected = false
                binding.btSend.isVisible = true
                binding.flTag.isVisible = false
            }

            4 -> {
                binding.flInputButton.isVisible = true
                binding.ivIcon.setImageResource(R.drawable.ic_friend_add_speaker)
                binding.btSend.isSelected = true
                binding.edit.hint = getString(R.string.ofo_gm_icbmsl_ibre)
                binding.btSend.isSelected = false
                binding.flTag.isVisible = false
            }

            5 -> {
                binding.flInputButton.isVisible = false
                binding.ivIcon.setImageResource(R.drawable.ic_friend_close)
                binding.edit.hint = getString(R.string.ofo_gm_icbmsl_ibre)
                binding.flTag.isVisible = true
                binding.btSend.isVisible = false
                binding.tvNextSwipe.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = 201f.dp
                }
                // The adapter and the horizontal layout manager are set together. A tap on an item
                // sends that greeting with isDefaultContent true, so the callback in sendContent
                // passes it on with hiTextKey.
                FamilyMultiTypeAdapter(2).apply {
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(
                            this@GetNewFriendActivity2,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    binding.recyclerView.addItemDecoration(SpacingItemDecoration(5))
                    binding.recyclerView.adapter = this
                    setOnItemClickListener { _, _, position ->
                        sendContent(getItem(position) as String, true)
                    }
                    // the last used greeting is shown first
                    val hiText = d_2.r(hiTextKey)
                    // This is a swap, not a move. For [A, B, C] with C stored, the list becomes
                    // [C, B, A].
                    val hiIndex = greetings.indexOf(hiText)
                    if (hiIndex != -1) {
                        Collections.swap(greetings, hiIndex, 0)
                    }
                    // The copy is widened to Any for the adapter, so later changes to greetings do
                    // not reach the list it shows.
                    setNewData(greetings.toMutableList<Any>())
                }
                binding.llTag.setOnClickListener(GetNewFriendClickListener(this, 5))
            }
        }

        // Posting waits until flLeft has been laid out before the shake runnable runs.
        binding.flLeft.post(GetNewFriendShakeRunnable(this, 0))
        binding.tvNextSwipe.setOnClickListener(GetNewFriendClickListener(this, 1))
        // The same window is unregistered in onDestroy, which keeps the listener from outliving
        // the activity.
        KeyboardUtils.registerSoftInputChangedListener(
            window,
            MultiCallbackAdapter(this, 11)
        )
        binding.edit.addTextChangedListener(
            MultiTextWatcher(
                this@GetNewFriendActivity2,
                6
            )
        )
        binding.flInputButton.setOnClickListener(GetNewFriendClickListener(this, 2))

        binding.btSend.setOnClickListener(GetNewFriendClickListener(this, 3))
        binding.flTag.setOnClickListener(GetNewFriendClickListener(this, 4))
        // Only type 4 has the bubble. It is shown when no time is stored (0) or when the stored
        // time is not between three days ago and now.
        if (popupType == 4) {
            val lastShowBubbleTime = d_2.o(bubbleTimeKey)
            // Both calendars are created lazily and then reused, with their time overwritten on
            // each visit.
            if (DateUtils.cachedCalendar == null) {
                DateUtils.cachedCalendar = Calendar.getInstance()
            }
            if (DateUtils.todayCalendar == null) {
                DateUtils.todayCalendar = Calendar.getInstance()
            }
            DateUtils.cachedCalendar.timeInMillis = lastShowBubbleTime
            DateUtils.todayCalendar.timeInMillis = TimeUtils.now()
            val calendar = Calendar.getInstance().apply {
                timeInMillis = TimeUtils.now()
                add(Calendar.DAY_OF_MONTH, -3)
            }
            // the bubble was shown before now and within the last three days
            val isShownRecently = DateUtils.cachedCalendar.before(DateUtils.todayCalendar) &&
                DateUtils.cachedCalendar.after(calendar)
            // Example: a bubble shown four days ago fails the after-check, so isShownRecently is
            // false and the bubble shows again.
            if (lastShowBubbleTime == 0L || !isShownRecently) {
                binding.clBubble.isVisible = true
                // With 600ms per pass and 5 reverse repeats there are six passes, 3600ms in all,
                // and the bubble ends back at translationY 0.
                val animator = ObjectAnimator.ofFloat(
                    binding.clBubble,
                    "translationY",
                    -5f.dp.toFloat()
                ).apply {
                    duration = 600
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = 5
                    start()
                }
                // The bubble is hidden only after the last repeat ends.
                animator.doOnEnd {
                    binding.clBubble.isVisible = false
                }
                // Called only on the path that shows the bubble, with the current time and
                // bubbleTimeKey.
                d_2.F(TimeUtils.now(), bubbleTimeKey)
            }
        }
    }


    override fun onTransitionCreate() {
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        binding.pagView.stop()
    }

    private var animating = false
    /**
     * Fades the left card and slides the right card 60dp left while turning its rotation back to
     * 0, all in 200ms.
     */
    fun playHideAnimation() {
        if (animating) {
            return
        }
        // animating is never cleared in this class, so the hide animation runs at most once for
        // each activity instance.
        animating = true
        val animSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.flLeft, "alpha", *floatArrayOf(0f)),
                ObjectAnimator.ofPropertyValuesHolder(
                    binding.flRight,
                    PropertyValuesHolder.ofFloat("translationX", -60f.dp.toFloat()),
                    PropertyValuesHolder.ofFloat("rotation", 0f)
                )
            )
            duration = 200
        }
        animSet.start()
    }

    /**
     * Picks a random configured greeting, or the default hint string when the list is empty.
     */
    fun randomGreeting(): String {
        return if (greetings.isNotEmpty()) {
            greetings.random()
        } else getString(R.string.ofo_gm_icbmsl_ibre)
    }

    fun sendContent(content: String, isDefaultContent: Boolean) {
        // When msgBean is null nothing is logged or sent.
        msgBean?.let {
            val counter = GAEvent.analyticsCounter
            val clickEvent = AppDispatcher.clickEvent()
            clickEvent.pageName("be_friend")
            clickEvent.pageElement("Send")
            clickEvent.campaign("home")
            clickEvent.send()
            // The activity finishes only inside the completion callback, so it stays open until
            // MessageSender calls back.
            MessageSender.sendMessage2(
                binding.edit,
                it,
                content,
                isDefaultContent
            ) {
                // Only greetings tapped in the type-5 list are passed on with hiTextKey. That
                // value is what onCreate later compares against greetings, both to bring it to the
                // front and to choose the type-2 hint.
                if (isDefaultContent) {
                    d_2.G(hiTextKey, content)
                }
                finish()
            }
        }
    }

    fun setInputText(text: String) {
        binding.edit.setText(text)
    }
}

/** dp to pixels at the screen density; 6f.dp is 18 on a density-3 screen. */
private val Float.dp: Int get() = com.sylabex.compat.DensityUtils.dp(this)
