/*
 * Routes click events for many screens through one listener. Each instance pairs a target screen
 * object with an integer caseId, and onClick casts target to the type that case expects and runs
 * that screen's action. Most registration-step cases follow the same order: a busy flag on the
 * screen rejects repeat taps, an analytics click is tracked, input is checked, and then loading is
 * shown and a view model update is requested. Profile-preview cases build an argument bundle from
 * the pager's on-screen bounds and open a detail dialog. The remaining cases dismiss dialogs,
 * finish activities or launch an activity, and caseId and target must always be created as a
 * matching pair.
 */
package com.sylabex.ofo.business.login.dialog

import analytics.Analytics
import app.context.AppHelper
import dialogs.DialogUtils
import app.ui.binding.ProfilePreviewBinding
import app.ui.binding.UserDetailBinding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.k_2
import androidx.core.content.ContextCompat
import androidx.work.n_2

import com.applovin.exoplayer2.e.i.A_2
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.e_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.R
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.ofo.business.login.steps.StepBioFragment
import com.sylabex.ofo.business.login.steps.StepBioNewFragment
import com.sylabex.ofo.business.login.steps.StepInterestsFragment
import com.sylabex.ofo.business.login.steps.StepInterestsNewFragment
import com.sylabex.ofo.business.login.steps.StepNameFragment
import com.sylabex.ofo.business.login.steps.StepNeedNewFragment
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.ofo.business.login.steps.StepPictureFourFragment
import com.sylabex.ofo.business.login.steps.StepPictureNewFragment
import com.sylabex.ofo.business.login.steps.StepSexualOrientationFragment
import com.sylabex.ofo.business.login.steps.StepSexualOrientationFragment2
import com.sylabex.ofo.business.login.steps.StepSiftFragment
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.profile.DragGuideFragment
import com.sylabex.ofo.business.profile.EditBioBottomSheetDialogFragment
import com.sylabex.ofo.business.profile.EditNameFragment
import com.sylabex.ofo.business.profile.EditNameFragment2
import com.sylabex.ofo.business.profile.EditPerferFragment
import com.sylabex.ofo.business.profile.EditSocialFragment
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.ProfileCountFragment
import com.sylabex.ofo.business.profile.SexualOrientationDialogFragment
import com.sylabex.ofo.business.profile.SexualOrientationDialogFragment2
import com.sylabex.ofo.business.profile.fragment.ProfilePreviewFragment
import com.sylabex.ofo.business.profile.fragment.PictureReportListener
import com.sylabex.ofo.business.profile.fragment.PagePositionListener
import com.sylabex.ofo.business.timeline.PagePositionCallback
import com.sylabex.ofo.business.timeline.UserDetailActivity
import com.sylabex.ofo.business.user.NewUserInformationDialogFragment
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.business.user.UserInformationDialogFragment
import com.sylabex.ofo.business.wallet.DiamondFragment
import com.sylabex.ofo.business.wallet.WalletActivity
import com.sylabex.ofo.business.wallet.WalletHistoryActivity
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.ranking.ToastUtils

import io.rong.imkit.widget.switchbutton.SwitchButton

import java.util.Date

/**
 * Holds the owner object and a case number fixed at construction. caseId picks the branch in
 * onClick, which casts target with an unchecked as-cast, so a caseId paired with an object of the
 * wrong type throws ClassCastException only when the view is tapped, not when the listener is
 * created.
 */
class ClickDispatcher(val target : Any, val caseId:Int) : View.OnClickListener {

