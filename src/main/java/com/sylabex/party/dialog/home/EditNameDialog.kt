/*
 * Edits the user's nickname and bio inside a dialog fragment. onCreateView builds the binding, and
 * every later member depends on it. onViewCreated reads the arguments, posts an analytics event
 * and wires the observers, watchers and listeners. It then pre-fills the fields from the UserInfo
 * argument. Saving goes through the activity-scoped PartyHomeModel: a new virtualUserInfo updates
 * LoginModel.currentUser, posts UpdateNameEvent and dismisses the dialog. An errorResult hides the
 * loading state and shows the error as a toast. When enable_bio_at is on, typing @ in the bio
 * opens BioMentionDialog, limited to the mention slots still free.
 */
package com.sylabex.party.dialog.home

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.work.n_2
import app.ui.binding.MultiLayoutBinding3
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.LengthLimitTextWatcher
import com.sylabex.party.R
import com.sylabex.party.dialog.NewlineInputFilter
import com.sylabex.party.dialog.mine.BioMentionDialog
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.MentionSelectionWatcher
import com.sylabex.party.util.PartyBioMentionHelper
import com.sylabex.party.viewmodels.PartyHomeModel
import events.UpdateNameEvent
import helper.ViewHelper
import kotlin.jvm.internal.Ref
import ui.textwatch.MultiTextWatcher
import org.greenrobot.eventbus.EventBus

class EditNameDialog : EditNameDialogBase() {

    /**
     * Enables confirm only when d_2.y returns true for both the name field and the bio field.
     */
    fun updateSaveButton() {
        binding.confirmButton.isEnabled = d_2.y(binding.editName) && d_2.y(binding.editBio)
    }

    companion object {
        const val ZERO_INDEX = 0
        /**
         * JvmStatic exposes this as a static method, so Java callers can call it without the
         * companion instance.
         */
        @JvmStatic
        fun updateSaveButton(dialog: EditNameDialog) = dialog.updateSaveButton()
    }

