/*
 * Runs the app's launch screen: it plays a three-stage scrolling image animation, reads
 * account-status extras from the launching intent, and then decides where to go next. On the very
 * first launch it waits three seconds and skips ads. Otherwise, when the remote ad rules and login
 * state allow it, it starts showing or loading a cold-start app-open ad and sets a fallback timer.
 * navigateNext is the single exit point: timers, the ad flow and onResume all call it, and the
 * navigated flag lets only the first call act. onDestroy clears both handlers, cancels the
 * animator and detaches the ad listener so nothing fires after the screen is gone.
 */
package com.sylabex.ofo.business

import ad.AdHelper
import app.ad.AppOpenAdManager
import app.ad.SplashLauncher
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.daldetec.liteye.LitEyeHolder
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AdRule
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.login.GoogleSignInManager
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LayoutVariantBinding
import events.AccountProhibitEvent
import events.ClosePhoneActivityEvent
import eventbus.EventHub
import eventbus.OnEvent
import app.context.AppHelper
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.thread.TimeUtils

/**
 * 启动页
 *
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Assigned in onCreate on every path except the one that finishes at once; nothing later in
     * the class reads it on that path.
     */
    lateinit var binding: LayoutVariantBinding
    /**
     * In seconds; it stays 0 except on the first launch, where it becomes 3 and replaces the ad
     * flow with a fixed delay.
     */
    private var splashDelaySeconds = 0L

    /**
     * Kept so onResume can check its waiting state and onDestroy can remove its listener and clear
     * its handler.
     */
    private var splashAdManager: SplashLauncher? = null

    private var googleLoginRequested = false
    /**
     * Set by the first navigateNext call and never reset here, so navigation happens at most once
     * per instance.
     */
    private var navigated = false
    /**
     * Holds the first-launch delayed navigation; both navigateNext and onDestroy clear it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each list fills one scrolling column, and addImageViews adds each list twice.
     */
    val introImagesA = arrayListOf(
        R.drawable.splash_brand_1_1_1, R.drawable.splash_brand_1_1_2,
        R.drawable.splash_brand_1_1_3, R.drawable.splash_brand_1_1_4
    )
    val introImagesB = arrayListOf(
        R.drawable.splash_brand_1_2_1, R.drawable.splash_brand_1_2_2,
        R.drawable.splash_brand_1_2_3, R.drawable.splash_brand_1_2_4
    )
    val introImagesC = arrayListOf(
        R.drawable.splash_brand_1_3_1, R.drawable.splash_brand_1_3_2,
        R.drawable.splash_brand_1_3_3, R.drawable.splash_brand_1_3_4
    )

    /**
     * Kept as a field so onDestroy can cancel the sequence if the screen closes mid-animation.
     */
    val logoAnimator = AnimatorSet()

    /**
     * Adds the images twice in order, so 4 resources give 8 stacked views; every view except the
     * very first gets an 18-unit top margin.
     */
    fun addImageViews(images: ArrayList<Int>, container: LinearLayout) {
        val imgW = s_2.h(189f)
        val imgH = s_2.h(257f)
        for (round in 0 until 2) { // 循环两轮
            for ((index, resId) in images.withIndex()) {
                val iv = ImageView(this)
                iv.setImageResource(resId)
                iv.layoutParams = LinearLayout.LayoutParams(imgW, imgH).apply {
                    if (round != 0 || index != 0) topMargin = s_2.h(18f) // 第一张无上间距
                }
                container.addView(iv)
            }
        }
    }

    /**
     * Posts the dialog 100 ms later on the main looper; an empty message falls back to the
     * banned-account string resource.
     */
    @OnEvent
    fun onAccountProhibitEvent(event: AccountProhibitEvent) {
        Handler(Looper.getMainLooper()).postDelayed({
            val message = event.message
            if (TextUtils.isEmpty(message)) {
                AppHelper.showSimpleDialog(
                    this,
                    getString(R.string.reg_failed_account_banned_tips)
                )
            } else {
                AppHelper.showSimpleDialog(this, event.message)
            }
        }, 100)
    }

    @OnEvent
    fun onClosePhoneActivityEvent(event: ClosePhoneActivityEvent) {
        finish()
    }

    /**
     * Registers for events before any early finish so the event handlers can run; onDestroy
     * unregisters after super.onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        EventHub.getDefault().register(this)
        // 非任务根且由桌面图标启动：带 route 时直接跳转，否则关闭当前页
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action!!.startsWith(
                Intent.ACTION_MAIN
            )
        ) {
            // This branch runs when an extra instance is started from the launcher icon on top of
            // an existing task: a "route" extra navigates straight away with no animation, and
            // anything else just closes this copy.
            val routeUrl: String? = intent.getStringExtra("route")
            if (!TextUtils.isEmpty(routeUrl)) {
                binding = LayoutVariantBinding.inflate(layoutInflater)
                setContentView(binding.rootLayout)
                navigateNext()
                return
            }
            finish()
            return
        }
        binding = LayoutVariantBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // Posting defers the sizing until the root has been laid out, so width and height are the
        // measured size and not 0.
        binding.rootLayout.post {
            val parentW = binding!!.rootLayout.width
            val parentH = binding!!.rootLayout.height
            val llAvatar = findViewById<LinearLayout>(R.id.ll_avatar)
            llAvatar.apply {
                // 宽是高的 2 倍
                this.layoutParams.width = parentH
                // llAvatar becomes twice as wide as it is tall, using the parent height as its
                // width.
                this.layoutParams.height = parentH / 2
            }
            addImageViews(introImagesA, llAvatar)
            val llCount = findViewById<LinearLayout>(R.id.countContainer)
            // llCount is half the parent width, and llInfo below is a square with the parent
            // height as its side.
            llCount.layoutParams.width = (parentW / 2f).toInt()
            addImageViews(introImagesB, llCount)
            val llInfo = findViewById<LinearLayout>(R.id.info_container)
            llInfo.apply {
                this.layoutParams.width = parentH
                this.layoutParams.height = parentH
            }
            addImageViews(introImagesC, llInfo)

            // 计算最大宽度的滚动容器宽度，供 ObjectAnimator 使用
            val maxWidth = maxOf(llAvatar.layoutParams.width, llInfo.layoutParams.width, llCount.layoutParams.width).toFloat()

            // 单张图片高度（含间距），用于暂停时对齐
            val imgH = s_2.h(257f) + s_2.h(18f)
            // 创建 3 个动画：
            // 动画1：向左滚动 3 轮
            val anim1 = ObjectAnimator.ofFloat(llAvatar, "translationX", llAvatar.translationX, -3f * maxWidth)
            anim1.interpolator = LinearInterpolator()
            anim1.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // At the end of anim1 currentX is -3*maxWidth; with currentX -1000 and imgH
                    // 275, offsetX is 175 and the final translationX is -1175.
                    override fun onAnimationEnd(animation: Animator) {
                        // 暂停对齐到最近的图片
                        val currentX = llAvatar.translationX
                        val offsetX = -currentX % imgH
                        llAvatar.translationX = currentX - offsetX
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            // 延迟 2 秒开始
            anim1.startDelay = 2000

            // 动画2：从右侧进入，向左滚动 3 轮
            val anim2 = ObjectAnimator.ofFloat(llInfo, "translationX", maxWidth, -3f * maxWidth)
            anim2.interpolator = LinearInterpolator()
            anim2.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {                        // 动画1结束，移出 avatar，准备 info 动画
                        // Runs when anim2 starts, which under playSequentially comes after anim1
                        // ends; it parks llAvatar far off to the left so it does not overlap
                        // llInfo.
                        llAvatar.translationX = -10000f // 移出屏幕，避免叠加显示
                    }

                    // With maxWidth 1000 and imgH 275, the end value -3000 gives (1000+3000)%275 =
                    // 150, so the final translationX is -3150.
                    override fun onAnimationEnd(animation: Animator) {
                        // 对齐到最近图片
                        val currentX = llInfo.translationX
                        val offsetX = (maxWidth - currentX) % imgH
                        llInfo.translationX = currentX - offsetX
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
            // 延迟 1 秒开始
            anim2.startDelay = 1000

            // 动画3：从右侧进入，向左滚动 3 轮
            val anim3 =
                ObjectAnimator.ofFloat(llCount, "translationX", maxWidth, -3f * maxWidth)
            anim3.interpolator = LinearInterpolator()
            anim3.addListener(
                object : Animator.AnimatorListener {
                    // Parks llInfo off to the left in the same way once anim3 begins.
                    override fun onAnimationStart(animation: Animator) {
                        // 动画2结束，移出 info，准备 anim3
                        llInfo.translationX = -10000f // 移出屏幕
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        //  动画结束后对齐到最近图片
                        val currentX = llCount.translationX
                        val offsetX = (maxWidth - currentX) % imgH
                        llCount.translationX = currentX - offsetX
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            // 无延迟，紧接anim2结束
            anim3.startDelay = 0

            // 播放顺序：anim1 -> anim2 -> anim3
            logoAnimator.playSequentially(anim1, anim2, anim3)
            logoAnimator.start()
        }
        // If the first init throws, MMKV is initialized with this context and init is retried
        // once; a second failure propagates out of onCreate.
        try {
            LitEyeHolder.init()
        } catch (e: Exception) {
            MMKV.initialize(this)
            LitEyeHolder.init()
        }
        TimeUtils.init()
        // Runs in the background; the ad rules read further down come from getAppConfig at that
        // moment, without waiting for this fetch.
        lifecycleScope.launch(context = Dispatchers.IO) {
            AppConfigManager.fetchAppConfig()
        }
        // 判断是否是第一次启动
        val isFirstLaunch: Boolean =
            d_2.j("app_first_launch", true)

        // The flag is cleared at once, so only the first run takes this branch; it tracks the
        // install event and sets the 3-second delay.
        if (isFirstLaunch) {
            // 第一次启动，记录首次安装事件
            GAEvent("inparty_app_install").track()
            // 首次启动后将标记设置为 false
            d_2.E("app_first_launch", false)
            binding.rootLayout.setBackgroundColor(Color.WHITE)
            // 第一次启动播放启动动画，3秒后跳转
            if (!AppHelper.isIn && !AppHelper.isInLite()) {
                Glide.with(this)
                    .load(com.sylabex.ofo.R.drawable.boot_image_show_0823)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .into(com.sylabex.ofo.business.DrawableTarget(this, 0))
            }
            splashDelaySeconds = 3
        }
        // 处理账号状态
        val errorCode = intent.getIntExtra("errorCode", 0)
        val message = intent.getStringExtra("message")
        // These three codes are all treated as a ban; a null or empty message falls back to the
        // built-in banned text.
        if (errorCode == -14 || errorCode == -11203 || errorCode == -11102) {
            // 账号被封禁
            AppHelper.showSimpleDialog(
                this,
                if (message.isNullOrEmpty())
                    "This account has been banned.If you have any problems, please email us at support@mail.example."
                else message
            )
        } else if (message != null) {
            ToastUtils.showToast(message)
        }

        // 首次启动延迟后跳转；否则按配置加载冷启动开屏广告，不满足条件时直接跳转
        val launcher = SplashLauncher(this)
        splashAdManager = launcher
        val ad = splashDelaySeconds
        // On the first launch the ad logic is skipped completely; for example, 3 seconds schedules
        // navigateNext after 3000 ms.
        if (ad > 0) {
            handler.postDelayed({
                navigateNext()
            }, ad * 1000)
        } else {
            val adRule: AdRule = AppConfigManager.getAppConfig().ad_rule
            launcher.coldStartAdTime = adRule.coldStartAdTime
            launcher.coldStartAdRate = adRule.coldStartAdRate
            val coldStartAdDisabled = !adRule.enableColdStartAd
            // Every gate must pass: a positive coldStartAdTime, cold-start ads enabled, a
            // logged-in user with finishInfo, enable_ad on, and no ad load already started.
            if (launcher.coldStartAdTime > 0 && !coldStartAdDisabled) {
                if (LoginModel.isLoggedIn() && LoginModel.currentUser!!.finishInfo) {
                    AdHelper.getInstance()
                    if (AppConfigManager.getAppConfig().enable_ad && !SplashLauncher.isAdLoadStarted) {
                        val now = TimeUtils.currentTime()
                        val lastAdTime = MMKV.defaultMMKV().getLong("splash_ad_rate_time", 0L)
                        // 距上次展示超过配置间隔才加载
                        if (lastAdTime <= 0L || now - lastAdTime >= launcher.coldStartAdRate) {
                            // Set before loading and read through the class, so another
                            // SplashActivity will not start a second load while this flag stays
                            // true.
                            SplashLauncher.isAdLoadStarted = true
                            // Joins the non-empty parts into one log line, which is only written
                            // when both the tag and the text are non-empty.
                            val messages = arrayOf("start Ad load")
                            val builder = StringBuilder()
                            for (part in messages) {
                                if (!TextUtils.isEmpty(part)) {
                                    builder.append(part)
                                }
                            }
                            val logMessage = builder.toString()
                            if (!TextUtils.isEmpty("SplashActivity") && !TextUtils.isEmpty(logMessage)) {
                                LogUtils.log(3, 2, "SplashActivity", logMessage)
                            }
                            // An existing manager is reused; fromSplash is set only on one created
                            // here.
                            if (launcher.adManager == null) {
                                val manager = AppOpenAdManager(AppHelper.getApp())
                                launcher.adManager = manager
                                manager.fromSplash = true
                            }
                            // The listener added here is removed again in onDestroy.
                            launcher.adManager?.listeners?.add(launcher.adListener)
                            launcher.adManager?.let { manager ->
                                val adUnitId = manager.getAdUnitId()
                                // Shows a cached ad when one is available and no app-open ad is
                                // already showing; otherwise it requests a load for the same unit.
                                if (!AppOpenAdManager.isShowing && manager.isAdAvailable(adUnitId)) {
                                    LogUtils.print("Will show ad.", "k")
                                    manager.showAd(adUnitId)
                                } else {
                                    LogUtils.print("Can not show ad.", "k")
                                    manager.loadAd(adUnitId)
                                }
                            }
                            // Fallback timer on the launcher's handler: for example, a
                            // coldStartAdTime of 5 navigates after 5000 ms even if no ad appears,
                            // unless navigateNext has already run.
                            val waitSeconds = launcher.coldStartAdTime
                            launcher.handler.postDelayed({
                                launcher.activity.navigateNext()
                            }, waitSeconds.toLong() * 1000)
                            // Returning skips the immediate navigateNext below while the ad and
                            // the fallback timer are pending.
                            return
                        }
                    }
                }
            }
            // Reached whenever any ad gate fails, so the app moves on without waiting.
            navigateNext()
        }
    }

    /**
     * Clears the first-launch timer, stops the animation, and clears the launcher's fallback timer
     * and ad listener so none of them call into a destroyed activity.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        logoAnimator.cancel()
        val launcher = splashAdManager
        if (launcher != null) {
            launcher.adManager?.listeners?.remove(launcher.adListener)
            launcher.handler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
        EventHub.getDefault().unregister(this)
    }

    /**
     * If the launcher is still waiting for an ad when the user returns, navigation goes ahead; the
     * navigated guard stops a second run.
     */
    override fun onResume() {
        super.onResume()
        // 等待广告期间回到前台，继续跳转
        splashAdManager?.let {
            if (it.isWaitingForAd) {
                it.activity.navigateNext()
            }
        }
    }

    /**
     * Called from several timers and callbacks; the flag makes every call after the first do
     * nothing.
     */
    fun navigateNext() {
        if (navigated) return
        navigated = true
        // Drops a pending first-launch callback; the launcher's own handler is only cleared in
        // onDestroy.
        handler.removeCallbacksAndMessages(null)
        // A logged-in user connects to chat with the stored token and publishes a current UserInfo
        // whose extra is the JSON of the whole user.
        if (LoginModel.isLoggedIn()) {
            RongCloudManager.connect(LoginModel.currentUser!!.rongyun_token)
            // 融云用户信息设置
            RongUserInfoManager.getInstance().setCurrentUserInfo(
                UserInfo(
                    LoginModel.currentUser!!.gened_id,
                    LoginModel.currentUser!!.nickname,
                    Uri.parse("https://prod.api.example/api/sns/v1/app/simage/" + LoginModel.currentUser!!.uid + ".png")
                ).apply {
                    extra = JsonUtils.toJson2(LoginModel.currentUser)
                })
            if (LoginModel.currentUser!!.finishInfo) {
                val intent = Intent(this, MainActivity::class.java)
                // Extras and data are forwarded so that a route or deep link given to the splash
                // reaches MainActivity.
                if (this.intent.extras != null) {
                    intent.putExtras(this.intent.extras!!)
                }
                intent.data = this.intent.data
                startActivity(intent)
            } else {
                // A user whose profile is not finished is sent to registration instead.
                startActivity(Intent(this, RegisterActivity::class.java))
            }
            finish()
        } else {
            // Logged-out users stay on this activity with the login fragment;
            // commitAllowingStateLoss lets the commit run even after state has been saved, as can
            // happen from delayed callbacks.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, LoginFragment())
                .commitAllowingStateLoss()
            // 按配置自动发起 Google 登录（只触发一次）
            if (!googleLoginRequested && AppConfigManager.getAppConfig().login_auto_googleaccount_request) {
                GoogleSignInManager.signIn(this@SplashActivity)
                googleLoginRequested = true
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

    }

}
