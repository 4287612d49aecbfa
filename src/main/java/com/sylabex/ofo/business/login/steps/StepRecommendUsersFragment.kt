/*
 * Shows a grid of recommended users during sign-up, all of them preselected, and lets the user
 * toggle each one before following the selected users in one batch request. onCreateView binds the
 * required child views into binding. onViewCreated and onItemChildClick then dereference binding
 * with !!, so both rely on onCreateView having run first. onViewCreated loads the users into the
 * AvatarAdapter and keeps the Next label in step with the adapter's selected count through
 * updateNextButton. Tapping Next issues the follow request and asks RegisterActivity to advance.
 */
package com.sylabex.ofo.business.login.steps

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import app.ui.binding.FragmentPhotoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.bill.RecommendUser
import com.sylabex.compat.BaseFragment2
import com.sylabex.compat.DensityUtils.dp
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.ranking.ToastUtils
import ui.grid.GridSpacingDecoration
import kotlin.jvm.internal.s_2
import views.ViewFinder

class StepRecommendUsersFragment : BaseFragment2() {

    /**
     * Null until onCreateView binds every required view; each later access uses !!, so touching it
     * before then throws.
     */
    var binding: FragmentPhotoBinding? = null

    companion object {
        const val DEFAULT_COUNT = 0
        /**
         * With a count above DEFAULT_COUNT this shows "Next (Selected n)" with only "Next" bold;
         * otherwise it shows a plain bold "Next" in grey. For example, 3 gives "Next (Selected 3)"
         * with characters 0 to 4 bold and the rest normal, and 0 gives grey "Next".
         */
        fun TextView.updateNextButton(selectedCount: Int) {
            if (selectedCount > DEFAULT_COUNT) {
                val nextText = "Next (Selected $selectedCount)"
                // The spans split at "Next".length, which is 4, so they stay aligned only while
                // nextText begins with "Next".
                val spannableString = SpannableStringBuilder(nextText)

                // 应用 Next 文本的颜色 #FFFFFF
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    0,
                    "Next".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 应用 Next 文本的加粗样式
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    "Next".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 应用后面文本的颜色 #FFFFFF
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    "Next".length,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 取消后面文本的加粗样式
                spannableString.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    "Next".length,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                this.text = spannableString
            } else {
                val nextText = "Next"
                val spannableString = SpannableStringBuilder(nextText)

                // 应用 Next 文本的颜色 #FFB3BAC5
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFB3BAC5")),
                    0,
                    nextText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 应用 Next 文本的加粗样式
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    nextText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                this.text = spannableString
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, and the cast further down requires the layout's
        // root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_recommend_users, null, false)
        // Bind the required child views; a missing one fails with its resource name
        var missingId = 2131364424
        val next = ViewFinder.findChildViewById(2131364424, view) as TextView?
        if (next != null) {
            missingId = 2131365139
            val recyclerView = ViewFinder.findChildViewById(2131365139, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = 2131365407
                val label = ViewFinder.findChildViewById(2131365407, view) as TextView?
                if (label != null) {
                    missingId = 2131365590
                    // This fourth view is only checked for presence; it is not passed to the
                    // binding.
                    if (ViewFinder.findChildViewById(2131365590, view) as TextView? != null) {
                        val layout = view as ConstraintLayout
                        binding = FragmentPhotoBinding(layout, next, recyclerView, label, 6)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the RecyclerView's context when the fragment has no context.
        val context = context ?: binding!!.recyclerView.context

        val layoutManager = GridLayoutManager(context, 3)
        binding!!.recyclerView.layoutManager = layoutManager

        val adapter = AvatarAdapter(R.layout.item_recommend_user, null)
        adapter.setOnItemChildClickListener { _, itemView, position ->
            itemView.onItemChildClick(adapter, position)
        }
        binding!!.recyclerView.adapter = adapter
        val spDp = dp(20f)
        val lpDp = dp(32f)
        // The column count of 3 matches the GridLayoutManager's span count, so the spacing lines
        // up with the grid columns.
        binding!!.recyclerView.addItemDecoration(GridSpacingDecoration(3, spDp, lpDp))

        RequestHelper.request(s_2.j(this), {
            RequestHelper.api.create(OfoApiService::class.java).getRecommendUsersForRegister()
        }, {
            // A null response or a missing list gives an empty grid and a grey "Next". Every
            // returned user is marked selected, so the label's count starts at the list size.
            val users = it?.users.orEmpty().map { user ->
                user.copy(selected = true)
            }.toMutableList()
            (binding!!.recyclerView.adapter as AvatarAdapter).setList(users)
            binding!!.next.updateNextButton(users.size)
        }, {
            // Errors without a message show no toast.
            it.message?.let { message ->
                ToastUtils.show(0, message, false)
            }
        })

        binding!!.next.setOnClickListener {
            // Follow the users that are still selected
            val list = (binding!!.recyclerView.adapter as AvatarAdapter).data
                .filter { user -> user.selected }
                .map { user -> user.userId }
            // If every user was deselected, the request is still made, with an empty uids list.
            RequestHelper.request(s_2.j(this), {
                RequestHelper.api.create(PartyApi::class.java).batchFollow(
                    mapOf(
                        Pair("uids", list),
                        Pair("source", "rec_user_for_register")
                    )
                )
            }, {
                // The success result is only logged; the screen changes through the nextStep call
                // below.
                Log.d("StepRecommendUsersFragment", "welcome")
            }, { error ->
                error.message?.let { message ->
                    ToastUtils.show(0, message, false)
                }
            })
            // As RegisterStepClickListener's type 2 does: the follow is sent and the sign-up moves on.
            (activity as? RegisterActivity)?.nextStep()
        }

        // A page event with the page name and campaign is sent each time onViewCreated runs.
        val event = n_2.m()
        event.pageName("rec_users")
        event.campaign("register")
        event.send()
    }

    private fun View.onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {

        // The item is replaced by a copy with selected flipped, not changed in place, and the row
        // is then redrawn. Example: tapping a selected user at position 2 stores an unselected
        // copy at index 2.
        val user = (adapter as AvatarAdapter).getItem(position)
            .let { it.copy(selected = !it.selected) }

        adapter.data[position] = user
        adapter.notifyItemChanged(position)

        // The count is taken again from the whole list rather than adjusted by one, so the label
        // stays correct whatever the order of taps.
        binding!!.next.updateNextButton(adapter.data.count { it.selected })

    }
}