    /**
     * Scoped to the hosting activity, so results the model posts there reach the observers
     * registered below.
     */
    val viewModel: PartyHomeModel by activityViewModels()
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException, and
     * onDismiss reads it too.
     */
    lateinit var binding: MultiLayoutBinding3
    var source = ""
    /**
     * A value of 1 sets the selected state on the rows, titles and fields in onViewCreated.
     */
    var uiStyle = 0
    var userInfo: UserInfo? = null
    /**
     * Upper limit on PartyBioMentionSpan instances in the bio.
     */
    val maxMentionCount = 10
    /**
     * Keeps the last opened mention dialog so that a second @ does not open another while it is
     * added.
     */
    var mentionDialog: BioMentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserSheetDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewRoot = inflater.inflate(R.layout.layout_dialog_non_family_member_edit_name, null, false)
        // Every view of the layout is required; the first missing one is reported by its id
        var missingId = R.id.bio_count
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // holds that view's id. For example, a missing edit_name leaves R.id.edit_name.
        val bioCount = ViewHelper.findChildViewById(R.id.bio_count, viewRoot) as TextView?
        if (bioCount != null) {
            missingId = R.id.bio_title
            val bioTitle = ViewHelper.findChildViewById(R.id.bio_title, viewRoot) as TextView?
            if (bioTitle != null) {
                missingId = R.id.edit_bio
                val editBio = ViewHelper.findChildViewById(R.id.edit_bio, viewRoot) as SelectionEditText?
                if (editBio != null) {
                    missingId = R.id.edit_name
                    val editName = ViewHelper.findChildViewById(R.id.edit_name, viewRoot) as EditText?
                    if (editName != null) {
                        missingId = R.id.edit_name_clear
                        val editNameClear = ViewHelper.findChildViewById(R.id.edit_name_clear, viewRoot)
                        if (editNameClear != null) {
                            missingId = R.id.name_count
                            val nameCount = ViewHelper.findChildViewById(R.id.name_count, viewRoot) as TextView?
                            if (nameCount != null) {
                                missingId = R.id.name_row
                                val nameRow = ViewHelper.findChildViewById(R.id.name_row, viewRoot) as LinearLayout?
                                if (nameRow != null) {
                                    missingId = R.id.name_title
                                    val nameTitle = ViewHelper.findChildViewById(R.id.name_title, viewRoot) as TextView?
                                    if (nameTitle != null) {
                                        missingId = R.id.row_bio
                                        val bioRow = ViewHelper.findChildViewById(R.id.row_bio, viewRoot) as LinearLayout?
                                        if (bioRow != null) {
                                            missingId = R.id.title
                                            val title = ViewHelper.findChildViewById(R.id.title, viewRoot) as TextView?
                                            if (title != null) {
                                                missingId = R.id.tv_confirm
                                                val confirmButton = ViewHelper.findChildViewById(R.id.tv_confirm, viewRoot) as TextView?
                                                if (confirmButton != null) {
                                                    // The cast throws ClassCastException if the layout
                                                    // root is not a LinearLayout.
                                                    binding = MultiLayoutBinding3(
                                                        viewRoot as LinearLayout, bioCount, bioTitle, editBio, editName,
                                                        editNameClear, nameCount, nameRow, nameTitle, bioRow, title, confirmButton
                                                    )
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form of the id for the exception message.
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Empties the bio field's listener collection before the normal dismissal runs.
        binding.editBio.listeners?.clear()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty source, style 0 and a null userInfo.
        source = arguments?.getString("source").orEmpty()
        uiStyle = arguments?.getInt("uiStyle") ?: 0
        // The safe cast gives null when the stored value is not a UserInfo.
        userInfo = arguments?.getSerializable("userInfo") as? UserInfo

        val event = n_2.m()
        event.setPageName("personal")
        event.setPageElement("name_bio")
        event.setCampaign("common")
        event.post()
        if (uiStyle == 1) {
            listOf(
                binding.nameRow,
                binding.bioTitle,
                binding.nameTitle,
                binding.bioRow,
                binding.editName,
                binding.bioCount,
                binding.editBio
            ).forEach {
                it.isSelected = true
            }
        }

        LiveDataUtils.observe(this, viewModel.virtualUserInfo) {

            // Ignores values that arrive while the base dialog is not showing, so they cause no
            // toast or dismissal.
            if (!isBaseDialogShowing()) {
                return@observe
            }

            val currentUser = LoginModel.currentUser
            // The non-null assertion throws if the LiveData carries null.
            currentUser.virtual_user_info = it!!
            currentUser.nickname = it.nickname
            currentUser.bio = it.bio

            // Posted after currentUser is updated, so subscribers that read it see the new name
            // and bio.
            EventBus.getDefault().post(UpdateNameEvent())

            ToastUtils.showToast("save success", 0, 3)
            hideLoading()
            dismiss()
        }

        LiveDataUtils.observe(this, viewModel.errorResult) {
            hideLoading()
            it.message?.let { message -> ToastUtils.showToast(message, 0, 3) }
        }

        // Starts disabled until updateSaveButton enables it.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnClickListener(EditNameClickListener(this, 0))

        // Mutable holders shared with LengthLimitTextWatcher, which can read and update them
        // across callbacks.
        val firstObjectRef = Ref.ObjectRef<CharSequence>()
        val secondObjectRef = Ref.ObjectRef<android.text.SpannableStringBuilder>()
        val firstIntRef = Ref.IntRef()
        val secondIntRef = Ref.IntRef()
        // The same watcher instance goes to MentionUsersHandler as well as to the bio field.
        val bioWatcher = LengthLimitTextWatcher(firstObjectRef, firstIntRef, this, secondIntRef, secondObjectRef, 1)
        if (AppConfigManager.getAppConfig().enable_bio_at) {
            binding.editBio.addSelectionChangeListener(MentionSelectionWatcher(binding.editBio) onInputAt@{ atPosition: Int, _: Int ->
                val text = binding.editBio.text
                var mentionCount = 0
                if (text != null) {
                    // Counts the mention spans across the whole bio text.
                    mentionCount = text.getSpans(0, text.length, PartyBioMentionSpan::class.java).size
                }
                // A bio holds at most maxMentionCount mentions
                if (mentionCount >= maxMentionCount) return@onInputAt

                // Stops a second dialog from opening while one is still attached.
                if (mentionDialog?.isAdded == true) {
                    return@onInputAt
                }

                val context = requireContext()
                // Worked example: with 7 mentions already present, the dialog may add at most 10 -
                // 7 = 3.
                val remainingCount = maxMentionCount - mentionCount
                val listener = MentionUsersHandler(this, atPosition, bioWatcher)
                val dialog = BioMentionDialog()
                dialog.maxCount = remainingCount
                dialog.listener = listener
                ViewHelper.showDialog(context, dialog)
                mentionDialog = dialog
            })
        }

        binding.editName.addTextChangedListener(MultiTextWatcher(this, 16))
        binding.editBio.addTextChangedListener(bioWatcher)

        // Replaces any existing filters; names are capped at 30 characters, with
        // NewlineInputFilter applied first.
        val filters = arrayOf<InputFilter>(NewlineInputFilter(1), InputFilter.LengthFilter(30))
        binding.editName.filters = filters
        binding.clearButton.setOnClickListener(EditNameClickListener(this, 1))

        // The watchers are registered before this pre-fill, so setText passes the initial text
        // through them.
        userInfo?.let { user ->
            binding.editName.setText(user.nickname)
            binding.editName.setTypeface(null, Typeface.BOLD)
            val bio = PartyBioMentionHelper.getBioWithMentions(user, PartyBioMentionHelper.createDefaultMentionFactory(user) {
            })
            binding.editBio.setText(bio)
        }
    }

    /**
     * Always returns false for this dialog.
     */
    override fun isNotFamilyMemberDialog() = false
}