    /**
     * Runs exactly one action chosen by caseId. The tapped View is only passed to e_2.N calls and
     * is not read anywhere else.
     */
    override fun onClick(v: View) {
        when(caseId) {
            0 -> {
                // Case 0 only closes the birthday confirmation dialog; nothing is saved or tracked
                // here.
                val dialog = target as BirthdayConfirmDialog;
                dialog.dismiss();
            }
            1 -> {
                val activity = target as VerifyCodeActivity;
                // The code input is the binding's thumbView cast to EditText. TextUtils.isEmpty
                // treats an empty string as missing, so a blank field stops the flow with a toast
                // and no login request.
                val code = (activity.binding.thumbView as EditText).text.toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("Verify code is null", 0, 3);
                } else {
                    // The keyboard is hidden and loading is shown before login is called, so the
                    // request runs with the spinner already visible. The text is read from the
                    // field a second time, and at this point it still matches code.
                    KeyboardUtils.hideSoftInput(activity.binding.thumbView as EditText);
                    activity.showLoading();
                    activity.viewModel.login((activity.binding.thumbView as EditText).getText().toString());
                }

            }
            2 -> {
                val fragment = target as StepBioFragment;
                // isLoading rejects taps while an earlier submit is pending. It is set before
                // tracking, so the analytics click fires once per accepted tap, not once per raw
                // tap.
                if (fragment.isLoading) {
                    return
                }

                fragment.isLoading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "bio", "page_element", "next")
                event.putString("campaign", "register")
                event.track()
                val text: CharSequence? = fragment.binding.inputField.text
                // Three checks cover null text, zero-length text and whitespace-only text. For
                // example, "   " passes the first two checks but trims to empty, so it is
                // rejected.
                if (text == null || text.length == 0 || fragment.binding.inputField.text.trim().isEmpty()) {
                    ToastUtils.showToast("bio is empty", 0, 3)
                    // The flag is cleared only on this rejection path. A successful submit leaves
                    // isLoading true when this branch returns.
                    fragment.isLoading = false
                    return
                }
                e_2.N(v)
                fragment.showLoading()
                KeyboardUtils.hideSoftInput(fragment.binding.inputField)
                // The value passed with "bio" is the trimmed text, so "  hello " goes out as
                // "hello".
                fragment.viewModel.updateUserInfo(
                    A_2.q(
                        "bio",
                        fragment.binding.inputField.text.toString().trim()
                    )
                )
            }
            3 -> {
                // Case 3 repeats case 2 for the newer bio screen. Its input is the binding's
                // thumbView cast to EditText instead of inputField, and it has its own isLoading
                // flag.
                val fragment = target as StepBioNewFragment;
                if (fragment.isLoading) {
                    return
                }

                fragment.isLoading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "bio", "page_element", "next")
                event.putString("campaign", "register")
                event.track()

