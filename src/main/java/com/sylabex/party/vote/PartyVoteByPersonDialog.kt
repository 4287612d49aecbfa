/*
 * A dialog fragment builds its own view binding by looking up a fixed set of required child views,
 * and throws an error naming the first one it cannot find. Once the view exists, it reads the
 * current party session and closes itself if there is none. It then observes the view model's
 * result and error events, limits and watches the text field, and fills a four-column grid with
 * duration choices. Every listener and adapter reads the `binding` set in `onCreateView`, so that
 * method must finish before any of them run, and `canSubmit` reads `selectedUsers`, which other
 * code fills.
 */
package com.sylabex.party.vote

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.MultiLayoutBinding
import app.gift.adapter.GiftPanelAdapter
import ui.textwatch.MultiTextWatcher
import views.ViewFinder
import java.util.Date

class PartyVoteByPersonDialog : PartyVoteByPersonDialogBase() {
    @JvmField
    var date: Date? = null
    /**
     * Set in `onViewCreated` from the model's current session; it stays null when there was no
     * session, because the dialog then closes without assigning it.
     */
    @JvmField
    var party: PartySession? = null
    /**
     * Created in `onViewCreated` and replaced each time the view is rebuilt, so it and
     * `voteAdapter` are null before the first view exists.
     */
    @JvmField
    var durationAdapter: GiftPanelAdapter? = null

    /** The duration row, under the name the shared click handler uses. */
    val voteAdapter: GiftPanelAdapter? get() = durationAdapter
    @JvmField
    var selectedUsers = mutableListOf<Any>()
    /**
     * If anything reads this before `onCreateView` assigns it, Kotlin throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: MultiLayoutBinding
    /**
     * Scoped to this fragment and created lazily on first access, which happens inside
     * `onViewCreated`.
     */
    val viewModel: PartyVoteModel by viewModels()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    // True once the title has non-blank text and at least two entries are selected.
    fun canSubmit(): Boolean {
        // The cast throws `ClassCastException` if the view is not an `EditText`; a title of only
        // spaces trims to empty, so the result is false.
        val text = (binding.avatarView as EditText).text
        return text.trim().isNotEmpty() && selectedUsers.size >= 2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the fragment machinery adds the returned root
        // later.
        val view = inflater.inflate(2131558770, null, false)
        // Tracks the id looked up last, so a missing view can be reported by name.
        var id = 2131362486
        val constraintLayout = ViewFinder.findChildViewById(2131362486, view) as ConstraintLayout?
        if (constraintLayout != null) {
            id = 2131362851
            val editText = ViewFinder.findChildViewById(2131362851, view) as EditText?
            if (editText != null) {
                id = 2131365147
                val recyclerView = ViewFinder.findChildViewById(2131365147, view) as RecyclerView?
                if (recyclerView != null) {
                    id = 2131365434
                    val switchCompat = ViewFinder.findChildViewById(2131365434, view) as SwitchCompat?
                    if (switchCompat != null) {
                        id = 2131365776
                        val textView1 = ViewFinder.findChildViewById(2131365776, view) as TextView?
                        if (textView1 != null) {
                            id = 2131366138
                            val textView2 = ViewFinder.findChildViewById(2131366138, view) as TextView?
                            if (textView2 != null) {
                                id = 2131366181
                                val textView3 = ViewFinder.findChildViewById(2131366181, view) as TextView?
                                if (textView3 != null) {
                                    id = 2131366182
                                    val textView4 = ViewFinder.findChildViewById(2131366182, view) as TextView?
                                    if (textView4 != null) {
                                        id = 2131366183
                                        val textView5 = ViewFinder.findChildViewById(2131366183, view) as TextView?
                                        if (textView5 != null) {
                                            id = 2131366188
                                            val textView6 = ViewFinder.findChildViewById(2131366188, view) as TextView?
                                            if (textView6 != null) {
                                                id = 2131366189
                                                val textView7 = ViewFinder.findChildViewById(2131366189, view) as TextView?
                                                if (textView7 != null) {
                                                    id = 2131366190
                                                    val textView8 = ViewFinder.findChildViewById(2131366190, view) as TextView?
                                                    if (textView8 != null) {
                                                        // Reached only when all twelve lookups succeed; the
                                                        // cast throws if the inflated root is not a
                                                        // `ConstraintLayout`.
                                                        val created = MultiLayoutBinding(
                                                            view as ConstraintLayout, constraintLayout, editText,
                                                            recyclerView, switchCompat, textView1, textView2,
                                                            textView3, textView4, textView5, textView6,
                                                            textView7, textView8
                                                        )
                                                        // Stored before returning because `onViewCreated`
                                                        // and `canSubmit` read `binding`.
                                                        binding = created
                                                        return created.root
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
        }
        // Reached only after a lookup returned null; `getResourceName` itself throws
        // `Resources.NotFoundException` for an unknown id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session the dialog is dismissed and the method returns, so no observer, filter
        // or listener is set up.
        val party = PartyModel.getInstance().currentSession ?: dismissAllowingStateLoss().let {
            return
        }
        this.party = party
        viewModel.run {
            // A creation result hides the loading indicator and closes the dialog.
            LiveDataUtils.observe(this@PartyVoteByPersonDialog, createVoteResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            LiveDataUtils.observe(this@PartyVoteByPersonDialog, errorEvent) {
                hideLoading()
                // A toast is shown only when the error carries a message; otherwise only the
                // loading indicator is hidden.
                it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) }
            }
        }
        (binding.avatarView as EditText).filters = arrayOf(InputFilter.LengthFilter(40))
        (binding.avatarView as EditText).addTextChangedListener(MultiTextWatcher(this, 24))
        durationAdapter = GiftPanelAdapter(2)
        (binding.titleView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 4)
        durationAdapter?.C(listOf("3 mins", "5 mins", "10 mins", "Other"))
        // The dispatcher gets this dialog and the code 25; the shared click handler reaches the
        // same adapter through `voteAdapter`.
        durationAdapter?.o = ClickDispatcher(this, 25)
        (binding.titleView as RecyclerView).adapter = durationAdapter
        (binding.listView as TextView).setOnClickListener(
            PartyVoteByPersonClickListener(this, 0)
        )
        (binding.subtitleView as TextView).setOnClickListener(
            PartyVoteByPersonClickListener(this, 1)
        )
        (binding.detailView as TextView).setOnClickListener(VoteDialogClickListener(1))
    }
}
