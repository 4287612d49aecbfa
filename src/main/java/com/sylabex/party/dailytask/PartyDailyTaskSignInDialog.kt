/*
 * Shows a seven-day sign-in reward dialog. onCreateView looks up each view by id into a
 * SignInViews holder, stores it in binding, and throws with the missing id's resource name if any
 * view is absent. onViewCreated then observes the view model's reward info, sign-in result and
 * error streams, requests the reward info, and wires the close and claim buttons. Each reward info
 * update restyles days one to six through bindDayTask and day seven inline, picking a current,
 * upcoming or completed look from sign_index and enable_sign. Claiming shows a loading state that
 * the result or error observer hides; a result opens a result dialog and closes this one.
 */
package com.sylabex.party.dailytask

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.work.n_2
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DayTaskItemBinding
import app.ui.binding.DayTaskSevenBinding
import util.ViewUtils

@AndroidEntryPoint
class PartyDailyTaskSignInDialog : Hilt_PartyDailyTaskSignInDialog() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The dialog's views, as onCreateView looks them up. */
    class SignInViews(
        val root: ConstraintLayout, val contentLayout: ConstraintLayout,
        val dayTask1: DayTaskItemBinding, val dayTask2: DayTaskItemBinding, val dayTask3: DayTaskItemBinding,
        val dayTask4: DayTaskItemBinding, val dayTask5: DayTaskItemBinding, val dayTask6: DayTaskItemBinding,
        val dayTask7: DayTaskSevenBinding, val closeView: ImageView, val claimView: ImageView, val titleView: TextView
    )

    /**
     * Assigned only by a complete lookup in onCreateView, so onViewCreated and the observers can
     * read it; reading it before that, or after onCreateView threw, fails.
     */
    lateinit var binding: SignInViews

    val viewModel: PartyDailyTasksViewModel by viewModels()

    /**
     * Called from onDismiss before the fragment's own dismiss handling; when null, dismissing does
     * nothing extra.
     */
    var dismissCallback: (()->Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.party_daily_task_sign_in_dialog, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var id = R.id.cl_content
        // Every missing lookup in this block does return@run, which jumps past the block to the
        // throw below while id still holds the id that failed. For example, if day_task_3 is
        // absent, id is R.id.day_task_3 and the message names that resource. Only a run with every
        // view found reaches the return inside the block.
        run {
            val contentLayout = ViewUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.day_task_1
            val dayTask1 = DayTaskItemBinding.bind(ViewUtils.findChildViewById(id, view) ?: return@run)
            id = R.id.day_task_2
            val dayTask2 = DayTaskItemBinding.bind(ViewUtils.findChildViewById(id, view) ?: return@run)
            id = R.id.day_task_3
            val dayTask3 = DayTaskItemBinding.bind(ViewUtils.findChildViewById(id, view) ?: return@run)
            id = R.id.day_task_4
            val dayTask4 = DayTaskItemBinding.bind(ViewUtils.findChildViewById(id, view) ?: return@run)
            id = R.id.day_task_5
            val dayTask5 = DayTaskItemBinding.bind(ViewUtils.findChildViewById(id, view) ?: return@run)
            id = R.id.day_task_6
            val dayTask6 = DayTaskItemBinding.bind(ViewUtils.findChildViewById(id, view) ?: return@run)
            id = R.id.day_task_7
            val dayTask7View = ViewUtils.findChildViewById(id, view) ?: return@run

            // The seventh day uses its own layout, whose children are looked up inside it
            var childId = R.id.iv_cover
            // The labelled inner run returns null at the first missing child, and the elvis below
            // then throws with childId, resolved through dayTask7View's resources. A missing child
            // of the seventh day is therefore reported here, not by the outer throw.
            val dayTask7 = run child@{
                val coverView = ViewUtils.findChildViewById(childId, dayTask7View) as ImageView? ?: return@child null
                childId = R.id.iv_diamond
                val diamondView = ViewUtils.findChildViewById(childId, dayTask7View) as ImageView? ?: return@child null
                childId = R.id.iv_sign
                val signView = ViewUtils.findChildViewById(childId, dayTask7View) as ImageView? ?: return@child null
                childId = R.id.tv_day
                val dayText = ViewUtils.findChildViewById(childId, dayTask7View) as TextView? ?: return@child null
                childId = R.id.tv_reward_1
                val rewardText1 = ViewUtils.findChildViewById(childId, dayTask7View) as TextView? ?: return@child null
                childId = R.id.tv_reward_2
                val rewardText2 = ViewUtils.findChildViewById(childId, dayTask7View) as TextView? ?: return@child null
                childId = R.id.tv_reward_3
                val rewardText3 = ViewUtils.findChildViewById(childId, dayTask7View) as TextView? ?: return@child null
                childId = R.id.tv_title
                val titleText = ViewUtils.findChildViewById(childId, dayTask7View) as TextView? ?: return@child null
                childId = R.id.tv_vip
                val vipText = ViewUtils.findChildViewById(childId, dayTask7View) as TextView? ?: return@child null
                // The cast requires the seventh-day view itself to be a ConstraintLayout; any
                // other type fails with ClassCastException instead of the missing-view message.
                DayTaskSevenBinding(
                    dayTask7View as ConstraintLayout,
                    coverView, diamondView, signView, dayText, rewardText1,
                    rewardText2, rewardText3, titleText, vipText
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + dayTask7View.resources.getResourceName(childId)
            )

            id = R.id.iv_close
            val closeView = ViewUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.tv_claim
            val claimView = ViewUtils.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.tv_week_in_year
            val weekView = ViewUtils.findChildViewById(id, view) as TextView? ?: return@run
            // The inflated root must be a ConstraintLayout for this cast to succeed; binding is
            // set before it is returned so later callbacks can use it.
            binding = SignInViews(
                view as ConstraintLayout,
                contentLayout, dayTask1, dayTask2, dayTask3, dayTask4, dayTask5,
                dayTask6, dayTask7, closeView, claimView, weekView
            )
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The callback runs first, so it sees the dialog before super.onDismiss finishes dismissing
     * it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is built and sent on every onViewCreated call, so it goes out again whenever
        // the view is recreated.
        val event = n_2.m()
        event.setPageName("party_list")
        event.setPageElement("sign_in_reward")
        event.setCategory("party")
        event.send()
        // Each emission re-renders the whole grid: it makes the claim button, the title and all
        // seven days visible, then restyles each day from the new info.
        LiveDataUtils.observe(this, viewModel.signInRewardInfo) { info ->
            binding.apply {
                listOf(claimView, titleView, dayTask1.asConstraintLayout(), dayTask2.asConstraintLayout(), dayTask3.asConstraintLayout(), dayTask4.asConstraintLayout(), dayTask5.asConstraintLayout(), dayTask6.asConstraintLayout(), dayTask7.rootLayout).forEach {
                    it.setVisibility(View.VISIBLE)
                }

                // Week and year fill the string's format arguments; if the fragment has no
                // context, the title text is set to null.
                titleView.text = context?.getString(R.string.party_daily_task_sign_in_dialog_title, info.week, info.year)

                bindDayTask(info, dayTask1, 1)
                bindDayTask(info, dayTask2, 2)
                bindDayTask(info, dayTask3, 3)
                bindDayTask(info, dayTask4, 4)
                bindDayTask(info, dayTask5, 5)
                bindDayTask(info, dayTask6, 6)

                dayTask7.apply {
                    // everyday_reward_info_list must hold at least seven entries, because entry 6
                    // is day seven. The badge shows only when vip_multiplier is strictly above 1,
                    // so a multiplier of exactly 1 hides it.
                    badgeView.visibility = if (info.everyday_reward_info_list[6].vip_multiplier > 1) View.VISIBLE else View.GONE
                    titleText.text = context?.getString(R.string.party_daily_task_sign_in_dialog_item_title, 7)
                    // Day seven has only three looks. sign_index 7 picks the current look when
                    // enable_sign is true and the completed look when it is false. Any other
                    // sign_index, including values above 7, gives the normal look.
                    when (info.sign_index) {
                        7 -> {
                            if (info.enable_sign) {
                                rootLayout.background = context?.getDrawable(R.drawable.party_day_task_sign_in_bg_current)
                                titleText.setTextColor(Color.parseColor("#FFFFBA14"))
                                coverImage.setImageResource(R.drawable.party_day_task_sign_in_cover_current_package)
                                contentView.setTextColor(Color.parseColor("#FFF6A200"))
                                headerView.setTextColor(Color.parseColor("#FFF6A200"))
                                secondaryView.setTextColor(Color.parseColor("#FFF6A200"))
                                footerView.setTextColor(Color.parseColor("#FFF6A200"))
                                leftColumn.drawable.setTint(Color.parseColor("#FFFFBA14"))
                            } else {
                                rootLayout.background = context?.getDrawable(R.drawable.party_day_task_sign_in_bg_complete)
                                titleText.setTextColor(Color.parseColor("#FFCACACA"))
                                coverImage.setImageResource(R.drawable.party_day_task_sign_in_cover_complete_package)
                                contentView.setTextColor(Color.parseColor("#80424242"))
                                headerView.setTextColor(Color.parseColor("#80424242"))
                                secondaryView.setTextColor(Color.parseColor("#80424242"))
                                footerView.setTextColor(Color.parseColor("#80424242"))
                                leftColumn.drawable.setTint(Color.parseColor("#FFCACACA"))
                                // rightColumn's image is set only in this branch; the other two
                                // branches leave whatever image it already had.
                                rightColumn.setImageResource(R.drawable.party_day_task_sign_in_cover_sign)
                            }
                        }
                        else -> {
                            rootLayout.background = context?.getDrawable(R.drawable.party_day_task_sign_in_bg_normal)
                            titleText.setTextColor(Color.parseColor("#FF5EDE92"))
                            coverImage.setImageResource(R.drawable.party_day_task_sign_in_cover_current_package)
                            contentView.setTextColor(Color.parseColor("#FF424242"))
                            headerView.setTextColor(Color.parseColor("#FF424242"))
                            secondaryView.setTextColor(Color.parseColor("#FF424242"))
                            footerView.setTextColor(Color.parseColor("#FF424242"))
                            leftColumn.drawable.setTint(Color.parseColor("#FF5FDE92"))
                        }
                    }
                }
            }
        }
        // On a result, loading is hidden and, if the fragment still has a context, a result dialog
        // carrying the result is shown. This dialog is then dismissed with state loss allowed, so
        // the dismiss also goes through after state has been saved.
        LiveDataUtils.observe(this, viewModel.signInResult) { result ->
            hideLoading()
            context?.let { ctx ->
                val resultDialog = PartyDailyTaskSignInResultDialog()
                resultDialog.signInResult = result
                ViewUtils.showDialog(ctx, resultDialog)
            }
            dismissAllowingStateLoss()
        }
        // An error hides loading but keeps the dialog open, so the claim button can be tapped
        // again. A toast appears only when the error has a non-null message.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) { error ->
            hideLoading()
            error.message?.let { message -> ToastUtils.showToast(message, 0, 3) }
        }
        // Fetches the reward info whose emission drives the render in the first observer.
        viewModel.getSignInRewardInfo()
        binding.closeView.setOnClickListener { dismissAllowingStateLoss() }
        // The loading state shown here is hidden only by the result or error observer. Each tap
        // calls dailySignIn again, even while a claim is still pending.
        binding.claimView.setOnClickListener {
            showLoading()
            viewModel.dailySignIn()
        }
    }

    /**
     * index is the 1-based day number and reads entry index-1 of everyday_reward_info_list; the
     * first matching case wins. Example: with sign_index 3 and enable_sign true, days 1 and 2 fall
     * to the completed case, day 3 is current, and days 4 to 6 are upcoming. With enable_sign
     * false, day 3 fails both earlier cases and also looks completed.
     */
    fun bindDayTask(info: DailyTaskSignInRewardInfo, binding: DayTaskItemBinding, index: Int) {
        binding.apply {
            // The badge shows only when this day's vip_multiplier is above 1, the same rule
            // applied to day seven.
            badgeView.visibility = if (info.everyday_reward_info_list[index-1].vip_multiplier > 1) View.VISIBLE else View.GONE

            when {
                index == info.sign_index && info.enable_sign -> {
                    asConstraintLayout().background = context?.getDrawable(R.drawable.party_day_task_sign_in_grid_current)
                    labelText.setTextColor(Color.parseColor("#FFFFBA14"))
                    labelText.text = context?.getString(R.string.party_daily_task_sign_in_dialog_item_title, index)
                    iconView.setImageResource(R.drawable.party_day_task_sign_in_cover_current_package)
                    secondaryView.setTextColor(Color.parseColor("#FFF6A200"))
                    overlayView.setTextColor(Color.parseColor("#FFF6A200"))
                    contentView.setTextColor(Color.parseColor("#FFF6A200"))
                    // Every case writes this day's green_diamonds count, so only the colours,
                    // background and icon differ between the current, upcoming and completed
                    // looks.
                    contentView.text = info.everyday_reward_info_list[index-1].green_diamonds.toString()
                }
                index > info.sign_index -> {
                    asConstraintLayout().background = context?.getDrawable(R.drawable.party_day_task_sign_in_grid_normal)
                    labelText.setTextColor(Color.parseColor("#FF5EDE92"))
                    labelText.text = context?.getString(R.string.party_daily_task_sign_in_dialog_item_title, index)
                    iconView.setImageResource(R.drawable.party_day_task_sign_in_cover_current_package)
                    secondaryView.setTextColor(Color.parseColor("#FF424242"))
                    overlayView.setTextColor(Color.parseColor("#FF424242"))
                    contentView.setTextColor(Color.parseColor("#FF424242"))
                    contentView.text = info.everyday_reward_info_list[index-1].green_diamonds.toString()
                }
                else -> {
                    asConstraintLayout().background = context?.getDrawable(R.drawable.party_day_task_sign_in_grid_complete)
                    labelText.setTextColor(Color.parseColor("#FFCACACA"))
                    labelText.text = context?.getString(R.string.party_daily_task_sign_in_dialog_item_title, index)
                    iconView.setImageResource(R.drawable.party_day_task_sign_in_cover_complete_package)
                    secondaryView.setTextColor(Color.parseColor("#80424242"))
                    overlayView.setTextColor(Color.parseColor("#80424242"))
                    contentView.setTextColor(Color.parseColor("#80424242"))
                    contentView.text = info.everyday_reward_info_list[index-1].green_diamonds.toString()
                }
            }
        }
    }
}
