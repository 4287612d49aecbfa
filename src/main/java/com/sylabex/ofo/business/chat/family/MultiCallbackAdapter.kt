/*
 * Sends callbacks from permission requests, tab setup, activity results, keyboard changes, album
 * JSON replies, camera bitmaps, window insets and list item visibility to handlers for specific
 * screens, all through one class. Each callback casts `target` to the screen type it expects. The
 * callbacks that serve several screens first switch on `kind`, and any kind without its own case
 * falls to a default screen type. The class keeps only its two constructor values; the state a
 * handler changes lives on the target, such as view models, bound views, count views or a picture
 * path. If a `kind` is paired with a `target` of another type, the cast fails with a
 * ClassCastException.
 */
package com.sylabex.ofo.business.chat.family

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.voice.agora.ErrorCallbackSetter as MapperListenerRunnable
import app.voice.agora.RtcEngineMapper as CallMapper
import app.voice.agora.VideoCallbackSetter as MapperCallbackRunnable
import callbacks.ResultCallback
import capture.BitmapCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.home.authentication.AuthConstants
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.ofo.business.home.fragment.HomeTagsBottomSheetDialogFragment
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.fragments.MatchActionClickListener
import com.sylabex.ofo.business.match.fragments.VoiceMatchFragment
import com.sylabex.ofo.business.match.viewmodels.VoiceMatchCallback
import com.sylabex.ofo.business.profile.EditTagsBottomSheetDialogFragment
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.ofo.business.wallet.CoinsFragment
import com.sylabex.ofo.business.wallet.ThirdPayCallbackParams
import com.sylabex.ofo.business.wallet.WalletActivity
import com.sylabex.ofo.business.wallet.WalletHistoryActivity
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.photopicker.facebookalbum.FacebookAlbumFragment
import com.sylabex.ofo.photopicker.facebookalbum.PhotoListViewModel
import com.sylabex.ofo.photopicker.model.GraphResult
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.activity.CreateActivityActivity
import com.sylabex.party.adapter.PartyRoomAdapter
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.ItemVisibilityListener
import com.yalantis.ucrop.UCrop
import app.context.AppHelper
import databinding.ActivityFamilyConversationBinding
import databinding.ItemHomeTagsTabBinding
import dispatch.EventDispatcher
import events.FacebookSingleUploadEvent
import events.PayFailEvent
import graph.JsonCallback
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONObject
import app.util.ToastAndJsonUtils
import views.ViewFinder

