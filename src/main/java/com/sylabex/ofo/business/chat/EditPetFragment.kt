/*
 * Builds the screen where the current user edits their pet's nickname and avatar. onCreateView
 * inflates the layout, resolves every required view and wraps them in a VariantViewBinding. The
 * extension properties at the end expose those views by role. onViewCreated fills the views from
 * LoginModel.currentUser, attaches listeners that get this fragment and can use its avatar,
 * selectedIndex and loading state, and watches the view model's petResult and error streams. When
 * the pet's change value is 0, a pet picker is also set up from the app config, and the screen
 * closes itself if there is no usable pet list.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.k_2
import androidx.fragment.app.viewModels
import app.context.AppHelper
import com.sylabex.config.AppConfigManager
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.VariantViewBinding
import image.loadImage
import tracking.EventSender
import viewbinding.ViewLookup
import ui.textwatch.MultiTextWatcher

class EditPetFragment : HiltChatFragmentBaseTwo() {

    /**
     * Assigned only in onCreateView, so onViewCreated, and anything else that reads it, must run
     * after view creation or the lateinit access throws.
     */
    lateinit var binding: VariantViewBinding
    val viewModel: LoginViewModel by viewModels()
    /**
     * Read once when the fragment is constructed; it sets the loaded image and decides which pet
     * in the list starts out selected.
     */
    var avatar = LoginModel.currentUser.pet_info?.avatar.orEmpty()
    /**
     * Stays -1 unless the loop in onViewCreated finds a pet whose file id equals avatar.
     */
    var selectedIndex = -1
    /**
     * Both observers reset this to false, so any request that ends, in success or failure, ends
     * the loading state.
     */
    var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, and the root is later cast to LinearLayout, so the layout's
        // top element must be a LinearLayout.
        val view = inflater.inflate(2131558837, null, false)
        // Views are looked up in order; the first one missing aborts the inflation.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup is cast to a nullable type, and the elvis throws an exception that names the
        // missing id's resource, so a changed layout fails here rather than in a later cast.
        val firstImage = ViewLookup.findViewById(2131362503, view) as ImageView?
            ?: throw missingView(2131362503)
        val contentLayout = ViewLookup.findViewById(2131362572, view) as ConstraintLayout?
            ?: throw missingView(2131362572)
        val secondImage = ViewLookup.findViewById(2131363632, view) as ImageView?
            ?: throw missingView(2131363632)
        val firstText = ViewLookup.findViewById(2131364417, view) as TextView?
            ?: throw missingView(2131364417)
        val secondText = ViewLookup.findViewById(2131364424, view) as TextView?
            ?: throw missingView(2131364424)
        val nicknameInput = ViewLookup.findViewById(2131364609, view) as EditText?
            ?: throw missingView(2131364609)
        val thirdText = ViewLookup.findViewById(2131364979, view) as TextView?
            ?: throw missingView(2131364979)
        // The root is passed twice to the binding, once as its root and once as a content slot.
        val rootLayout = view as LinearLayout
        val fourthText = ViewLookup.findViewById(2131365590, view) as TextView?
            ?: throw missingView(2131365590)
        // The arguments are matched by position, so their order must follow the VariantViewBinding
        // constructor.
        binding = VariantViewBinding(
            rootLayout,
            firstImage,
            contentLayout,
            secondImage,
            firstText,
            secondText,
            nicknameInput,
            thirdText,
            rootLayout,
            fourthText
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A success clears loading, shows a confirmation toast and closes the screen.
        LiveDataUtils.observe(this, viewModel.petResult) {
            loading = false
            hideLoading()
            val message = AppHelper.getContext().getString(2131886641)
            ToastUtils.showToast(message, 2131690913, 2)
            dismissAllowingStateLoss()
        }
        // An error only shows a toast when it has a message, and the screen stays open; code -9999
        // picks one icon resource and any other code picks another.
        LiveDataUtils.observe(this, viewModel.error) {
            loading = false
            hideLoading()
            it.message?.let { msg ->
                ToastUtils.showToast(msg, if (it.code == -9999) 2131690911 else 2131690912, 2)
            }
        }

        val pet = LoginModel.currentUser.pet_info
        // A null pet takes the else branch, so the refresh control and tip are hidden and the
        // secondary text is replaced.
        if (pet != null && pet.change == 0) {
            (binding.refresh as TextView).visibility = View.VISIBLE
            binding.newChangePetInfoTip.visibility = View.VISIBLE
        } else {
            (binding.refresh as TextView).visibility = View.GONE
            binding.newChangePetInfoTip.visibility = View.GONE
            (binding.secondaryView as TextView).text = AppHelper.getContext().getString(2131887205)
        }


        (binding.bottomBar as LinearLayout).setOnClickListener(EditPetClickListener(this, 0))
        binding.rootLayout.setOnClickListener(
            EditPetClickListener(
                this,
                1
            )
        )
        (binding.rightColumn as EditText).setOnTouchListener(NicknameTouchListener(this))
        (binding.rightColumn as EditText).addTextChangedListener(MultiTextWatcher(this, 4))
        (binding.rightColumn as EditText).setText(LoginModel.currentUser.pet_info?.nickname.orEmpty())
        loadImage(binding.ivPet as ImageView, avatar)

        // Each of the three guards below closes the screen, sends the impression event and
        // returns, so the footer and cover listeners and the later impression are never set up on
        // those paths.
        if (pet != null && pet.change == 0) {
            val config = AppConfigManager.getAppConfig()
            if (config.pets == null) {
                dismissAllowingStateLoss()
                EventSender.send(
                    k_2.f("impr", "page_name", "chat_list"),
                    "page_element",
                    if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet",
                    "campaign",
                    "chat"
                )
                return
            }
            if ((com.google.android.gms.measurement.internal.a.m() as List<*>?).isNullOrEmpty() ||
                !com.google.android.gms.measurement.internal.a.C()
            ) {
                dismissAllowingStateLoss()
                EventSender.send(
                    k_2.f("impr", "page_name", "chat_list"),
                    "page_element",
                    if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet",
                    "campaign",
                    "chat"
                )
                return
            }
            // The cast is unchecked; the earlier guard only checks that the list is non-empty, not
            // what type its elements are.
            @Suppress("UNCHECKED_CAST")
            val petList = com.google.android.gms.measurement.internal.a.m() as List<PetSelection>
            if (petList.isEmpty()) {
                dismissAllowingStateLoss()
                EventSender.send(
                    k_2.f("impr", "page_name", "chat_list"),
                    "page_element",
                    if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet",
                    "campaign",
                    "chat"
                )
                return
            }
            // Preselect the pet whose file id matches the current avatar.
            petList.forEachIndexed { index, petSelection: PetSelection ->
                if (TextUtils.equals(petSelection.fileid, avatar)) {
                    selectedIndex = index
                }
            }
            (binding.refresh as TextView).setOnClickListener(ChatItemClickListener(1, this, petList))
        }

        (binding.footerView as TextView).setOnClickListener(
            EditPetClickListener(
                this,
                2
            )
        )
        (binding.coverImage as ImageView).setOnClickListener(
            EditPetClickListener(
                this,
                3
            )
        )
        // On the normal path this is the only impression sent; early returns send their own copy
        // instead.
        EventSender.send(
            k_2.f("impr", "page_name", "chat_list"),
            "page_element",
            if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet",
            "campaign",
            "chat"
        )
    }

    /**
     * page_element is read at click time, so a change to pet_info.change after the screen opens
     * shows up in later click events.
     */
    fun trackClick(type: String) {
        val event = GAEvent("click")
        event.put("page_name", "chat_list")
        event.put(
            "page_element",
            if (LoginModel.currentUser.pet_info?.change == 0) "choose_pet" else "edit_pet"
        )
        EventSender.send(event, "type", type, "campaign", "common")
    }

    companion object {
        const val FIRST_INDEX = 0
    }

}

// The pet editor's views in VariantViewBinding (its LinearLayout-rooted layout), by role.
internal val VariantViewBinding.bottomBar: Any get() = llContent
internal val VariantViewBinding.coverImage: Any get() = ivActRatio
internal val VariantViewBinding.ivPet: Any get() = llAvatar
/**
 * Unlike the other role properties, which are typed Any and must be cast at each use, this one is
 * already typed View, so callers need no cast.
 */
internal val VariantViewBinding.newChangePetInfoTip: View get() = tvNickName
internal val VariantViewBinding.refresh: Any get() = tvActName
internal val VariantViewBinding.rightColumn: Any get() = llTxtContent
internal val VariantViewBinding.secondaryView: Any get() = tvRatio
internal val VariantViewBinding.footerView: Any get() = vAvatar
