/*
 * Runs the create-party screen. It needs a non-empty theme list from the launching intent, then
 * shows the user's avatar and nickname and a two-column theme grid. Each of six views passes its
 * taps to a CreatePartyClickListener with its own number. Avatar uploads go through uploadAvatar,
 * and the picResult and errorEventAlias observers hide the loading indicator and show either the
 * new image or a toast. The callbacks in this package read and write the public avatar,
 * languageCode and languageName fields and the binding, so onCreate must have run before they do.
 */
package com.sylabex.party

import AppRouter.ViewFinder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.photopicker.ActivityAvatarPicker
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.LanguageList
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyThemeInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.roomtheme.PartyThemeAdapter
import com.sylabex.party.roomtheme.PartyThemeInfoItem
import app.ui.binding.CreatePartyBinding
import eventbus.EventBus
import app.eventbus.Subscribe
import ui.grid.GridSpacingDecoration
import image.loadImage
import image.loadImageSimple

class CreatePartyActivity : Hilt_CreatePartyActivity<CreatePartyBinding>() {

    /**
     * Shared by uploadAvatar, which starts the upload, and the two observers in onCreate, which
     * receive its outcome.
     */
    private val viewModel by viewModels<LoginViewModel>()
    val photoPicker = ActivityAvatarPicker(this)

    /**
     * Starts as the logged-in user's avatar and is replaced by the returned file_id after a
     * successful upload.
     */
    var avatar = LoginModel.currentUser.avatar
    /**
     * Seeded in onCreate, so it is non-null once that has run, and rewritten by
     * LanguageListCallback when another language is picked.
     */
    var languageCode: String? = null
    var languageName: String? = null

    companion object {
        /**
         * Position in partyThemeList whose item starts selected.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Takes the activity explicitly so callbacks such as AvatarPickCallback can call it. A
         * null uri is ignored, and nothing happens once the activity is finishing or destroyed;
         * the outcome returns through viewModel.picResult or errorEventAlias.
         */
        fun uploadAvatar(activity: CreatePartyActivity, uri: String?) {
            if (uri == null) return
            if (!activity.isDestroyed && !activity.isFinishing) {
                val mainHandler = Handler(Looper.getMainLooper())
                // Shows loading 200 ms later on the main thread; the upload on the next line
                // starts at once without waiting for it.
                mainHandler.postDelayed(PartyLoadingRunnable(activity, 0), 200L)
                activity.viewModel.updatePicIgnoreFaceCheck(uri.toUri())
            }
        }
    }

    /**
     * Builds the PartyApi from RequestHelper.api on every call and returns its IResult unchanged;
     * LanguageList is the type LanguageListCallback consumes.
     */
    internal suspend fun fetchSelectedLanguage(): IResult<LanguageList> {
        return RequestHelper.api.create(PartyApi::class.java).getSelectedLanguage()
    }

    /**
     * Passes the caller's map straight to PartyApi.createParty; PartyRoom is the type
     * PartyRoomCreatedCallback consumes.
     */
    internal suspend fun requestCreateParty(
        createPartyPostParam: Map<String, Any>,
    ): IResult<PartyRoom> {
        return RequestHelper.api.create(PartyApi::class.java).createParty(createPartyPostParam)
    }

    /**
     * Read once, on first access, from the intent extra "key". The as? cast checks only that the
     * extra is a List, because element types are erased. A missing or non-list extra gives an
     * empty list, which makes onCreate finish.
     */
    private val partyThemeList: List<PartyThemeInfo> by lazy {
        intent?.getSerializableExtra("key") as? List<PartyThemeInfo> ?: emptyList()
    }

