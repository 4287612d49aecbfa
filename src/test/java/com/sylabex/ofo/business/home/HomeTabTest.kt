package com.sylabex.ofo.business.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean
import com.sylabex.ofo.business.login.entity.PicturesAbnormal
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.sylabex.config.ConfigValues
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home tab's card stack from the app's start: likes and passes until the diamonds run out, a super-like, and the
 * category screens; each request is answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTabTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    /** Signs a phone in with a finished profile (as registration leaves it); the user is the current one. */
    private fun signUp(phone: String, name: String, birthdate: String = "2000-01-01", photos: List<String> = listOf("photo-$phone")): UserInfo = runBlocking {
        phoneSignIn(phone)
        val done = users.updateUserInfo(mapOf("nickname" to name, "gender" to "female", "birthdate" to birthdate,
            "photos" to photos, "prefer_meet" to "0", "prefer_age_range" to "18-30"), "")
        LoginModel.updateUserInfo(done.data!!)
        LoginModel.currentUser
    }

    private var main: ActivityController<MainActivity>? = null

    @After fun closeMain() {
        try { main?.pause()?.stop()?.destroy() } finally { awaitCalls(); endTest() }
    }

    /** Lets the screen's requests end and their answers reach the screen. */
    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        awaitCalls()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    /** The launcher with the stored, finished user goes to MainActivity, which is built from the intent it started. */
    private fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        main!!.get().findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        idle()
        return main!!.get()
    }

    /** Saves the screen as target/home-NAME.png (looked at once, as a user would see it). */
    private fun shot(activity: android.app.Activity, name: String) = shot(activity.window.decorView, name)

    private fun shot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun homeOf(activity: MainActivity): HomeFragment {
        val mainHome = activity.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
        return mainHome.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    private fun topCard(home: HomeFragment) = home.adapter.data[home.currentPosition] as UserInfo

    private fun ageOf(birthdate: String) = java.time.Period.between(java.time.LocalDate.parse(birthdate), java.time.LocalDate.now(java.time.ZoneOffset.UTC)).years

    @Test
    fun likesAndPassesOnTheCardsUntilTheDiamondsRunOut() {
        // The operator's daily login grant: two likes' worth.
        val settings = BackendStandIn.get().settings()
        val grant = settings.get("everyday_login_diamonds")
        settings.addProperty("everyday_login_diamonds", 20)
        // The operator's day's recommendations are off: her next start deals the stack alone (with them on, that start
        // takes the newest cards, the kept one among them, into the recommendations and out of the stack's first page).
        val recommend = settings.getAsJsonObject("asr").get("open_recommendation")
        settings.getAsJsonObject("asr").addProperty("open_recommendation", false)
        try {
            for (n in 1..4) signUp("553010$n", "Card$n", "199$n-05-01")
            signUp("5530100", "Cal")
            val activity = startMain()
            val mainHome = activity.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
            val home = homeOf(activity)
            assertEquals("20", mainHome.binding.nameText.text.toString())
            // Each card shows the age of the birthdate its user set.
            val cards = home.adapter.data.filterIsInstance<UserInfo>()
            assertTrue(cards.size >= 4)
            assertEquals(cards.map { ageOf(it.birthdate!!) }, cards.map { it.age })
            shot(activity, "cards")

            val acted = ArrayList<String>()
            for (button in listOf(home.binding.checkLayout, home.binding.checkLayout, home.binding.deleteLayout)) {
                acted.add(topCard(home).user_id)
                button.performClick()
                idle()
            }
            assertEquals(3, home.currentPosition)
            assertEquals("0", mainHome.binding.nameText.text.toString())
            // Out of diamonds: the app's own offer opens and the card stays.
            val kept = topCard(home)
            home.binding.checkLayout.performClick()
            idle()
            val offer = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment>().first()
            assertEquals(kept.user_id, topCard(home).user_id)
            shot(offer.requireDialog().window!!.decorView, "no-diamonds")
            // It reads its title and its button's word; the button closes it.
            assertTrue(offer.requireView().findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.id_0ed6).text.isNotEmpty())
            assertTrue(offer.binding.titleText.isShown && offer.binding.titleText.text.isNotEmpty())
            offer.binding.titleText.performClick()
            idle()
            assertTrue(!offer.isAdded)

            // The next start's stack leaves out the users liked and passed.
            main!!.pause().stop().destroy()
            val again = homeOf(startMain())
            val ids = again.adapter.data.filterIsInstance<UserInfo>().map { it.user_id }
            assertTrue(ids.none { it in acted })
            assertTrue(kept.user_id in ids)
        } finally {
            settings.add("everyday_login_diamonds", grant)
            settings.getAsJsonObject("asr").add("open_recommendation", recommend)
        }
    }

    /** With likes costing no diamonds (the operator's asr switch off), the home tab's balance label shows her coins. */
    @Test
    fun withLikesCostingNoDiamondsTheHomeTabShowsHerCoins() {
        val asr = BackendStandIn.get().settings().getAsJsonObject("asr")
        val consume = asr.get("consume_diamonds")
        asr.addProperty("consume_diamonds", false)
        try {
            signUp("5530197", "Coy")
            val activity = startMain()
            val label = (activity.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment).binding.nameText
            shot(activity, "coins")
            assertTrue(label.isShown && label.width > 0)
            assertEquals(com.sylabex.bill.PaymentManager.accountInfo.coins.toString(), label.text.toString())
        } finally {
            if (consume == null) asr.remove("consume_diamonds") else asr.add("consume_diamonds", consume)
            ConfigValues.cache.remove("consume_diamonds")
        }
    }

    /**
     * Rewinds of the card stack: a user with two (as a pack gives them) passes a card and takes the pass back with the
     * back button, the card on top again, and does so once more; with none left the back button opens the offer of
     * rewind packs instead and the card stays passed. The server counts both rewinds taken.
     */
    @Test
    fun twoRewindsBringPassedCardsBackAndAThirdOpensTheOffer() {
        for (n in 1..3) signUp("558292$n", "Rew$n")
        val me = signUp("5582920", "Rita")
        BackendStandIn.get().grantRewinds(me.user_id, 2)
        val activity = startMain()
        val home = homeOf(activity)
        assertEquals(2L, LoginModel.currentUser.remaining_withdraw_times)
        fun pass(): String {
            val card = topCard(home).user_id
            home.binding.deleteLayout.performClick()
            idle()
            assertTrue(topCard(home).user_id != card)
            assertTrue(home.binding.backup.isShown && home.binding.backup.isEnabled)
            return card
        }
        repeat(2) {
            val card = pass()
            home.binding.backup.performClick()
            idle()
            assertEquals(card, topCard(home).user_id)
        }
        assertEquals(0L, LoginModel.currentUser.remaining_withdraw_times)
        pass()
        val next = topCard(home).user_id
        home.binding.backup.performClick()
        idle()
        assertEquals(next, topCard(home).user_id)
        val offer = activity.supportFragmentManager.fragments.filterIsInstance<ofo.diamond.NavigationSource>().single()
        assertEquals("0", offer.binding.useFreeTimesBtn.text.toString())
        shot(offer.requireDialog().window!!.decorView, "rewind-offer")
        // The server's record: no rewinds left.
        assertEquals(0L, runBlocking { users.getUserInfo(me.user_id) }.data!!.remaining_withdraw_times)
    }

    /** The day's third pass without location asks for it; its "don't remind me for 3 days" ticks. */
    @Test
    fun theThirdPassWithoutLocationAsksForItAndItsDontRemindTicks() {
        ConfigValues.cache["enable_prefer_distance"] = true
        try {
            for (n in 1..4) signUp("553017$n", "Loc$n")
            signUp("5530170", "Lia")
            val activity = startMain()
            val home = homeOf(activity)
            repeat(3) { home.binding.deleteLayout.performClick(); idle() }
            val tip = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog>().single()
            shot(tip.requireDialog().window!!.decorView, "location-ask")
            val dontRemind = tip.requireView().findViewById<android.widget.RadioButton>(com.sylabex.ofo.R.id.id_0b8a)
            dontRemind.performClick()
            assertTrue(dontRemind.isChecked && tip.threeDayNoDialog)
        } finally {
            ConfigValues.cache.remove("enable_prefer_distance")
        }
    }

    /** A new user's first like opens the interest sheet (the server's first guide step); two tags picked are saved. */
    @Test
    fun theInterestSheetAfterTheFirstLikeSavesTwoPickedTags() {
        ConfigValues.cache["register_information_trans_to_slide"] = listOf("0")
        try {
            signUp("5530181", "Kim")
            val me = signUp("5530180", "Ann")
            val activity = startMain()
            homeOf(activity).binding.checkLayout.performClick()
            idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.fragment.HomeTagsBottomSheetDialogFragment>().single()
            val root = sheet.requireView()
            val tabs = root.findViewById<com.google.android.material.tabs.TabLayout>(com.sylabex.ofo.R.id.tvTabTitle)
            assertEquals(listOf("Music", "Sports"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.label).text.toString() })
            fun pick(tab: Int, name: String) {
                tabs.getTabAt(tab)!!.select()
                idle()
                val page = sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.profile.TagFragment>().single { it.requireArguments().getInt("pos") == tab && it.isResumed }
                val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.id_0d13)
                val position = (list.adapter as app.photo.TagAdapter).data.indexOfFirst { it.tag_name == name }
                list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                idle()
            }
            pick(0, "Pop")
            pick(1, "Tennis")
            shot(sheet.requireDialog().window!!.decorView, "interests")
            val confirm = root.findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.cv_avatar)
            assertEquals("Confirm(2)", confirm.text.toString())
            confirm.performClick()
            idle()
            assertTrue(!sheet.isAdded)
            val saved = runBlocking { users.getUserTags(me.user_id) }.data!!.tags!!
            assertEquals(listOf("Pop:Music", "Tennis:Sports"), saved.map { it.tag_name + ":" + it.tag_type })
        } finally {
            ConfigValues.cache.remove("register_information_trans_to_slide")
            ConfigValues.cache.remove("_cache_raw_data_register_information_trans_to_slide")
        }
    }

    /**
     * Signed up today with one photo, she likes a card: the home tab asks for more photos. The sheet shows her photo and
     * three empty slots, Save off; a picture from the gallery fills the second slot and turns Save on; Save keeps both
     * photos on her profile and the sheet gives way to the profile's progress.
     */
    @Test
    fun aNewUserLikesACardAndAddsAPhotoFromTheSheetItOpens() {
        ConfigValues.cache["register_information_trans_to_slide"] = listOf("3")
        try {
            signUp("5530181", "Ned")
            val me = signUp("5530180", "Pia")
            val activity = startMain()
            homeOf(activity).binding.checkLayout.performClick()
            idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.fragment.HomePictureFourBottomSheetDialogFragment>().single()
            val list = sheet.binding.listView
            shot(sheet.requireDialog().window!!.decorView, "add-photos")
            // All four slots lie whole on the screen.
            assertEquals(4, list.childCount)
            assertTrue((0 until 4).all { val slot = list.getChildAt(it); val r = android.graphics.Rect(); slot.getGlobalVisibleRect(r) && r.height() == slot.height && r.width() == slot.width })
            assertTrue(sheet.binding.submitButton.isShown && !sheet.binding.submitButton.isEnabled)

            // The gallery lists the phone's media store, which the run has none of: its pick is handed back as its confirm does.
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, "more.jpg")
            photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF80A0C0.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
            list.getChildAt(1).performClick()
            idle()
            assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
            com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path; cutPath = photo.path }))
            repeat(10) { if (!sheet.binding.submitButton.isEnabled) idle() }
            assertTrue(sheet.binding.submitButton.isEnabled)
            assertEquals("Complete photo: 80%", sheet.binding.subtitle.text.toString())
            shot(sheet.requireDialog().window!!.decorView, "add-photos-picked")

            // The progress it then shows plays once and closes.
            val shown = ArrayList<androidx.fragment.app.Fragment>()
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) { shown.add(f) }
            }, false)
            sheet.binding.submitButton.performClick()
            idle()
            assertEquals(2, runBlocking { users.getUserInfo(me.user_id).data!! }.photos.size)
            assertTrue(!sheet.isAdded)
            assertTrue(shown.any { it is com.sylabex.ofo.business.home.fragment.BulbAnimationFragment && it.arguments?.getInt("type") == 1 })
        } finally {
            ConfigValues.cache.remove("register_information_trans_to_slide")
            ConfigValues.cache.remove("_cache_raw_data_register_information_trans_to_slide")
        }
    }

    /**
     * Signed up without a bio, she likes a card: the home tab asks for her bio. Save stays off while it is empty; the
     * typed bio is counted, kept by the server, and the bulb that follows shows how far her profile went.
     */
    @Test
    fun aNewUserWithoutABioWritesItInTheSheetTheHomeTabOpens() {
        ConfigValues.cache["register_information_trans_to_slide"] = listOf("2")
        try {
            signUp("5530187", "Ned")
            val me = signUp("5530186", "Pia")
            val activity = startMain()
            homeOf(activity).binding.checkLayout.performClick()
            idle()
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.fragment.HomeBioBottomSheetDialogFragment>().single()
            val bio = sheet.binding.etBio
            val save = sheet.binding.tvSave
            shot(sheet.requireDialog().window!!.decorView, "bio-sheet")
            assertTrue(bio.isShown && save.isShown && save.width > 0 && save.text.isNotEmpty() && !save.isEnabled)
            assertEquals("0/${sheet.bioLimit}", sheet.binding.count.text.toString())
            bio.setText("Hikes on Sundays")
            assertEquals("16/${sheet.bioLimit}", sheet.binding.count.text.toString())
            assertTrue(save.isEnabled)

            // The bulb plays once and closes as its clip ends: it is looked at as it shows.
            val bulbs = ArrayList<com.sylabex.ofo.business.home.fragment.BulbAnimationFragment>()
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment) {
                    if (f !is com.sylabex.ofo.business.home.fragment.BulbAnimationFragment) return
                    bulbs.add(f)
                    val decor = f.requireDialog().window!!.decorView
                    decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
                    decor.layout(0, 0, 720, 1280)
                    shot(decor, "bio-bulb")
                    val card = f.requireView().findViewById<View>(com.sylabex.ofo.R.id.id_0273)
                    assertTrue(card.isShown && card.width > 0 && card.height > 0)
                }
            }, false)
            save.performClick()
            idle()
            assertEquals("Hikes on Sundays", runBlocking { users.getUserInfo(me.user_id).data!! }.bio)
            assertTrue(!sheet.isAdded)
            assertEquals(140, bulbs.single().requireArguments().getInt("end"))
        } finally {
            ConfigValues.cache.remove("register_information_trans_to_slide")
            ConfigValues.cache.remove("_cache_raw_data_register_information_trans_to_slide")
        }
    }

    /** A tap on the right half of a card's photo turns to her next photo, a tap on the left half back. */
    @Test
    fun tapsOnACardsPhotoTurnItsPages() {
        signUp("5530160", "Pia", photos = listOf("photo-5530160a", "photo-5530160b"))
        signUp("5530161", "Ned")
        val home = homeOf(startMain())
        assertEquals("Pia", topCard(home).nickname)
        val pager = home.binding.cardStackView.findViewHolderForAdapterPosition(home.currentPosition)!!.itemView
            .findViewById<androidx.viewpager2.widget.ViewPager2>(com.sylabex.ofo.R.id.viewpager_photo)
        fun tapPhoto(right: Boolean) {
            val page = home.childFragmentManager.fragments.filterIsInstance<HomePhotoFragment>()
                .single { it.viewPager === pager && it.photoPosition == pager.currentItem }
            val photo = page.binding.iconView
            val x = if (right) photo.width * 3f / 4 else 1f
            photo.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 10f, 0))
            photo.performClick()
            idle()
        }
        tapPhoto(right = true)
        assertEquals(1, pager.currentItem)
        shot(home.requireActivity(), "second-photo")
        tapPhoto(right = false)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun twoSuperLikesMoveTheCardsOnAndTheNextOffersTheShopsPacks() {
        ConfigValues.cache["superlike"] = true
        ConfigValues.cache["home_button_1"] = "superlike"
        val settings = BackendStandIn.get().settings()
        val daily = settings.get("everyday_superlikes")
        settings.addProperty("everyday_superlikes", 2)
        try {
            signUp("5530111", "Sam", "1995-05-01")
            signUp("5530112", "Tia", "1994-05-01")
            signUp("5530113", "Ute", "1993-05-01")
            signUp("5530110", "Ula")
            val activity = startMain()
            val home = homeOf(activity)
            assertEquals(View.VISIBLE, home.binding.superLike1.visibility)
            shot(activity, "superlike")
            val sent = ArrayList<String>()
            repeat(2) {
                sent.add(topCard(home).user_id)
                home.binding.superLike1.performClick()
                idle()
            }
            assertEquals(2, home.currentPosition)
            // Neither answer was taken for an error.
            val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { textsIn(it.view ?: View(activity)) }
            assertTrue(toasts.toString(), toasts.flatten().none { it.contains("Error") })
            // The super-liked users left the stack; the day's super-likes are spent, so on the next start the
            // button offers super-likes to buy and the card stays.
            main!!.pause().stop().destroy()
            val next = startMain()
            val again = homeOf(next)
            assertTrue(again.adapter.data.filterIsInstance<UserInfo>().none { it.user_id in sent })
            assertEquals(0, LoginModel.currentUser.superlike_remaining_times)
            val kept = topCard(again)
            // The packs' Play details, cached from an earlier run.
            for ((id, price) in listOf("super_like_times_1" to "$0.99", "super_like_times_5" to "$4.95", "super_like_times_10" to "$9.90")) {
                com.sylabex.bill.PaymentManager.storage!!.putString("sku_cache_other_product_$id",
                    "{\"productId\":\"$id\",\"type\":\"inapp\",\"price\":\"$price\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}")
            }
            again.binding.superLike1.performClick()
            idle()
            val shop = next.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog>().single()
            assertEquals(kept.user_id, topCard(again).user_id)
            val packs = shop.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.product_list)
            shot(shop.requireDialog().window!!.decorView, "superlike-shop")
            assertEquals(listOf(listOf("1", "Super Likes", "$0.99"), listOf("5", "Super Likes", "$4.95"), listOf("10", "Super Likes", "$9.90")),
                (0 until packs.childCount).map { textsIn(packs.getChildAt(it)) })
            // The picked pack goes to Google Play, which this phone lacks: the app says so and nothing is added.
            val buy = shop.requireView().findViewById<View>(com.sylabex.ofo.R.id.buy_button)
            assertTrue(buy.isShown && buy.width > 0)
            buy.performClick()
            idle()
            assertEquals("The billing service is not connected.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertTrue(shop.isAdded)
            assertEquals(0, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.superlike_remaining_times)

        } finally {
            settings.add("everyday_superlikes", daily)
            ConfigValues.cache.remove("superlike")
            ConfigValues.cache.remove("home_button_1")
        }
    }

    /**
     * On a phone with Google Play, out of super-likes, the shop shows the packs' prices from the store; a Buy ends unpaid,
     * then she buys the five-pack with the test's own purchase: the card says five were added, her count is five, and OK
     * closes it.
     */
    @Test
    fun aSuperLikePackBoughtThroughPlayShowsTheAddedCard() {
        ConfigValues.cache["superlike"] = true
        ConfigValues.cache["home_button_1"] = "superlike"
        val settings = BackendStandIn.get().settings()
        val daily = settings.get("everyday_superlikes")
        settings.addProperty("everyday_superlikes", 0)
        val app = RuntimeEnvironment.getApplication()
        val playBilling = android.content.ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(playBilling)
        shadowOf(app.packageManager).addIntentFilterForService(playBilling, android.content.IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        // The packs as the store lists them.
        for ((id, price) in listOf("super_like_times_1" to "$1.09", "super_like_times_5" to "$4.49", "super_like_times_10" to "$8.99")) {
            billing.PlayBillingService.listProductForTest("{\"productId\":\"$id\",\"type\":\"inapp\",\"price\":\"$price\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}")
        }
        try {
            signUp("5530295", "Kai", "1995-05-01")
            signUp("5530296", "Ivy")
            val activity = startMain()
            val home = homeOf(activity)
            assertEquals(0, LoginModel.currentUser.superlike_remaining_times)
            home.binding.superLike1.performClick()
            idle()
            val shop = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.superlike.SuperLikeBuyDialog>().single()
            val packs = shop.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.product_list)
            assertEquals(listOf("$1.09", "$4.49", "$8.99"), (0 until packs.childCount).map { textsIn(packs.getChildAt(it)).last() })
            // The store answers unpaid: no card, nothing added, the shop stays.
            shadowOf(app).clearNextStartedActivities()
            shop.requireView().findViewById<View>(com.sylabex.ofo.R.id.buy_button).performClick()
            idle()
            Robolectric.buildActivity(com.android.billingclient.api.ProxyBillingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            idle()
            assertTrue(shop.isAdded && activity.supportFragmentManager.fragments.none { it is com.sylabex.ofo.business.home.superlike.SuperLikeSuccessDialog })
            assertEquals(0, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.superlike_remaining_times)
            com.android.billingclient.api.ProxyBillingActivity.setPurchaseForTest(
                "{\"orderId\":\"GPA.sl5\",\"productId\":\"super_like_times_5\",\"purchaseToken\":\"token-sl5\",\"purchaseState\":0}", "signature")
            shadowOf(app).clearNextStartedActivities()
            packs.getChildAt(1).performClick()
            shop.requireView().findViewById<View>(com.sylabex.ofo.R.id.buy_button).performClick()
            idle()
            val play = shadowOf(app).nextStartedActivity
            assertEquals(com.android.billingclient.api.ProxyBillingActivity::class.java.name, play?.component?.className)
            Robolectric.buildActivity(com.android.billingclient.api.ProxyBillingActivity::class.java, play).setup()
            idle()
            val added = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.superlike.SuperLikeSuccessDialog>().single()
            shot(added.requireDialog().window!!.decorView, "superlike-added")
            assertEquals("+5", added.requireView().findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.plus_text).text.toString())
            assertEquals(5, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.superlike_remaining_times)
            assertEquals(5, LoginModel.currentUser.superlike_remaining_times)
            val ok = added.requireView().findViewById<android.widget.TextView>(com.sylabex.ofo.R.id.value)
            assertTrue(ok.isShown && ok.width > 0 && ok.text.isNotEmpty())
            ok.performClick()
            idle()
            assertTrue(!added.isAdded)
        } finally {
            com.android.billingclient.api.ProxyBillingActivity.clearPurchaseForTest()
            billing.PlayBillingService.clearProductsForTest()
            settings.add("everyday_superlikes", daily)
            ConfigValues.cache.remove("superlike")
            ConfigValues.cache.remove("home_button_1")
        }
    }

    /** The words a view shows (its own text, or its children's). */
    private fun textsIn(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A card's profile shows her interests a row per category, each with its tags. */
    @Test
    fun aCardsProfileShowsHerInterestTagsByCategory() {
        signUp("5530190", "Joy")
        runBlocking { users.ensureTags(mapOf("tag_ids" to listOf("jazz", "tennis", "pop"))) }
        signUp("5530191", "Lee")
        val activity = startMain()
        val home = homeOf(activity)
        assertEquals("Joy", topCard(home).nickname)
        home.binding.cardStackView.findViewHolderForAdapterPosition(home.currentPosition)!!.itemView
            .findViewById<View>(com.sylabex.ofo.R.id.iv_btn).performClick()
        idle()
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.user.UserInformationHostFragment>().single()
        val page = profile.childFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.user.UserInformationDialogFragment>().single()
        val rows = page.binding.interestsView
        assertEquals(listOf(listOf("Jazz", "Pop"), listOf("Tennis")), (0 until rows.childCount).map { textsIn(rows.getChildAt(it)) })
        val tennis = rows.getChildAt(1)
        rows.requestRectangleOnScreen(android.graphics.Rect(0, 0, rows.width, rows.height))
        idle()
        shot(profile.requireDialog().window!!.decorView, "profile-interests")
        assertTrue(tennis.width > 0 && tennis.height > 0)
    }

    /**
     * The home tab's preference sheet ticks what sign-up saved, and Men and Women are saved as the app reads them; her age
     * range shows on the slider's two thumbs and each save keeps it.
     */
    @Test
    fun thePreferenceSheetTicksTheSavedChoiceAndSavesWomenAndMen() {
        signUp("5530221", "Pat")
        val me = signUp("5530220", "Rae")
        // Sign-up saves whom she wants to meet as the app names it, and her age range.
        runBlocking { LoginModel.updateUserInfo(users.updateUserInfo(mapOf("prefer_meet" to "girl", "prefer_age_range" to "24-29"), "").data!!) }
        val activity = startMain()
        val mainHome = activity.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
        fun open(): com.sylabex.ofo.business.profile.EditPerferFragment {
            mainHome.binding.footerRow.performClick()
            idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.profile.EditPerferFragment>().single { it.isResumed }
        }
        fun ticked(sheet: com.sylabex.ofo.business.profile.EditPerferFragment) = sheet.siftViews.filter { it.isSelected }.map { it.text.toString() }
        fun save(sheet: com.sylabex.ofo.business.profile.EditPerferFragment, option: Int) {
            sheet.requireView().findViewById<View>(option).performClick()
            sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.id_0a48).performClick()
            idle()
            assertTrue(!sheet.isAdded)
        }
        val sheet = open()
        assertEquals(listOf("Women"), ticked(sheet))
        assertEquals(listOf(24f, 29f), sheet.binding.rsb.rangeSeekBarState.map { it.value })
        shot(sheet.requireDialog().window!!.decorView, "preferences")
        save(sheet, com.sylabex.ofo.R.id.id_0d9d)
        assertEquals("boy", runBlocking { users.getUserInfo(me.user_id).data!! }.prefer_meet)
        assertEquals("24-29", runBlocking { users.getUserInfo(me.user_id).data!! }.prefer_age_range)
        val again = open()
        assertEquals(listOf("Men"), ticked(again))
        save(again, com.sylabex.ofo.R.id.id_0d9e)
        assertEquals(listOf("girl", "24-29"), runBlocking { users.getUserInfo(me.user_id).data!! }.let { listOf(it.prefer_meet, it.prefer_age_range) })
        assertEquals(listOf("Women"), ticked(open()))
    }

    @Test
    fun theCategoryEntriesOpenTheirScreens() {
        ConfigValues.cache["open_category_filter"] = true
        try {
            val me = signUp("5530120", "Vic")
            for (n in 1..2) {
                signUp("553012$n", "Fan$n", "199$n-06-01")
                runBlocking { users.getDiamonds(); users.follow(me.user_id, "home", 0, 1, "home"); users.updateUserSetting(mapOf("relationship_goal_tag" to "friends")) }
            }
            signUp("5530123", "Ida")
            runBlocking { users.updateUserSetting(mapOf("relationship_goal_tag" to "long_term")) }
            LoginModel.logout2()
            signUp("5530120", "Vic")
            val activity = startMain()
            val app = RuntimeEnvironment.getApplication()
            val mainHome = activity.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
            fun open(entry: View): android.app.Activity {
                entry.performClick()
                val next = shadowOf(app).nextStartedActivity
                val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup()
                idle()
                shot(screen.get(), next.component!!.className.substringAfterLast('.'))
                return screen.get()
            }
            // Like you: the cards of the two users who liked me, each with its age.
            val likeYou = open(mainHome.binding.slotFrameA) as androidx.fragment.app.FragmentActivity
            val list = likeYou.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.category.CategoryFilterFragment>().single()
            assertEquals(listOf("Fan1:" + ageOf("1991-06-01"), "Fan2:" + ageOf("1992-06-01")),
                list.adapter.data.filterIsInstance<UserInfo>().map { it.nickname + ":" + it.age }.sorted())
            // Near you without the location permission: the screen asks for it instead of a list.
            val near = open(mainHome.binding.slotFrameB)
            assertEquals(View.VISIBLE, near.findViewById<View>(com.sylabex.ofo.R.id.flEmptyIntercept).visibility)
            // Same goal without a goal: the goals to pick from (the server's tag list).
            val same = open(mainHome.binding.slotFrameC)
            val goals = same.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.listView)
            assertEquals(2, goals.adapter!!.itemCount)
            // She taps New friends and confirms: the users with that goal.
            goals.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.goal_root).performClick()
            same.findViewById<View>(com.sylabex.ofo.R.id.nameText).performClick()
            idle()
            shot(same, "same-goal-users")
            val sameList = (same as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.category.CategoryFilterFragment>().single()
            // (Other test classes' users with that goal may be listed too: only this test's three are looked at.)
            assertEquals(listOf("Fan1", "Fan2"), sameList.adapter.data.filterIsInstance<UserInfo>().mapNotNull { it.nickname }.filter { it in setOf("Fan1", "Fan2", "Ida") }.sorted())
            // Verified, for a user not yet verified: the verification prompt.
            val verified = open(mainHome.binding.contentGroup)
            assertEquals(View.VISIBLE, verified.findViewById<View>(com.sylabex.ofo.R.id.clVerified).visibility)
        } finally {
            ConfigValues.cache.remove("open_category_filter")
        }
    }

    @Test
    fun passingThroughAPageOfCardsLoadsTheNextWithoutRepeats() {
        // More users than one page of cards (the app asks for 40 at a time).
        for (n in 0..44) signUp("553014${"%02d".format(n)}", "Page$n")
        signUp("5530130", "Wes")
        val home = homeOf(startMain())
        val first = home.adapter.data.filterIsInstance<UserInfo>().map { it.user_id }
        assertEquals(40, first.size)
        // Passing card after card: near the page's end the stack asks for the next page.
        while (home.currentPosition < 32) {
            home.binding.deleteLayout.performClick()
            repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }
            awaitCalls()
        }
        idle()
        val all = home.adapter.data.filterIsInstance<UserInfo>().map { it.user_id }
        assertTrue(all.size > 40)
        assertEquals(all.size, all.toSet().size)
    }

    /** A next page with room for one more photo card, or one more boost card, after every num + 2 cards gets it. */
    @Test
    fun aNextPageGetsThePhotoAndBoostCardsItHasRoomFor() {
        signUp("5530170", "Wes")
        val home = homeOf(startMain())
        val handler = HomeListResultHandler(home, emptyList())
        fun page(n: Int): List<Any> = (0 until n).map { UserInfo(user_id = "card$it") }
        fun marks(type: (Any) -> Boolean) = home.adapter.data.indices.filter { type(home.adapter.data[it]) }
        handler(ListResult(false, true, page(5)))
        home.insertAbnormalPictureCards(PicturesAbnormal(num = 1))
        handler(ListResult(true, true, page(3)))
        assertEquals(listOf(3, 7), marks { (it as? UserInfo)?.card_type == 1 })
        home.backupPosition = 0
        try {
            handler(ListResult(false, true, page(5)))
            home.adapter.addData(3, listOf(HomeBoostItem(BoostCardGuidanceBean(num = 1))))
            BoostHelper.cardSpacing = 1
            BoostHelper.lastCardIndex = 3
            handler(ListResult(true, true, page(3)))
            assertEquals(listOf(3, 7), marks { it is HomeBoostItem })
        } finally {
            BoostHelper.cardSpacing = 0
            BoostHelper.lastCardIndex = 0
        }
    }

    @Test
    fun aCardIsReportedFromItsProfileWithAReason() {
        // The server offers the system photo picker for the report's screenshots.
        BackendStandIn.get().settings().addProperty("enable_google_photo_picker", true)
        try { reportACard() } finally {
            BackendStandIn.get().settings().remove("enable_google_photo_picker")
            com.sylabex.config.AppConfigManager.fetchAppConfig()
            idle()
        }
    }

    private fun reportACard() {
        signUp("5530141", "Rex", "1993-04-01")
        signUp("5530140", "Yan")
        val activity = startMain()
        com.sylabex.config.AppConfigManager.fetchAppConfig()
        idle()
        val home = homeOf(activity)
        val reported = topCard(home)
        // The card's photo opens its profile; the profile's report button opens the block/report sheet.
        val cardView = home.binding.cardStackView.findViewHolderForAdapterPosition(home.currentPosition)!!.itemView
        cardView.findViewById<View>(com.sylabex.ofo.R.id.iv_btn).performClick()
        idle()
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.user.UserInformationHostFragment>().single()
        val page = profile.childFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.user.UserInformationDialogFragment>().single()
        shot(profile.requireDialog().window!!.decorView, "profile")
        assertEquals(View.VISIBLE, page.binding.playIcon.visibility)
        page.binding.playIcon.performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.report.BlockReportBottomSheetDialog>().single()
        shot(sheet.requireDialog().window!!.decorView, "report-sheet")
        sheet.binding.labelThree.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val report = Robolectric.buildActivity(com.sylabex.ofo.business.home.report.ReportActivity::class.java, next).setup()
        idle()
        shot(report.get(), "report")
        val binding = report.get().binding as app.ui.binding.ReportActivityBinding
        // No reason yet: submit stays off. The reasons are the server's for a reported picture.
        assertEquals(false, binding.submitButton.isEnabled)
        assertEquals(listOf("Fake profile", "Spam", "Abusive behaviour"),
            (0 until binding.reportTypeGroup.childCount).map { (binding.reportTypeGroup.getChildAt(it) as android.widget.RadioButton).text.toString() })
        binding.reportTypeGroup.getChildAt(1).performClick()
        // A screenshot from the gallery: it goes up to the server, which checks it, and goes with the report.
        binding.imageList.getChildAt(0).performClick()
        idle()
        val sources = report.get().supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.TakePicDialog>().single()
        sources.requireView().findViewById<View>(com.sylabex.ofo.R.id.id_0b0c).performClick()
        val asked = shadowOf(report.get()).nextStartedActivityForResult
        val screenshot = File(RuntimeEnvironment.getApplication().cacheDir, "screenshot.jpg")
        screenshot.outputStream().use { Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3060A0.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        report.pause()
        shadowOf(report.get()).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(screenshot)))
        idle()
        report.resume()
        idle()
        assertTrue(report.get().uploadedImages.single().uploadPicResult!!.file_id!!.startsWith("img-"))
        shot(report.get(), "report-screenshot")
        binding.submitButton.performClick()
        idle()
        assertTrue(report.get().isFinishing)
        assertEquals(reported.user_id, next.getSerializableExtra("userInfo").let { (it as UserInfo).user_id })
        report.pause().stop().destroy()
    }

    /**
     * Random match opens from a link to the app (its own scheme, as a web page or a message sends it): the launcher
     * passes it to the main screen, whose route opens the matching screen. A voice match is stopped from its stop
     * button; an instant match finds no partner within the server's match time, and the app says so.
     */
    @Test
    fun randomMatchFromALinkIsStoppedOrEndsWithNoPartner() {
        val app = RuntimeEnvironment.getApplication()
        signUp("5530151", "Mia", "1996-02-01")
        signUp("5530150", "Zed")
        fun openLink(type: String): ActivityController<com.sylabex.ofo.business.match.MatchHostActivity> {
            val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("ofo://ofoproject/match?type=$type"))
            val launcher = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
            Robolectric.buildActivity(Class.forName(launcher).asSubclass(FragmentActivity::class.java), link.setClassName(app, launcher)).setup()
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
            main?.pause()?.stop()?.destroy()
            main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            idle()
            val started = generateSequence { shadowOf(app).nextStartedActivity }
                .first { it.component?.className == com.sylabex.ofo.business.match.MatchHostActivity::class.java.name }
            val screen = Robolectric.buildActivity(com.sylabex.ofo.business.match.MatchHostActivity::class.java, started).setup()
            idle()
            return screen
        }
        fun matchingOf(screen: com.sylabex.ofo.business.match.MatchHostActivity) =
            screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.match.fragments.MatchingFragment>().single()

        val voiceScreen = openLink("voice")
        val voice = voiceScreen.get()
        shot(voice, "match")
        val voiceMatching = matchingOf(voice)
        assertEquals(View.VISIBLE, voiceMatching.binding.mini.visibility)
        assertEquals("voice", com.sylabex.ofo.business.match.MatchManager.currentMatch!!.type)
        voiceMatching.binding.coverImage.performClick()
        idle()
        assertTrue(voice.isFinishing)
        assertEquals(null, com.sylabex.ofo.business.match.MatchManager.currentMatch)
        voiceScreen.pause().stop().destroy()

        val instantScreen = openLink("instant")
        val instant = instantScreen.get()
        assertEquals(View.INVISIBLE, matchingOf(instant).binding.mini.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS)
        assertTrue(instant.isFinishing)
        assertEquals("Sorry! There is no suitable partner now. See you later~",
            (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as android.widget.TextView).text.toString())
        assertEquals(null, com.sylabex.ofo.business.match.MatchManager.currentMatch)
        instantScreen.pause().stop().destroy()
    }
}
