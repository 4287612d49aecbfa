/*
 * A dialog fragment for editing the current user's bio, where other users can be mentioned and
 * mention spans are kept out of the character count. onCreateView inflates the layout, checks that
 * each required child view exists and wraps them in a binding. onViewCreated fills the editor from
 * LoginModel.currentUser, wires the text watcher, filters and listeners, and observes the shared
 * PartyHomeModel. When it emits a new VirtualInfo, that value is copied into currentUser and the
 * dialog closes. The fragment registers on EventHub so a UserNicknameEvent can insert a mention.
 * That event is handled only while the watcher created in onViewCreated is still set.
 */
package com.sylabex.party

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.binding.PartyBoostBinding
import bus.EventHub
import bus.OnBusEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.MentionSelectionWatcher
import com.sylabex.party.util.MentionSpanFactory
import com.sylabex.party.util.PartyBioMentionHelper
import com.sylabex.party.viewmodels.PartyHomeModel
import events.UpdateNameEvent
import events.UserNicknameEvent
import kotlin.jvm.internal.Ref
import views.ViewFinder

class EditBioDialogV2 : HiltFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * still exists.
     */
    var binding: PartyBoostBinding? = null
    val viewModel: PartyHomeModel by activityViewModels()
    val maxLength = 10
    /**
     * Created in onViewCreated and nulled in onDestroyView; onSelectedMentionUser does nothing
     * while this is null.
     */
    private var textWatcher: LengthLimitTextWatcher? = null

    companion object {
        private const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NO_FLAGS is 0, so only the PartyDialog theme changes the dialog's look.
        setStyle(NO_FLAGS, R.style.PartyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onDestroyView, so bus events reach this fragment only
        // while its view is alive.
        EventHub.getDefault().register(this)
        val view = inflater.inflate(R.layout.dialog_edit_bio, null, false)
        // Bind the required child views; fail with the id of the first one that is missing
        var missingId = 2131362066
        val iconView = ViewFinder.findChildViewById(2131362066, view) as ImageView?
        if (iconView != null) {
            missingId = 2131362227
            val titleView = ViewFinder.findChildViewById(2131362227, view) as TextView?
            if (titleView != null) {
                missingId = 2131362803
                val chartView = ViewFinder.findChildViewById(2131362803, view) as SelectionEditText?
                if (chartView != null) {
                    missingId = 2131363917
                    val contentLayout = ViewFinder.findChildViewById(2131363917, view) as ConstraintLayout?
                    if (contentLayout != null) {
                        missingId = 2131365895
                        val countView = ViewFinder.findChildViewById(2131365895, view) as TextView?
                        if (countView != null) {
                            // Built only after all five lookups succeed, so every view passed in
                            // is non-null.
                            binding = PartyBoostBinding(
                                view as ConstraintLayout, iconView, titleView, chartView,
                                contentLayout, countView, 4
                            )
                            return binding!!.asConstraintLayout()
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.asConstraintLayout().isSelected = true

        // The bio is rebuilt with mention spans, so existing mentions show as spans instead of
        // plain text.
        PartyBioMentionHelper.getBioWithMentions(
            LoginModel.currentUser,
            PartyBioMentionHelper.createDefaultMentionFactory(LoginModel.currentUser, { })
        ).also { (binding!!.chartView as SelectionEditText).setText(it) }

        // For example, a 20-character bio with one 8-character mention shows "12/150". An empty
        // bio shows "0/150" and disables titleView.
        val initialText = (binding!!.chartView as SelectionEditText).text
        (binding!!.countView as TextView).text = "${getTextCount(initialText)}/150"
        (binding!!.titleView as TextView).isEnabled = !initialText.isNullOrEmpty()

        (binding!!.chartView as SelectionEditText).post(PostedRunnable(this, 1))

        // These Ref boxes are mutable cells passed to the watcher, letting its callbacks share
        // values between edits.
        val beforeText = Ref.ObjectRef<CharSequence>()
        val afterText = Ref.ObjectRef<android.text.SpannableStringBuilder>()
        val start = Ref.IntRef()
        val count = Ref.IntRef()

        textWatcher = LengthLimitTextWatcher(beforeText, start, this, count, afterText, 0)
        textWatcher?.let { (binding!!.chartView as SelectionEditText).addTextChangedListener(it) }

        (binding!!.chartView as SelectionEditText).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        (binding!!.titleView as TextView).setOnClickListener(PartyClickListener4(this, 3))

        // Emissions are skipped unless the dialog is showing. Otherwise the global user is
        // updated, UpdateNameEvent tells other subscribers, and the dialog closes.
        viewModel.virtualUserInfo.observe(viewLifecycleOwner, Observer<VirtualInfo?> { info ->
            if (!isBaseDialogShowing()) return@Observer
            LoginModel.currentUser.virtual_user_info = info!!
            LoginModel.currentUser.nickname = info.nickname
            LoginModel.currentUser.bio = info.bio
            EventHub.getDefault().post(UpdateNameEvent())
            ToastUtils.showToast("save success")
            hideLoading()
            dismiss()
        })

        // A failed request only hides the loading state; the toast appears only when the error
        // carries a message.
        viewModel.error.observe(viewLifecycleOwner, Observer<LitNetError> {
            hideLoading()
            it.message?.let { message -> ToastUtils.showToast(message) }
        })

        val iconView: View = binding!!.iconView as ImageView
        iconView.setOnClickListener(ViewClickListener(iconView, this, 1))

        val chartView = binding!!.chartView as SelectionEditText
        // Both selection callback arguments are ignored; the watcher itself acts on selection
        // changes.
        chartView.addSelectionChangeListener(MentionSelectionWatcher(chartView, { _: Int, _: Int -> }))
    }

    // Mention spans don't count toward the 150-character limit.
    private fun getTextCount(text: CharSequence?): Int {
        var count = 0
        if (TextUtils.isEmpty(text)) return 0
        // A copy of the text is made, so reading spans never touches the editor's own Editable.
        val textWithoutExtraSpaces = SpannableStringBuilder(text)

        val quoteSpans = textWithoutExtraSpaces.getSpans(0, textWithoutExtraSpaces.length, PartyBioMentionSpan::class.java)
        // Adds up the length of each mention span; with two spans of 5 and 7 characters, spanCount
        // is 12.
        val spanCount = quoteSpans.sumOf {
            textWithoutExtraSpaces.getSpanEnd(it) - textWithoutExtraSpaces.getSpanStart(it)
        }
        count = textWithoutExtraSpaces.length - spanCount
        return count
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the activity and view still exist, before super tears the
        // view down.
        activity?.let { activity ->
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
        }
        super.onDestroyView()
        textWatcher = null
        EventHub.getDefault().unregister(this)
        // Cleared last, after the watcher and bus registration, so nothing left here still points
        // to the old views.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing can come from a dismiss call as well as from view teardown, so the keyboard is
        // hidden here too.
        activity?.let { activity ->
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
        }
        super.onDismiss(dialog)
    }

    @OnBusEvent
    fun onSelectedMentionUser(event: UserNicknameEvent) {
        try {
            // A null watcher (no view) makes the handler return without touching binding.
            textWatcher?.let { watcher ->
                PartyBioMentionHelper.insertAtUser(
                    binding!!.chartView as SelectionEditText,
                    watcher,
                    event.nickname.orEmpty(),
                    event.uid,
                    MentionSpanFactory(
                        event.uid,
                        { },
                        Color.parseColor("#FFDD59F5"),
                        1
                    )
                )
            } ?: return
        } catch (e: Exception) {
            // Any failure while inserting is only logged, so the dialog stays open with the text
            // unchanged by this handler.
            LogUtils.logError("EditNameDialog", "onSelectUsers: $e")
        }
    }
}