    // Inflates the layout and binds its required views; a missing view is reported by its resource name.
    override fun createBinding(layoutInflater: LayoutInflater): CreatePartyBinding {
        val view = layoutInflater.inflate(2131558449, null, false)
        // Each step sets this before it looks up the next view. When a lookup yields null,
        // return@run leaves the block and this still names the missing view for the exception
        // below.
        var missingId = 2131362108
        run {
            // A view that exists but has another type fails the cast with ClassCastException, not
            // the NullPointerException below.
            val back = ViewFinder.findChildViewById(2131362108, view) as ImageView? ?: return@run
            missingId = 2131362473
            val topBar = ViewFinder.findChildViewById(2131362473, view) as ConstraintLayout? ?: return@run
            missingId = 2131362474
            // Views whose result is discarded are still required: they are checked for presence
            // only and are not passed to the binding.
            ViewFinder.findChildViewById(2131362474, view) as ConstraintLayout? ?: return@run
            missingId = 2131362610
            val cover = ViewFinder.findChildViewById(2131362610, view) as LitCornerImageView? ?: return@run
            missingId = 2131362659
            val createBtn = ViewFinder.findChildViewById(2131362659, view) as TextView? ?: return@run
            missingId = 2131362660
            ViewFinder.findChildViewById(2131362660, view) as ConstraintLayout? ?: return@run
            missingId = 2131362802
            ViewFinder.findChildViewById(2131362802, view) as ImageView? ?: return@run
            missingId = 2131362902
            val feedbackBtn = ViewFinder.findChildViewById(2131362902, view) as TextView? ?: return@run
            missingId = 2131363800
            val languageCl = ViewFinder.findChildViewById(2131363800, view) as ConstraintLayout? ?: return@run
            missingId = 2131363804
            ViewFinder.findChildViewById(2131363804, view) as TextView? ?: return@run
            missingId = 2131363805
            val languageText = ViewFinder.findChildViewById(2131363805, view) as TextView? ?: return@run
            missingId = 2131365099
            val roomInfoCl = ViewFinder.findChildViewById(2131365099, view) as ConstraintLayout? ?: return@run
            missingId = 2131365104
            val nickname = ViewFinder.findChildViewById(2131365104, view) as TextView? ?: return@run
            missingId = 2131365105
            ViewFinder.findChildViewById(2131365105, view) as TextView? ?: return@run
            missingId = 2131365118
            ViewFinder.findChildViewById(2131365118, view) as TextView? ?: return@run
            missingId = 2131365558
            val recyclerView = ViewFinder.findChildViewById(2131365558, view) as RecyclerView? ?: return@run
            missingId = 2131366146
            ViewFinder.findChildViewById(2131366146, view) as TextView? ?: return@run
            // Reached only when every lookup succeeded; the inflated root must itself be a
            // ConstraintLayout or this cast throws.
            return CreatePartyBinding(
                view as ConstraintLayout,
                back, topBar, cover, createBtn, feedbackBtn,
                languageCl, languageText, roomInfoCl, nickname, recyclerView
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no themes the activity closes at once, before it registers on the EventBus or wires
        // any view.
        if (partyThemeList.isEmpty()) {
            finish()
            return
        }
        EventBus.getDefault().register(this)
        // The numbers given to CreatePartyClickListener differ for each view: language 0, create
        // 1, back 2, room info 3, cover 4, feedback 5.
        binding.back.setOnClickListener(CreatePartyClickListener(binding.back, this, 2))
        loadImageSimple(avatar, binding.cover)
        binding.nickname.text = LoginModel.currentUser.nickname
        binding.roomInfoCl.setOnClickListener(
            CreatePartyClickListener(
                binding.roomInfoCl,
                this,
                3
            )
        )

        binding.cover.setOnClickListener(CreatePartyClickListener(binding.cover, this, 4))
        binding.topBar.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0)
        // Loading is hidden in both branches. Code 0 counts as success: file_id is asserted
        // non-null with !! and becomes the new avatar. Any other code shows errorMsg if one is
        // present.
        LiveDataUtils.observe(this, viewModel.picResult) {
            hideLoading()
            if (it.code == 0) {
                avatar = it.file_id!!
                binding.cover.loadImage(avatar)
            } else {
                it.errorMsg?.let { it -> ToastUtils.showToast(it) }
            }
        }
        // Codes -2 and -666 only hide the loading indicator. Other codes show the message, with
        // party_room_photo_error passed for -9999 and party_room_photo_error_toast otherwise.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            if (it.code != -2 && it.code != -666) {
                it.message?.let { it1 ->
                    ToastUtils.showToast(
                        it1,
                        if (it.code == -9999) R.string.party_room_photo_error else R.string.party_room_photo_error_toast
                    )
                }
            }
        }
        // Each theme is wrapped with a flag that is true only at DEFAULT_INDEX; with three themes
        // the flags are true, false, false.
        val adapter = PartyThemeAdapter(R.layout.party_theme_item_v2)
        adapter.C(partyThemeList.mapIndexed { index, it ->
            PartyThemeInfoItem(it, index == DEFAULT_INDEX)
        }.toMutableList())
        binding.recyclerView.adapter = adapter
        // Span count 2 must match the first argument of GridSpacingDecoration; both spacings are
        // 10 dp converted to pixels.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2)
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                2,
                DensityUtils.dpToPx(binding.recyclerView, 10f), DensityUtils.dpToPx(binding.recyclerView, 10f)
            )
        )

        // The user's first language becomes the initial choice, and a null or empty list falls
        // back to "en" / "English". Both fields are non-null afterwards, which
        // LanguageListCallback relies on with !!.
        val languages = LoginModel.currentUser.languages
        if (!languages.isNullOrEmpty()) {
            languageCode = languages[0].code
            languageName = languages[0].name
        } else {
            languageCode = "en"
            languageName = "English"
        }

        binding.languageText.text = languageName
        binding.languageCl.setOnClickListener(CreatePartyClickListener(binding.languageCl, this, 0))
        binding.createBtn.setOnClickListener(CreatePartyClickListener(binding.createBtn, this, 1))
        binding.feedbackBtn.setOnClickListener(
            CreatePartyClickListener(
                binding.feedbackBtn,
                this,
                5
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so events stop reaching onPartyNameChange once
        // the activity is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replaces the nickname label with the event's name; it is delivered only while the activity
     * is registered.
     */
    @Subscribe
    fun onPartyNameChange(event: NamedValue) {
        binding.nickname.text = event.name
    }
}