                val text: CharSequence? = (fragment.binding.thumbView as EditText).text
                // The same three-way emptiness test as case 2, applied to the thumbView text.
                if (text == null || text.length == 0 || (fragment.binding.thumbView as EditText).text.trim().isEmpty()) {
                    ToastUtils.showToast("bio is empty", 0, 3)
                    fragment.isLoading = false
                    return
                }
                e_2.N(v)
                fragment.showLoading()
                KeyboardUtils.hideSoftInput(fragment.binding.thumbView as EditText)
                fragment.viewModel.updateUserInfo(
                    A_2.q(
                        "bio",
                        (fragment.binding.thumbView as EditText).text.toString().trim()
                    )
                )
            }
            4 -> {
                // Case 4 guards with the fragment's loading flag, not isLoading, and tracks the
                // interests next click before checking the selection.
                val fragment = target as StepInterestsFragment;
                if (fragment.loading) {
                    return
                }

                fragment.loading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "interests", "page_element", "next")
                event.putString("campaign", "register")
                event.track()

                // Only selectedTags is checked for emptiness, and the request carries
                // selectedTags.
                if (fragment.selectedTags.isEmpty()) {
                    ToastUtils.showToast("Interest is empty", 0, 3)
                    fragment.loading = false
                    return
                }
                e_2.N(v)
                fragment.showLoading()
                // The list handed to updateRegisterTags is the same selectedTags list that just
                // passed the emptiness check.
                fragment.viewModel.updateRegisterTags(fragment.selectedTags)
            }
            5 -> {
                val fragment = target as StepInterestsNewFragment
                if (fragment.isLoading) {
                    return
                }

                fragment.isLoading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "interests", "page_element", "next")
                event.putString("campaign", "register")
                event.track()

                // selectedTags is nullable on this screen. Null and empty both show the localized
                // please_select_interest toast and clear the flag, so the !! below is only reached
                // once the null check has passed.
                if (null == fragment.selectedTags || fragment.selectedTags!!.isEmpty()) {
                    ToastUtils.showToast(fragment.getString(R.string.please_select_interest), 0, 3)
                    fragment.isLoading = false
                    return
                }
                e_2.N(v)
                fragment.showLoading()
                fragment.viewModel.updateRegisterTags(fragment.selectedTags!!)
            }
            6 -> {
                val fragment = target as StepNameFragment
                // Repeat taps are ignored while isLoading is true; this case has no input
                // validation before submitting.
                if(fragment.isLoading){
                    return
                }
                fragment.isLoading = true
                val event = Analytics.event("click", "page_name", "nickname", "page_element", "next")
                event.putString("campaign", "register")
                // login_type comes from a force-unwrapped LoginModel.currentUser, so a null
                // current user throws here after isLoading has already been set to true.
                event.putString("login_type", LoginModel.currentUser!!.log_type)
                event.track()
                e_2.N(v)
                fragment.showLoading()

                // The nickname input is the binding's firstView cast to EditText.
                KeyboardUtils.hideSoftInput(fragment.binding.firstView as EditText)

                // The nickname is passed exactly as typed, without trimming.
                fragment.viewModel.updateUserInfo(
                    A_2.q("nickname", (fragment.binding.firstView as EditText).text.toString())
                )
            }
            7 -> {
                // Case 7 has no busy flag. When selectedGoal is null, the tap does nothing beyond
                // the e_2.N call.
                val fragment = target as StepNeedNewFragment;
                e_2.N(v)
                val selectedGoal = fragment.selectedGoal
                if (null != selectedGoal) {
                    fragment.showLoading()
                    (fragment.goalSelected as TagsViewModel).updateUserSetting(selectedGoal)
                }
            }
            8 -> {
                val fragment = target as StepPetFragment
                // Case 8 only records a pet_nickname element click through the fragment's own
                // trackElementClick.
                fragment.trackElementClick("pet_nickname")
            }
            9 -> {
                val fragment = target as StepPictureFourFragment;
                // Same busy-flag pattern as the bio steps, using this fragment's isLoading.
                if (fragment.isLoading) {
                    return
                }
                fragment.isLoading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "view_picture", "page_element", "next")
                event.putString("campaign", "register")
                event.track()

                e_2.N(v)
                fragment.showLoading()
                val photos: ArrayList<String> = ArrayList()
                // Only items with a non-null, non-empty filedId are kept, in list order. For items
                // whose ids are "p1", null, "" and "p2", photos becomes [p1, p2].
                val data = fragment.pictureItems
                var i = 0
                while (i < data.size) {
                    val pictureItem = data[i]
                    if (pictureItem.filedId != null && pictureItem.filedId!!.length > 0) {
                        photos.add(pictureItem.filedId!!)
                    }
                    i++
                }
                // No minimum photo count is checked here, so the map can carry an empty list. The
                // view model call is given pageName "personal".
                val params = mapOf("photos" to photos)
                (fragment.viewModel as LoginViewModel).updateUserInfo(params, pageName = "personal")
            }
            10 -> {
                val fragment = target as StepPictureNewFragment;
                // This screen's busy flag is named loading.
                if (fragment.loading) {
                    return
                }
                fragment.loading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "view_picture", "page_element", "next")
                event.putString("campaign", "register")
                event.track()
                e_2.N(v)
                fragment.showLoading()
                val photos = ArrayList<String>()
                // Same filtering as case 9, but over fragment.photos. Only the extra arguments to
                // updateUserInfo differ: true and "register".
                for (pictureItem in fragment.photos) {
                    if (pictureItem.filedId != null && pictureItem.filedId!!.isNotEmpty()) {
                        photos.add(pictureItem.filedId!!)
                    }
                }
                val params = mapOf("photos" to photos)
                (fragment.viewModel as LoginViewModel).updateUserInfo(params, true, "register")
            }
            11 -> {
                // Case 11 has no busy flag and shows no loading. The SwitchButton in avatarView
                // supplies both the on/off analytics type and the second argument of
                // updateUserSetting.
                val fragment = target as StepSexualOrientationFragment;
                val event = GAEvent("click")
                event.putString("page_name", "sexual")
                event.putString("page_element", "next")
                // The event goes through Analytics.addProperties rather than track. The update
                // that follows force-unwraps selectedAptitudes, so a null list throws after the
                // properties are added.
                Analytics.addProperties(
                    event,
                    "type", if ((fragment.binding.avatarView as SwitchButton).isChecked) "on" else "off",
                    "campaign", "register"
                )
                (fragment.viewModel as TagsViewModel).updateUserSetting(fragment.selectedAptitudes!!, (fragment.binding.avatarView as SwitchButton).isChecked)
            }
            12 -> {
                val fragment = target as StepSexualOrientationFragment2
                // submitting blocks repeat taps. Further down it is cleared, together with
                // hideLoading, only when no goal is selected.
                if (fragment.submitting) {
                    return;
                }
                fragment.submitting = true;
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "sexual_orientation", "page_element", "next")
                event.putString("campaign", "register")
                event.track()
                e_2.N(v);
                fragment.showLoading();
                val selectedGoal = fragment.selectedGoal
                if (selectedGoal != null) {
                    e_2.N(v);
                    fragment.showLoading();
                    // With tag "0", a boy sends prefer_meet girl and a girl sends gender boy. With
                    // tag "1", a boy sends gender girl and a girl sends prefer_meet boy. A user
                    // gender that is neither leaves both strings empty.
                    if (selectedGoal.tag == "0" || selectedGoal.tag == "1") {
                        // Tag "0"/"1" is sent as a gender or preferred gender derived from the user's own gender
                        val isBisexual = selectedGoal.tag == "0";
                        var gender = "";
                        var preferMet = "";
                        if (isBisexual) {
                            if (LoginModel.currentUser!!.gender == "boy") {
                                preferMet = "girl"
                            } else if (LoginModel.currentUser!!.gender == "girl") {
                                gender = "boy"
                            }
                        } else {
                            if (LoginModel.currentUser!!.gender == "boy") {
                                gender = "girl"
                            } else if (LoginModel.currentUser!!.gender == "girl") {
                                preferMet = "boy"
                            }
                        }
                        // gender is used only when it was filled. An empty gender always falls
                        // back to prefer_meet, even when preferMet is also empty.
                        val param = if(gender.isEmpty()) {
                            A_2.q("prefer_meet", preferMet)
                        }else{
                            A_2.q("gender", gender)
                        }
                        (fragment.viewModel as TagsViewModel).updateUserSettingAndGender(
                            ArrayList<RelationshipGoal>(), false, param
                        )
                    }else{
                        (fragment.viewModel as TagsViewModel)
                            .updateUserSetting(arrayListOf(selectedGoal), false)
                    }
                    // A second event records the chosen goal's translation as page_element. It is
                    // tracked only when a goal was selected, and after the update has been
                    // requested.
                    val goalEvent = k_2.f("click", "page_name", "sexual_orientation")
                    goalEvent.putString("page_element", selectedGoal.translation)
                    goalEvent.putString("campaign", "register")
                    goalEvent.track()
                }

                // Without a goal, the loading shown above is hidden again and submitting is reset,
                // so the user can tap again.
                if (selectedGoal == null) {
                    fragment.hideLoading()
                    fragment.submitting = false;
                }
            }

            13 -> {
                val fragment = target as StepSiftFragment;
                if (fragment.loading) {
                    return
                }
                // Same busy-flag pattern, using loading.
                fragment.loading = true
                // [埋点]记录点击事件
                val event = Analytics.event("click", "page_name", "prefer", "page_element", "next")
                event.putString("campaign", "register")
                event.track()

                e_2.N(v)
                fragment.showLoading()
                val age: String
                // Any upper age at or above StepSiftFragment.endMaxAge turns into an open range.
                // Low 25 with high at the maximum gives "25+", while low 18 and high 30 gives
                // "18-30".
                age = if (fragment.selectedAgeHigh >= StepSiftFragment.endMaxAge) {
                    java.lang.StringBuilder().append(fragment.selectedAgeLow).append('+').toString()
                } else {
                    "${fragment.selectedAgeLow}-${fragment.selectedAgeHigh}"
                }
                var selectedView: TextView? = null
                // The first selected view in siftViews wins, and the loop stops there. Its tag,
                // turned into a string, becomes prefer_meet.
                for (textView in fragment.siftViews) {
                    if (textView.isSelected) {
                        selectedView = textView
                        break
                    }
                }
                val preferMeets = selectedView?.tag.toString()
                // A read-only map of the two preference keys, passed to
                // LoginViewModel.updateUserInfo without extra arguments.
                val params = mapOf(
                    "prefer_meet" to preferMeets,
                    "prefer_age_range" to age
                )
                (fragment.viewModel as LoginViewModel).updateUserInfo(params)
            }
            14 -> {
                val activity = target as NotificationSettingActivity
                // Case 14 just finishes the notification settings screen.
                activity.finish()
            }
            15 -> {
                val fragment = target as ProfileCountFragment;
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, where a plain dismiss would throw.
                fragment.dismissAllowingStateLoss();
            }
            16 -> {
                val fragment = target as DragGuideFragment;
                // Case 16 closes the drag guide with a plain dismiss.
                fragment.dismiss();
            }
            17 -> {
                val fragment = target as EditBioBottomSheetDialogFragment;
                // Case 17 has no busy flag and no emptiness check. Every tap passes the trimmed
                // bio, possibly empty, to loginViewModel.
                e_2.N(v)
                fragment.showLoading()
                KeyboardUtils.hideSoftInput(fragment.binding.inputField)
                fragment.loginViewModel.updateUserInfo(
                    A_2.q(
                        "bio",
                        fragment.binding.inputField.text.toString().trim()
                    )
                )
            }
            18 -> {
                val fragment = target as EditNameFragment
                e_2.N(v)
                fragment.showLoading()
                // The nickname input on this screen is the binding's listView cast to EditText,
                // and the nickname is passed untrimmed.
                KeyboardUtils.hideSoftInput(fragment.binding.listView as EditText)
                fragment.viewModel.updateUserInfo(
                    A_2.q(
                        "nickname",
                        (fragment.binding.listView as EditText).text.toString(),
                    ),
                )

                // The confirm event is tracked right after the update call is issued, on every
                // tap.
                val event = Analytics.event("click", "page_name", "personal", "page_element", "confirm")
                event.putString("campaign", "common")
                event.track()
            }
            19 -> {
                // Case 19 either shows a location prompt and stops, or saves the preferences.
                val fragment = target as EditPerferFragment
                // A distance preference needs location: prompt for it at most once every few days
                if (fragment.selectedSiftIndex != -1) {
                    // The prompt needs both fine and coarse location to be denied, and a host
                    // activity that is neither destroyed nor finishing. If either permission is
                    // granted, the update goes ahead.
                    if (ContextCompat.checkSelfPermission(
                            AppHelper.getAppContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            AppHelper.getAppContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        && fragment.activity != null
                        && !fragment.requireActivity().isDestroyed
                        && !fragment.requireActivity().isFinishing
                    ) {
                        // The day of the last prompt is read back as a string. Null or empty means
                        // the prompt was never shown.
                        val last = d_2.r("last_show_location_permission_day");
                        // daysBetween must be greater than 2. A result of 3 shows the prompt
                        // again, while a result of 2 keeps it hidden and lets the update proceed.
                        if (last == null || last.length <= 0
                            || DateUtils.daysBetween(DateUtils.dateFormat.parse(last), Date()) > 2
                        ) {
                            // Today is stored before the dialog opens. A second tap inside the
                            // waiting window therefore skips the prompt and submits, even if
                            // permission is still denied.
                            d_2.G("last_show_location_permission_day", DateUtils.today())
                            // The dialog's buttons are handled by ChatActionCallback built with
                            // this fragment and the number 3.
                            AppHelper.showCancelableDialog(
                                fragment.requireActivity(),
                                fragment.getString(R.string.lbs_permision_title),
                                fragment.getString(R.string.lbs_permision_content),
                                fragment.getString(R.string.cancel),
                                fragment.getString(R.string.ok_go_settings),
                                false,
                                ChatActionCallback(fragment, 3)
                            )

                            val event = Analytics.event("impr", "page_name", "home_prefer", "page_element", "lbs_prompt")
                            event.putString("campaign", "lbs")
                            event.track()
                            // Returning here means this tap sends no preference update and shows
                            // no loading. Only the lbs_prompt impression is tracked.
                            return
                        }
                    }
                }
                fragment.showLoading()
                val age: String
                // Same age-range formatting as case 13, including the "+" form at or above
                // endMaxAge.
                age = if (fragment.selectedAgeHigh >= StepSiftFragment.endMaxAge) {
                    java.lang.StringBuilder().append(fragment.selectedAgeLow).append('+')
                        .toString()
                } else {
                    "${fragment.selectedAgeLow}-${fragment.selectedAgeHigh}"
                }
                var selectedView: TextView? = null
                for (textView in fragment.siftViews) {
                    if (textView.isSelected) {
                        selectedView = textView
                        break
                    }
                }
                val preferMeets = selectedView?.tag.toString()

                // The map is mutable so the optional distance can be added afterwards.
                val params = mutableMapOf<String, Any>(
                    "prefer_meet" to preferMeets,
                    "prefer_age_range" to age
                )
                // prefer_distance is added only when a distance is selected, so -1 leaves the key
                // out. For index 2, the map gains prefer_distance=2.
                if (fragment.selectedSiftIndex != -1) {
                    params["prefer_distance"] = fragment.selectedSiftIndex
                }
                (fragment.viewModel as LoginViewModel).updateUserInfo(params)

                // page_name comes from the fragment's pageName field, and the event is finished
                // through Analytics.addProperties.
                val event = GAEvent("click")
                event.putString("page_name", fragment.pageName)
                event.putString("page_element", "prefer")
                Analytics.addProperties(event, "type", "confirm", "campaign", "common")
            }
            20 -> {
                val fragment = target as EditSocialFragment
                // Case 20 dismisses the social dialog first, then builds a cancel event through
                // Analytics.addProperties.
                fragment.dismissAllowingStateLoss()
                val event = GAEvent("click")
                event.putString("page_name", "pageName")
                event.putString("page_element", "social_media")
                Analytics.addProperties(event, "type", "cancel", "campaign", "common")
            }
            21 -> {
                val fragment = target as EditNameFragment2
                // Case 21 dismisses first. The event's page_name and campaign come from the
                // fragment's picture and common fields.
                fragment.dismiss();
                val event = GAEvent("click")
                event.putString("page_name", fragment.picture)
                event.putString("page_element", "upload_fail")
                event.putString("campaign", fragment.common)
                event.track()
            }
            22 -> {
                val activity = target as ProfileActivity
                // Case 22 runs e_2.N before handing the tap to the activity's back handling.
                e_2.N(v)
                activity.onBackPressed()
            }
            23 -> {
                val fragment = target as SexualOrientationDialogFragment
                // Case 23 shows loading on every tap. With no busy flag, each repeated tap sends
                // another updateUserSetting.
                fragment.showLoading()

                val event = GAEvent("click")
                event.putString("page_name", "personal")
                event.putString("page_element", "sexual_confirm")
                Analytics.addProperties(
                    event,
                    "type",
                    if ((fragment.binding.extraObject as SwitchButton).isChecked) "on" else "off",
                    "campaign",
                    "common"
                )

                val aptitudes = fragment.selectedGoals
                // The selected goals and the extraObject switch state go to tagsViewModel
                // together.
                fragment.tagsViewModel.updateUserSetting(
                    aptitudes,
                    (fragment.binding.extraObject as SwitchButton).isChecked
                )
            }
            24 -> {
                val fragment = target as SexualOrientationDialogFragment2;
                // This reads the goal chosen in the dialog. When it is null, only a changed switch
                // is sent (her aptitudes kept as they are), with no analytics event.
                val selectedGoal = fragment.selectedGoal;
                // A selected goal always shows loading, sends an update and tracks one event.
                if (selectedGoal != null) {
                    fragment.showLoading();
                    val isBisexual = selectedGoal.tag == "0";
                    if (isBisexual || selectedGoal.tag == "1") {
                        // Tag "0" maps to prefer_meet girl and tag "1" to boy. Either one is sent
                        // with an empty goal list and the current switch state.
                        val gender = if(isBisexual) "girl" else "boy"
                        (fragment.viewModel as TagsViewModel).updateUserSettingAndGender(
                            ArrayList<RelationshipGoal>(),
                            (fragment.binding.chartView as SwitchButton).isChecked,
                            mapOf("prefer_meet" to gender)
                        )
                    } else {
                        (fragment.viewModel as TagsViewModel).updateUserSetting(
                            arrayListOf(selectedGoal),
                            (fragment.binding.chartView as SwitchButton).isChecked
                        )
                    }
                    val event = n_2.f()
                    event.pageName("sexual_orientation")
                    // A null translation is tracked as an empty page_element.
                    event.pageElement(selectedGoal.translation ?: "")
                    event.campaign("common")
                    event.track()
                } else if ((fragment.binding.chartView as SwitchButton).isChecked != fragment.beHiddenDefault) {
                    fragment.showLoading();
                    (fragment.viewModel as TagsViewModel).updateUserSetting(
                        LoginModel.currentUser.aptitudes ?: ArrayList<RelationshipGoal>(),
                        (fragment.binding.chartView as SwitchButton).isChecked
                    )
                }
            }
            25 -> {
                val fragment = target as ProfilePreviewFragment
                // Case 25 opens a user information dialog laid over the preview pager, using the
                // fragment's userInfo.
                if (null != fragment.userInfo) {
                    // The detail dialog opens only when userInfo is set and guideView is visible.
                    // If the pager has no photo page (HomePhotoFragment's avatarImageView, as the card's own
                    // profile tap finds it), the tap does nothing.
                    if ((fragment.binding as ProfilePreviewBinding).guideView.visibility == View.VISIBLE) {
                        val roundedImageView =
                            (fragment.binding as ProfilePreviewBinding).viewPager.findViewById<ImageView>(R.id.avatarImageView) ?: return

                        // getGlobalVisibleRect fills viewRect with the pager's visible area in
                        // window coordinates. A rect from (0,240) to (1080,1680) gives height
                        // 1440, width 1080, marginStart 0 and marginTop 240.
                        val viewRect = Rect()
                        (fragment.binding as ProfilePreviewBinding).viewPager.getGlobalVisibleRect(
                            viewRect
                        )
                        // ConfigValues profile_optimization, false by default, picks
                        // NewUserInformationDialogFragment. Both branches build the same bundle
                        // but set differently named listener and image properties, and pass
                        // listener numbers 0 here and 1 in the other branch.
                        if(ConfigValues.getBoolean("profile_optimization",false)) {
                            val dialogFragment = NewUserInformationDialogFragment();
                            val args = Bundle().apply {
                                putSerializable("userInfo", fragment.userInfo)
                                putBoolean("showActionBar", false)
                                // pos is the pager's current page index at tap time.
                                putInt("pos", (fragment.binding as ProfilePreviewBinding).viewPager.currentItem)
                                putInt("height", (viewRect.bottom - viewRect.top))
                                putInt("width", (viewRect.right - viewRect.left))
                                putInt("marginStart", viewRect.left)
                                putInt("marginTop", viewRect.top)
                                putString("source", "personal")
                            }
                            dialogFragment.arguments = args
                            dialogFragment.photoAdapter = PictureReportListener(dialogFragment, fragment, 0)
                            dialogFragment.callbacks = PagePositionListener(fragment, 0)
                            // The ImageView found in the pager is handed to the dialog. If it was
                            // missing, the earlier ?: return already ended the tap.
                            dialogFragment.sharedImage = roundedImageView
                            DialogUtils.showDialog(fragment.requireContext(), dialogFragment)
                        }else {
                            // Older dialog class, used when profile_optimization is false.
                            val dialogFragment = UserInformationDialogFragment();
                            val args = Bundle().apply {
                                putSerializable("userInfo", fragment.userInfo)
                                putBoolean("showActionBar", false)
                                putInt("pos", (fragment.binding as ProfilePreviewBinding).viewPager.currentItem)
                                putInt("height", (viewRect.bottom - viewRect.top))
                                putInt("width", (viewRect.right - viewRect.left))
                                putInt("marginStart", viewRect.left)
                                putInt("marginTop", viewRect.top)
                                putString("source", "personal")
                            }
                            dialogFragment.arguments = args
                            dialogFragment.photoActionAdapter = PictureReportListener(dialogFragment, fragment, 1)
                            dialogFragment.helper = PagePositionListener(fragment, 1)
                            dialogFragment.preview = roundedImageView
                            DialogUtils.showDialog(fragment.requireContext(), dialogFragment)
                        }
                    }
                }
            }
            26 -> {
                // Case 26 mirrors case 25 for the user detail screen. It differs in the ImageView
                // id (R.id.image), in PictureReportListener numbers 2 and 3, in using
                // PagePositionCallback instead of PagePositionListener, and in showing the dialog
                // with the activity itself as context.
                val activity = target as UserDetailActivity
                if (null != activity.userInfo) {
                    if ((activity.binding as UserDetailBinding).guideView.visibility == View.VISIBLE) {
                        val roundedImageView =
                            (activity.binding as UserDetailBinding).viewPager.findViewById<ImageView>(R.id.image) ?: return

                        // Same rect-to-argument mapping as case 25. Height and width are the
                        // differences of the rect's edges, and the margins are its left and top.
                        val viewRect = Rect()
                        (activity.binding as UserDetailBinding).viewPager.getGlobalVisibleRect(viewRect)
                        // Same profile_optimization switch as case 25. Here the callback numbers
                        // are 0 and 1.
                        if(ConfigValues.getBoolean("profile_optimization",false)) {
                            val dialogFragment = NewUserInformationDialogFragment();
                            val args = Bundle().apply {
                                putSerializable("userInfo", activity.userInfo)
                                putBoolean("showActionBar", false)
                                putInt("pos", (activity.binding as UserDetailBinding).viewPager.currentItem)
                                putInt("height", (viewRect.bottom - viewRect.top))
                                putInt("width", (viewRect.right - viewRect.left))
                                putInt("marginStart", viewRect.left)
                                putInt("marginTop", viewRect.top)
                                putString("source", "personal")
                            }
                            dialogFragment.arguments = args
                            dialogFragment.photoAdapter = PictureReportListener(dialogFragment, activity, 2)
                            dialogFragment.callbacks = PagePositionCallback(activity, 0)
                            dialogFragment.sharedImage = roundedImageView
                            DialogUtils.showDialog(activity, dialogFragment)
                        }else {
                            val dialogFragment = UserInformationDialogFragment();
                            val args = Bundle().apply {
                                putSerializable("userInfo", activity.userInfo)
                                putBoolean("showActionBar", false)
                                putInt("pos", (activity.binding as UserDetailBinding).viewPager.currentItem)
                                putInt("height", (viewRect.bottom - viewRect.top))
                                putInt("width", (viewRect.right - viewRect.left))
                                putInt("marginStart", viewRect.left)
                                putInt("marginTop", viewRect.top)
                                putString("source", "personal")
                            }
                            dialogFragment.arguments = args
                            dialogFragment.photoActionAdapter = PictureReportListener(dialogFragment, activity, 3)
                            dialogFragment.helper = PagePositionCallback(activity, 1)
                            dialogFragment.preview = roundedImageView
                            DialogUtils.showDialog(activity, dialogFragment)
                        }
                    }
                }
            }
            27 -> {
                val fragment = target as DiamondFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the tap arrives.
                val context: Context = fragment.requireActivity()
                val intent = Intent(context, WalletHistoryActivity::class.java)
                // The history screen receives account "diamonds" as its only extra.
                intent.putExtra("account", "diamonds")
                context.startActivity(intent)
            }
            28 -> {
                val activity = target as WalletActivity
                // Case 28 just finishes the wallet screen.
                activity.finish()
            }
            else->{
                // Every caseId not listed above, including 29 or any negative value, lands here
                // and casts target to WalletHistoryActivity. Any other pairing throws
                // ClassCastException.
                val activity = target as WalletHistoryActivity;
                activity.finish();
            }
        }
    }

}