// One shared callback object; `kind` selects which screen's behaviour runs on `target`.
class MultiCallbackAdapter(
    val target: Any,
    val kind: Int
) : OnApplyWindowInsetsListener,
    PermissionCancelListener,
    BitmapCallback,
    TabLayoutMediator.TabConfigurationStrategy,
    com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener,
    ActivityResultCallback<ActivityResult>,
    JsonCallback,
    ItemVisibilityListener,
    ResultCallback {
    /**
     * Runs for any kind and always treats target as a PhotoListViewModel. It scans a Graph album
     * reply for albums whose type is exactly "profile". For each match it sets albumId and calls
     * loadPhotos(false), so with two such albums the last id stays set and loading starts twice. A
     * null reply does nothing.
     */
    override fun onCompleted(jsonObject: JSONObject?) {
        val photoListViewModel = this.target as PhotoListViewModel
        if (jsonObject != null) {
            try {
                // Gson maps the whole JSON text onto GraphResult. A reply shaped wrongly for Gson
                // throws into the catch below, while a reply with no albums field just gives null
                // and skips the scan.
                val graphAlbumsList =
                    JsonUtils.gson.fromJson(jsonObject.toString(), GraphResult::class.java).albums
                if (graphAlbumsList != null) {
                    val list = graphAlbumsList.data
                    if (list != null) {
                        for (album in list) {
                            if ("profile" == album.type) {
                                photoListViewModel.albumId = album.id
                                photoListViewModel.loadPhotos(false)
                            }
                        }
                    }
                }
                // This empty ListResult is posted whether or not a profile album matched. The
                // catch posts the same value, so a non-null reply always ends with a post to
                // photos.
                photoListViewModel.photos.postValue(ListResult(true, false, ArrayList()))
            } catch (e: Exception) {
                photoListViewModel.photos.postValue(ListResult(true, false, ArrayList()))
                // The stack trace is logged under the view model's tag with a dashed prefix; if
                // that tag is empty, nothing is written.
                val message = "-----${Log.getStackTraceString(e)}"
                val sb = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    sb.append(message)
                }
                val text = sb.toString()
                val tag = photoListViewModel.tag
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                    LogUtils.write(3, 2, tag, text)
                }
            }
        }
    }

    /**
     * Builds the tab views when a TabLayoutMediator attaches, with the look chosen by kind. Kinds
     * 6 and 18 use the tag-category layout, 8 and 19 plain TextViews, 9 and 20 inflated layouts
     * whose child views are checked first, and 22 and 23 centred text sized by selection. Any
     * other kind sets plain text on a CreateActivityActivity tab. Where a selected look is set,
     * only position 0 gets it.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (this.kind) {
            6 -> {
                val fragment = this.target as HomeTagsBottomSheetDialogFragment
                // The category and its label are read at the same index from two view model lists,
                // so getClassV2 and getClassNames must share one order.
                val category = fragment.viewModel.getClassV2(position)
                val binding = ItemHomeTagsTabBinding.inflate(LayoutInflater.from(fragment.activity))
                binding.label.text = fragment.viewModel.getClassNames()[position] as CharSequence
                // Only these five exact, case-sensitive type strings get an icon background; any
                // other type keeps the layout's default background.
                when (category.type) {
                    "Movies" -> {
                        binding.icon.setBackgroundResource(2131233229)
                    }
                    "Sports" -> {
                        binding.icon.setBackgroundResource(2131233231)
                    }
                    "Food" -> {
                        binding.icon.setBackgroundResource(2131233227)
                    }
                    "Games" -> {
                        binding.icon.setBackgroundResource(2131233228)
                    }
                    "Music" -> {
                        binding.icon.setBackgroundResource(2131233230)
                    }
                }
                binding.icon.isSelected = position == 0
                binding.label.isSelected = position == 0
                // The category is stored as the tab view's tag. The !! on the next line relies on
                // setCustomView having just set that view.
                tab.setCustomView(binding.root)
                val customView = tab.customView!!
                customView.tag = category
            }
            8 -> {
                // Each tab's TextView is shown in the tab and also stored in one of the activity's
                // fields. The field is picked by position and, for position 1, by two config
                // flags.
                val activity = this.target as RequestActivity
                val textView = TextView(activity)
                if (position == 0) {
                    activity.allCountText = textView
                } else if (position == 1) {
                    // Position 1 becomes the recently-active tab when enable_request_recently is
                    // on or enable_request_new is off, and otherwise the new tab. Example:
                    // recently=false and new=true gives false || false, so tab 1 is New and is
                    // stored in newCountText.
                    if (AppConfigManager.getAppConfig().enable_request_recently || !AppConfigManager.getAppConfig().enable_request_new) {
                        activity.activeCountText = textView
                    } else {
                        activity.newCountText = textView
                    }
                } else if (position == 2) {
                    activity.newCountText = textView
                }
                textView.layoutParams = LinearLayout.LayoutParams(-2, -2)
                // The label repeats the flag test used for the field choice above, so the text and
                // the stored field match: position 0 is All, 2 and later are New, and 1 follows
                // the flags.
                textView.text = if (position == 0) "All" else if (position != 1) "New" else if (AppConfigManager.getAppConfig().enable_request_recently || !AppConfigManager.getAppConfig().enable_request_new) {
                    "Recently active"
                } else {
                    "New"
                }
                textView.setTextColor(ContextCompat.getColorStateList(activity, 2131099865))
                textView.setTypeface(null, 1)
                // The first tab starts selected, so its colour comes from the selected state of
                // the colour list; the other tabs use the unselected colour.
                textView.isSelected = position == 0
                textView.textSize = 15.0f
                tab.setCustomView(textView)
            }
            9 -> {
                val activity = this.target as RequestNewActivity
                // The inflated layout must contain all three child views looked up below. A
                // missing one throws NullPointerException naming the resource before any activity
                // field is set.
                val inflate = LayoutInflater.from(activity).inflate(2131559506, null, false)
                val countView = ViewFinder.findChildViewById(2131362591, inflate) as TextView?
                if (countView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362591)))
                }
                val labelView = ViewFinder.findChildViewById(2131364387, inflate) as TextView?
                if (labelView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131364387)))
                }
                val bottomView = ViewFinder.findChildViewById(2131364978, inflate) as TextView?
                if (bottomView == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131364978)))
                }
                val linearLayout = inflate as LinearLayout
                if (position == 0) {
                    // Position 0's label depends on the request_show_blur config value, which
                    // defaults to false, and its count view is handed to the activity.
                    labelView.text = if (!ConfigValues.getBoolean("request_show_blur", false)) activity.getString(2131887028) else activity.getString(2131888646)
                    activity.applicationCountView = countView
                } else if (position == 1) {
                    // When both the visitors list and the my-likes tab are enabled, position 1 is
                    // the likes tab and position 2 is the visitors tab. Otherwise position 1
                    // itself is the visitors tab and takes the count and bottom views.
                    if (ConfigValues.shouldShowVisitorsList() && ConfigValues.isMyLikesTabEnabled()) {
                        labelView.text = activity.getString(2131887202)
                    } else {
                        labelView.text = activity.getString(2131889024)
                        activity.visitorsTab = countView
                        activity.visitorsCountView = bottomView
                    }
                } else if (position == 2) {
                    labelView.text = activity.getString(2131889024)
                    activity.visitorsTab = countView
                    activity.visitorsCountView = bottomView
                }
                tab.setCustomView(linearLayout)
            }
            18 -> {
                val fragment = this.target as EditTagsBottomSheetDialogFragment
                // Same as kind 6, but it reads from the EditTagsBottomSheetDialogFragment's view
                // model, so both sheets build identical tabs from their own data.
                val category = fragment.viewModel.getClassV2(position)
                val binding = ItemHomeTagsTabBinding.inflate(LayoutInflater.from(fragment.activity))
                binding.label.text = fragment.viewModel.getClassNames()[position] as CharSequence
                when (category.type) {
                    "Movies" -> {
                        binding.icon.setBackgroundResource(2131233229)
                    }
                    "Sports" -> {
                        binding.icon.setBackgroundResource(2131233231)
                    }
                    "Food" -> {
                        binding.icon.setBackgroundResource(2131233227)
                    }
                    "Games" -> {
                        binding.icon.setBackgroundResource(2131233228)
                    }
                    "Music" -> {
                        binding.icon.setBackgroundResource(2131233230)
                    }
                }
                binding.icon.isSelected = position == 0
                binding.label.isSelected = position == 0
                tab.setCustomView(binding.root)
                val customView = tab.customView!!
                customView.tag = category
            }
            19 -> {
                // Two labels only: position 0 gets one string and every other position the second.
                // The size is 17, one step above the 15 used for kind 8.
                val activity = this.target as ProfileActivity
                val textView = TextView(activity)
                textView.layoutParams = LinearLayout.LayoutParams(-2, -2)
                textView.text = if (position == 0) activity.getString(2131886631) else activity.getString(2131887815)
                textView.setTextColor(ContextCompat.getColorStateList(activity, 2131099865))
                textView.setTypeface(null, 1)
                textView.isSelected = position == 0
                textView.textSize = 17.0f
                tab.setCustomView(textView)
            }
            20 -> {
                // The avatar is required by the layout check above but is hidden in every tab.
                // Positions 0 and 1 have their own labels, and any later position uses the third.
                val activity = this.target as FriendListActivity
                val inflate = LayoutInflater.from(activity).inflate(2131558880, null, false)
                val avatar = ViewFinder.findChildViewById(2131362082, inflate) as OfoAvatarView?
                if (avatar == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362082)))
                }
                val label = ViewFinder.findChildViewById(2131364387, inflate) as TextView?
                if (label == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131364387)))
                }
                val linearLayout = inflate as LinearLayout
                avatar.visibility = 8
                label.text = if (position == 0) {
                    activity.getString(2131886721)
                } else if (position == 1) {
                    activity.getString(2131886712)
                } else {
                    activity.getString(2131888991)
                }
                tab.setCustomView(linearLayout)
            }
            22 -> {
                // Only positions 0 and 1 are valid. A third tab throws IllegalArgumentException,
                // so the pager behind this TabLayout may have at most two pages.
                val activity = this.target as WalletActivity
                val string = when (position) {
                    0 -> activity.getString(2131888852)
                    1 -> activity.getString(2131888853)
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
                val selected = position == 0
                val textView = TextView(activity)
                textView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                textView.text = string
                textView.setTextColor(ContextCompat.getColor(textView.context, 2131100387))
                textView.gravity = 17
                // The selection look is fixed when the tab is built: tab 0 gets the bolder style
                // and size 20, the others 19. Later selection changes do not pass through here.
                textView.typeface = if (selected) Typeface.defaultFromStyle(1) else Typeface.defaultFromStyle(0)
                textView.setTextSize(1, if (selected) 20.0f else 19.0f)
                tab.setCustomView(textView)
            }
            23 -> {
                // Same as kind 22, except the TextView keeps its default layout params and uses
                // sizes 17 and 16.
                val activity = this.target as WalletHistoryActivity
                val string = when (position) {
                    0 -> activity.getString(2131886962)
                    1 -> activity.getString(2131886659)
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
                val selected = position == 0
                val textView = TextView(activity)
                textView.text = string
                textView.setTextColor(ContextCompat.getColor(textView.context, 2131100387))
                textView.gravity = 17
                textView.typeface = if (selected) Typeface.defaultFromStyle(1) else Typeface.defaultFromStyle(0)
                textView.setTextSize(1, if (selected) 17.0f else 16.0f)
                tab.setCustomView(textView)
            }
            else -> {
                // Every kind not matched above lands here, so an unexpected kind with some other
                // target fails at this cast rather than being skipped.
                val activity = this.target as CreateActivityActivity
                val string = when (position) {
                    0 -> activity.getString(2131887909)
                    1 -> activity.getString(2131886554)
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
                tab.setText(string)
            }
        }
    }

    /**
     * Flips the captured bitmap left to right and writes it as a quality-100 JPEG named image.jpg
     * in the app's external files directory. The path is then recorded on the
     * AuthenticationActivityActivity target. The input bitmap is recycled right after the copy, so
     * the caller must not draw it afterwards. Each capture overwrites the same file name.
     */
    override fun saveMirroredPicture(bitmap: Bitmap?) {
        val authenticationActivityActivity = this.target as AuthenticationActivityActivity
        if (bitmap == null) {
            LogUtils.e("AuthenticationActivityActivity", "拍照失败, tempBitmap is null")
            return
        }
        val matrix = Matrix()
        // preScale(-1, 1) mirrors around the vertical axis. createBitmap with this matrix returns
        // a new bitmap of the same size, with filtering on.
        matrix.preScale(-1.0f, 1.0f)
        val mirroredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap.recycle()
        var fileOutputStream: FileOutputStream? = null
        val fileName = authenticationActivityActivity.getExternalFilesDir(null).toString() + "/image.jpg"
        try {
            val stream = kotlin.reflect.full.a.k(FileOutputStream(fileName), fileName)
            fileOutputStream = stream
            mirroredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            // picturePath is set only after compress and flush return without throwing. On an
            // IOException the path keeps its previous value and the message is logged.
            authenticationActivityActivity.picturePath = fileName
            mirroredBitmap.recycle()
        } catch (e: IOException) {
            LogUtils.e("AuthenticationActivityActivity", "savePictureFile error,msg:" + e.localizedMessage)
        } finally {
            // This runs on both paths, so the stream is closed whether or not the write failed. A
            // failure while closing is logged, not rethrown.
            try {
                fileOutputStream?.close()
                mirroredBitmap.recycle()
            } catch (e: IOException) {
                LogUtils.e("AuthenticationActivityActivity", "savePictureFile close FileOutputStream error,msg:" + e.localizedMessage)
            }
        }
    }

    /**
     * Handles the result of a permission request for the screen picked by kind. A grantResult of 0
     * takes the granted path and any other value the refused path. Kinds 1 and 4 open a feature or
     * show an error toast. Kinds 3 and 5 open AuthenticationActivityActivity with a pageName extra
     * and do nothing on refusal. Every other kind sets up a voice call on a VoiceMatchFragment.
     */
    override fun onResult(grantResult: Int) {
        when (this.kind) {
            1 -> {
                val fragment = this.target as FamilyConversationFragment
                if (grantResult == 0) {
                    fragment.dealOpenPictureSelector()
                } else {
                    ToastAndJsonUtils.showToast(fragment.context, "Gain permission error")
                }
            }
            3 -> {
                // With no host activity, the intent starts from the application context with an
                // extra flag; with one, it starts from that activity. In both cases
                // dismissAllowingStateLoss closes the dialog even if its state has already been
                // saved.
                val dialog = this.target as AuthConstants
                if (grantResult == 0) {
                    val activity = dialog.activity
                    val pageName = dialog.pageName
                    if (activity == null) {
                        val application = AppHelper.getApplication()
                        val intent = Intent(AppHelper.getApplication(), AuthenticationActivityActivity::class.java)
                        intent.setFlags(268435456)
                        intent.putExtra("pageName", pageName)
                        application.startActivity(intent)
                    } else {
                        val intent = Intent(activity, AuthenticationActivityActivity::class.java)
                        intent.putExtra("pageName", pageName)
                        activity.startActivity(intent)
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }
            4 -> {
                val activity = this.target as NearYouActivity
                if (grantResult == 0) {
                    activity.showNearFragment()
                } else {
                    ToastAndJsonUtils.showToast(activity, "Gain permission error")
                }
            }
            5 -> {
                // The pageName here is always social, while kind 3 passes the dialog's own
                // pageName.
                val verifiedActivity: Activity? = this.target as VerifiedActivity
                if (grantResult == 0) {
                    if (verifiedActivity == null) {
                        val application = AppHelper.getApplication()
                        val intent = Intent(AppHelper.getApplication(), AuthenticationActivityActivity::class.java)
                        intent.setFlags(268435456)
                        intent.putExtra("pageName", "social")
                        application.startActivity(intent)
                    } else {
                        val intent = Intent(verifiedActivity, AuthenticationActivityActivity::class.java)
                        intent.putExtra("pageName", "social")
                        verifiedActivity.startActivity(intent)
                    }
                }
            }
            else -> {
                // Each grant makes a new CallMapper and stores it on the view model, replacing any
                // earlier one. Six VoiceMatchCallback instances, numbered 0 to 5, are attached
                // through the setters and the volumeCallback field. All of them are in place
                // before joinChannel is called.
                val voiceMatchFragment = this.target as VoiceMatchFragment
                if (grantResult == 0) {
                    val model = voiceMatchFragment.viewModel
                    val matchResult = voiceMatchFragment.matchResult
                    val callMapper = CallMapper()
                    model.callMapper = callMapper
                    MapperCallbackRunnable(callMapper, VoiceMatchCallback(model, 0), 0).run()
                    MapperListenerRunnable(model.callMapper, VoiceMatchCallback(model, 1), 0).run()
                    MapperCallbackRunnable(model.callMapper, VoiceMatchCallback(model, 2), 2).run()
                    MapperCallbackRunnable(model.callMapper, VoiceMatchCallback(model, 3), 1).run()
                    val mapper = model.callMapper
                    mapper.volumeCallback = VoiceMatchCallback(model, 4)
                    MapperListenerRunnable(mapper, VoiceMatchCallback(model, 5), 1).run()
                    LoginModel.currentUser.virtual_uid
                    // Joins with the other user's virtual_uid, the match token and the channel id.
                    // The code treats a return of 0 as success, and any other number is shown in
                    // the error toast below.
                    val joinResult = model.callMapper.joinChannel(
                        matchResult.other_user_info.virtual_uid,
                        matchResult.token,
                        matchResult.channel_id
                    )
                    val speakerMapper = model.callMapper
                    val rtcEngine = speakerMapper.engine
                    // The speaker state is posted on only when the engine exists and reports 0 for the
                    // switch, so it reflects the engine's state.
                    if (rtcEngine != null && rtcEngine.setEnableSpeakerphone(true) == 0) {
                        model.resultLive.value = true
                    }
                    // On failure, callStatus gets 1 and no timer starts. On success, a wait
                    // message is posted and logged, and the match expiry drives a countdown.
                    if (joinResult != 0) {
                        ToastUtils.showToast("Join Channel error[$joinResult]", 0, 3)
                        model.callStatus.postValue(1)
                    } else {
                        model.waitMessage.postValue("start join channel...")
                        val message = "start join channel"
                        val sb = StringBuilder()
                        if (!TextUtils.isEmpty(message)) {
                            sb.append(message)
                        }
                        val text = sb.toString()
                        if (!TextUtils.isEmpty("VoiceMatchFragment") && !TextUtils.isEmpty(text)) {
                            LogUtils.write(3, 2, "VoiceMatchFragment", text)
                        }
                        // expire_ts is scaled by 1000 before it reaches the timer; for example, 30
                        // becomes 30000. The new timer is stored on the view model and started at
                        // once.
                        val expireMillis = matchResult.expire_ts * 1000L
                        val countDownTimer = MultiTypeCountDownTimer(model, expireMillis, 2)
                        model.timer = countDownTimer
                        countDownTimer.start()
                    }
                    (voiceMatchFragment.binding.iconImage)
                        .setOnClickListener(MatchActionClickListener(voiceMatchFragment, 3))
                    (voiceMatchFragment.binding.statusPanel)
                        .setOnClickListener(MatchActionClickListener(voiceMatchFragment, 4))
                } else {
                    // A refused audio permission closes the whole screen by finishing the host
                    // activity. requireActivity throws if the fragment is no longer attached.
                    ToastUtils.showToast("No permission for android.permission.RECORD_AUDIO", 0, 3)
                    voiceMatchFragment.requireActivity().finish()
                }
            }
        }
    }

    /**
     * Sets the container's bottom margin to the bottom edge of the insets of type 2, so the
     * container ends above that inset. The insets are returned unchanged, so other listeners still
     * receive them.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val familyConversationActivity = this.target as FamilyConversationActivity
        val navigationInsets = insets.getInsets(2)
        val container = (familyConversationActivity.binding as ActivityFamilyConversationBinding).container
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = navigationInsets.bottom
        // Assigning layoutParams again makes the view apply the new margin; changing the object
        // alone does not request a new layout.
        container.layoutParams = layoutParams
        return insets
    }

    /**
     * Kind 21 handles a third-party payment result for CoinsFragment. Every other kind handles a
     * UCrop result for FacebookAlbumFragment. Both branches take -1 as the success code.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        when (this.kind) {
            21 -> {
                val coinsFragment = this.target as CoinsFragment
                LogUtils.d("CoinsFragment", arrayOf("thirdPayLauncher resultCode = " + activityResult.resultCode), 2)
                val resultCode = activityResult.resultCode
                // Any code other than -1 is tracked as a failed wallet payment, with the code as
                // the reason, and is broadcast as a PayFailEvent. A success with no data intent
                // does nothing at all.
                if (resultCode != -1) {
                    val event = androidx.work.n_2.f()
                    event.setPageName("wallet")
                    event.setPageElement("payment_result")
                    event.putString("result", "fail")
                    event.putString("reason", resultCode.toString())
                    event.putString("source", "recharge_glory_ladder")
                    event.track()
                    EventDispatcher.getInstance().post(PayFailEvent())
                } else {
                    val data = activityResult.data
                    if (data != null) {
                        // Only the toprizz pay extra falls back to an empty string; the pay number
                        // and order number can reach ThirdPayCallbackParams as null.
                        var stringExtra = data.getStringExtra("extra_toprizz_pay")
                        if (stringExtra == null) {
                            stringExtra = ""
                        }
                        val stringExtra2 = data.getStringExtra("extra_pay_number")
                        val stringExtra3 = data.getStringExtra("extra_toprizz_order_no")
                        val params = ThirdPayCallbackParams(stringExtra, stringExtra2, stringExtra3)
                        LogUtils.d(
                            "CoinsFragment",
                            arrayOf("thirdPay callback, toprizzPay = " + stringExtra + ", payNumber = " + stringExtra2 + ", toprizzOrderNo = " + stringExtra3),
                            2
                        )
                        coinsFragment.viewModel.queryThirdPayRes(params)
                    }
                }
            }
            else -> {
                // A successful crop with a data intent posts the file path in a
                // FacebookSingleUploadEvent, finishes the host activity and returns. Any other
                // outcome falls through to the error log below.
                val facebookAlbumFragment = this.target as FacebookAlbumFragment
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val output = UCrop.getOutput(data)
                        val context = facebookAlbumFragment.context
                        if (context != null) {
                            if (output != null) {
                                try {
                                    // takePersistableUriPermission throws when the URI offers no
                                    // such grant. The exception is printed and the upload goes on
                                    // anyway.
                                    context.contentResolver.takePersistableUriPermission(output, 1)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        val absolutePath = kotlinx.coroutines.D_2.W(output).absolutePath
                        Log.d(FacebookAlbumFragment::class.simpleName, "选择图片成功：$absolutePath")
                        val dispatcher = EventDispatcher.getInstance()
                        val event = FacebookSingleUploadEvent()
                        event.path = absolutePath
                        dispatcher.post(event)
                        facebookAlbumFragment.activity?.finish()
                        return
                    }
                }
                // Reached on a non-success code or a missing data intent. Only the word error is
                // logged, under the fragment's class name.
                val simpleName = FacebookAlbumFragment::class.java.simpleName
                val message = "error"
                val sb = StringBuilder()
                if (!TextUtils.isEmpty(message)) {
                    sb.append(message)
                }
                val text = sb.toString()
                if (!TextUtils.isEmpty(simpleName) && !TextUtils.isEmpty(text)) {
                    LogUtils.write(3, 2, simpleName, text)
                }
            }
        }
    }

    /**
     * The soft keyboard of a sign-up step changed height. Once it is hidden (height 0) the name
     * field gives up its focus: kind 14 StepInOneFragment, 16 StepPetFragment.
     */
    override fun onSoftInputChanged(height: Int) {
        if (height > 0) return
        // Kinds other than 14 and 16 do nothing. With as? and ?., a null binding or a view that is
        // not an EditText leaves focus as it is instead of throwing.
        when (kind) {
            14 -> ((target as com.sylabex.ofo.business.login.steps.StepInOneFragment).binding?.statusPanel as? android.widget.EditText)?.clearFocus()
            16 -> ((target as com.sylabex.ofo.business.login.steps.StepPetFragment).binding.nameInput as? android.widget.EditText)?.clearFocus()
        }
    }

    /**
     * Sends one impression event per PartyRoom the first time its item becomes visible. The
     * hasImpressionTrack flag on the item blocks repeats for as long as that same object stays in
     * the adapter's data. An index outside data, a non-PartyRoom item or a hidden item returns
     * early.
     */
    override fun onItemViewVisible(visible: Boolean, index: Int) {
        val partyRoomAdapter = this.target as PartyRoomAdapter
        val partyListItem = partyRoomAdapter.data.getOrNull(index)
        if (partyListItem == null || partyListItem !is PartyRoom) {
            return
        }
        if (!visible || partyListItem.hasImpressionTrack) {
            return
        }
        // The flag is set before the event is built, so the item is never tracked a second time
        // even if a later step throws.
        partyListItem.hasImpressionTrack = true
        val e = Analytics.create("impr", "page_element", "party_card", "page_name", "party_list")
        e.putString("campaign", "party")
        e.putString("party_id", partyListItem.id)
        e.putString("party_nickname", partyListItem.name)
        e.putString("room_heat", partyListItem.heat_score.toString())
        // putInt takes the value first and the key second, the reverse of putString's order.
        e.putInt(partyListItem.affiliations_count, "online_members")
        val host = partyListItem.host
        var str = host?.v_country
        // A missing country is reported as World.
        if (str == null) {
            str = "World"
        }
        e.putString("flag_name", str)
        e.putBoolean("is_host", LoginModel.isCurrentUser(partyListItem.host.virtual_uid))
        val tab = partyRoomAdapter.tab
        e.putString("tab", tab)
        e.putBoolean("is_follow", partyListItem.is_followed)
        e.putBoolean("is_admin", partyListItem.admins.contains(LoginModel.currentUser.virtual_uid))
        e.putBoolean("is_hot", partyListItem.heating)
        e.putBoolean("is_lock", partyListItem.is_locked)
        e.putString("rec_source", partyListItem.rec_source)
        // order is the raw adapter index, counted from 0, since getOrNull above uses the same
        // index.
        e.putInt(index, "order")
        // Tags are added only on the Popular tab and only when filter_tags has entries; the list's
        // toString form is sent.
        if (tab == "Popular") {
            val collection = partyListItem.filter_tags
            if (!(collection == null || collection.isEmpty())) {
                e.putString("tag", partyListItem.filter_tags.toString())
            }
        }
        e.putString("icon_right", AvatarLauncher.getIconRight(partyListItem))
        val list: List<PartyRoom.LabelInfo>? = partyListItem.label_list
        // With no label_list, labelNames is null and party_tag is the text null. Otherwise it is
        // the list's bracketed form, for example [a, b].
        val labelNames = list?.map { it.label_name }
        e.putString("party_tag", labelNames.toString())
        e.track()
    }
}
