/*
 * Context-available listener that runs a one-time injection step for one of thirty activity base
 * classes, picked by an integer index fixed at construction. An activity's constructor, as in
 * Hilt_VerifyCodeActivity, creates a listener with itself and its index and registers it. When the
 * context arrives, onContextAvailable casts the activity to the class that index names. In most
 * cases it returns at once if that class's injected flag is already true; otherwise it sets the
 * flag and casts the lazily built component from generatedComponent() to a matching interface.
 * Index 5 instead calls the activity's own inject() method.
 */
package com.sylabex.ofo.business.login.phone;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.compat.BaseActivity;
import com.sylabex.ofo.business.match.Hilt_MatchHostActivity;
import com.sylabex.ofo.business.match.MatchHostActivityComponent;
import com.sylabex.ofo.business.more.AboutUsEntryPoint;
import com.sylabex.ofo.business.more.AccountEntryPoint;
import com.sylabex.ofo.business.more.ChangeEntryPoint;
import com.sylabex.ofo.business.more.Hilt_AboutUsActivity;
import com.sylabex.ofo.business.more.Hilt_AccountActivity;
import com.sylabex.ofo.business.more.Hilt_ChangeActivity;
import com.sylabex.ofo.business.more.Hilt_FeedbackActivity;
import com.sylabex.ofo.business.more.Hilt_SettingActivity;
import com.sylabex.ofo.business.more.SettingEntryPoint;
import com.sylabex.ofo.business.notification.Hilt_NotificationSettingActivity;
import com.sylabex.ofo.business.notification.NotificationSettingEntryPoint;
import com.sylabex.ofo.business.profile.AvatarEntryPoint;
import com.sylabex.ofo.business.profile.Hilt_ProfileActivity;
import com.sylabex.ofo.business.timeline.Hilt_BlockListActivity;
import com.sylabex.ofo.business.timeline.Hilt_FriendListActivity;
import com.sylabex.ofo.business.timeline.Hilt_UserDetailActivity;
import com.sylabex.ofo.business.timeline.TimelineCallback;
import com.sylabex.ofo.business.timeline.TimelineComponent;
import com.sylabex.ofo.business.timeline.TimelineInjector;
import com.sylabex.ofo.business.user.Hilt_MyMinorAgeLimitActivity;
import com.sylabex.ofo.business.user.Hilt_NewUserInformationActivity;
import com.sylabex.ofo.business.user.Hilt_UserInformationActivity;
import com.sylabex.ofo.business.user.UserComponentMarker;
import com.sylabex.ofo.business.user.UserEntryPoint;
import com.sylabex.ofo.business.user.UserProfileComponent;
import com.sylabex.ofo.business.wallet.Hilt_WalletActivity;
import com.sylabex.ofo.business.wallet.Hilt_WalletHistoryActivity;
import com.sylabex.ofo.business.wallet.WalletActivityComponent;
import com.sylabex.ofo.business.wallet.WalletHistoryActivityComponent;
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivityComponent;
import com.sylabex.ofo.photopicker.facebookalbum.Hilt_FaceBookAlbumActivity;
import com.sylabex.party.activity.CreateActivityEntryPoint;
import com.sylabex.party.activity.CreateQuickPostEntryPoint;
import com.sylabex.party.activity.Hilt_CreateActivityActivity;
import com.sylabex.party.activity.Hilt_CreateQuickPostActivity;
import com.sylabex.party.avatar.AvatarFactoryEntryPoint;
import com.sylabex.party.avatar.AvatarHistoryEntryPoint;
import com.sylabex.party.avatar.AvatarUploadEntryPoint;
import com.sylabex.party.avatar.Hilt_AvatarFactoryActivity;
import com.sylabex.party.avatar.Hilt_AvatarHistoryActivity;
import com.sylabex.party.avatar.Hilt_AvatarUploadPhotoActivity;
import com.sylabex.party.avatar.Hilt_PreviewImageActivity;
import com.sylabex.party.avatar.PreviewImageEntryPoint;
import com.sylabex.party.bgshop.Hilt_PartyBgShopActivity;
import com.sylabex.party.bgshop.PartyBgShopEntryPoint;
import com.sylabex.party.coverphoto.CoverPreviewComponent;
import com.sylabex.party.coverphoto.Hilt_CoverPreviewActivity;
import com.sylabex.party.couple.CpHomeComponent;
import com.sylabex.party.couple.Hilt_CpHomeActivity;
import com.sylabex.party.dailytask.DailyTaskListEntryPoint;
import com.sylabex.party.dailytask.Hilt_PartyDailyTaskListActivity;
import com.sylabex.party.findmyone.FindMyOneCallbacks;
import com.sylabex.party.findmyone.Hilt_FindMyOneHomeActivity;
import com.sylabex.party.heat.Hilt_PartyHeatRoomActivity;
import com.sylabex.party.heat.PartyHeatRoomInjector;

/** Marks the activity picked by index as injected once its context is available. */
public final class HiltInjectListener implements OnContextAvailableListener {
    /**
     * Held as BaseActivity and downcast in each case; the object must really be the class its
     * index selects, or the cast throws ClassCastException.
     */
    public final BaseActivity activity;
    /**
     * Selects the switch case: 0 to 28 each map to one activity class, and every other value,
     * negative or above 28, falls to the default case.
     */
    public final int index;

    /**
     * Stores both arguments without checks, so a mismatched index or a null activity shows up only
     * later, when onContextAvailable runs and the cast or field access fails.
     */
    public HiltInjectListener(BaseActivity baseActivity, int i) {
        this.index = i;
        this.activity = baseActivity;
    }

    /**
     * The context argument is never read; only the stored activity and index decide what happens.
     * Each case ends in return, so no case falls through into the next.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Example: a listener built with index 10 casts to Hilt_FriendListActivity. On the first
        // call injected is false, so it becomes true and the component is cast to
        // TimelineInjector. A second call returns at the flag check.
        switch (this.index) {
            case 0:
                Hilt_VerifyCodeActivity hilt_VerifyCodeActivity = (Hilt_VerifyCodeActivity) this.activity;
                // This guard turns repeat calls into no-ops: once the flag is true, neither the
                // flag write nor the component lookup runs again.
                if (hilt_VerifyCodeActivity.injected) {
                    return;
                }
                // The flag is set before generatedComponent() runs, so if building the component
                // or the cast throws, later calls still skip this case.
                hilt_VerifyCodeActivity.injected = true;
                ((VerifyCodeComponent) hilt_VerifyCodeActivity.generatedComponent()).getClass();
                // The line above builds the component on first use and casts it to
                // VerifyCodeComponent. The cast throws ClassCastException if the component lacks
                // that interface, and getClass() dereferences it, so a null would throw
                // NullPointerException. No interface method is called.
                return;
            // Case 1 follows the same flag-then-cast steps for the match host activity, checked
            // against MatchHostActivityComponent.
            case 1:
                Hilt_MatchHostActivity hilt_MatchHostActivity = (Hilt_MatchHostActivity) this.activity;
                if (hilt_MatchHostActivity.injected) {
                    return;
                }
                hilt_MatchHostActivity.injected = true;
                ((MatchHostActivityComponent) hilt_MatchHostActivity.generatedComponent()).getClass();
                return;
            // Case 2 pairs the about-us activity with AboutUsEntryPoint and reads the injected
            // field declared on Hilt_AboutUsActivity.
            case 2:
                Hilt_AboutUsActivity hilt_AboutUsActivity = (Hilt_AboutUsActivity) this.activity;
                if (hilt_AboutUsActivity.injected) {
                    return;
                }
                hilt_AboutUsActivity.injected = true;
                ((AboutUsEntryPoint) hilt_AboutUsActivity.generatedComponent()).getClass();
                return;
            // Case 3: the account activity, with its component checked against AccountEntryPoint.
            case 3:
                Hilt_AccountActivity hilt_AccountActivity = (Hilt_AccountActivity) this.activity;
                if (hilt_AccountActivity.injected) {
                    return;
                }
                hilt_AccountActivity.injected = true;
                ((AccountEntryPoint) hilt_AccountActivity.generatedComponent()).getClass();
                return;
            // Case 4: the change activity, with its component checked against ChangeEntryPoint.
            case 4:
                Hilt_ChangeActivity hilt_ChangeActivity = (Hilt_ChangeActivity) this.activity;
                if (hilt_ChangeActivity.injected) {
                    return;
                }
                hilt_ChangeActivity.injected = true;
                ((ChangeEntryPoint) hilt_ChangeActivity.generatedComponent()).getClass();
                return;
            // Case 5 is the only case that reads no flag here; it calls inject() on
            // Hilt_FeedbackActivity instead, so whether repeat calls are skipped depends on that
            // method.
            case 5:
                ((Hilt_FeedbackActivity) this.activity).inject();
                return;
            // Case 6: the setting activity, with its component checked against SettingEntryPoint.
            case 6:
                Hilt_SettingActivity hilt_SettingActivity = (Hilt_SettingActivity) this.activity;
                if (hilt_SettingActivity.injected) {
                    return;
                }
                hilt_SettingActivity.injected = true;
                ((SettingEntryPoint) hilt_SettingActivity.generatedComponent()).getClass();
                return;
            // Case 7: the notification setting activity, with its component checked against
            // NotificationSettingEntryPoint.
            case 7:
                Hilt_NotificationSettingActivity hilt_NotificationSettingActivity = (Hilt_NotificationSettingActivity) this.activity;
                if (hilt_NotificationSettingActivity.injected) {
                    return;
                }
                hilt_NotificationSettingActivity.injected = true;
                ((NotificationSettingEntryPoint) hilt_NotificationSettingActivity.generatedComponent()).getClass();
                return;
            // Case 8 checks the profile activity's component against AvatarEntryPoint, an
            // interface imported from the profile package.
            case 8:
                Hilt_ProfileActivity hilt_ProfileActivity = (Hilt_ProfileActivity) this.activity;
                if (hilt_ProfileActivity.injected) {
                    return;
                }
                hilt_ProfileActivity.injected = true;
                ((AvatarEntryPoint) hilt_ProfileActivity.generatedComponent()).getClass();
                return;
            // Cases 9 to 11 are all timeline activities, but each checks a different interface:
            // TimelineComponent here, then TimelineInjector and TimelineCallback.
            case 9:
                Hilt_BlockListActivity hilt_BlockListActivity = (Hilt_BlockListActivity) this.activity;
                if (hilt_BlockListActivity.injected) {
                    return;
                }
                hilt_BlockListActivity.injected = true;
                ((TimelineComponent) hilt_BlockListActivity.generatedComponent()).getClass();
                return;
            // Case 10: the friend list activity, cast to TimelineInjector.
            case 10:
                Hilt_FriendListActivity hilt_FriendListActivity = (Hilt_FriendListActivity) this.activity;
                if (hilt_FriendListActivity.injected) {
                    return;
                }
                hilt_FriendListActivity.injected = true;
                ((TimelineInjector) hilt_FriendListActivity.generatedComponent()).getClass();
                return;
            // Case 11: the user detail activity, cast to TimelineCallback.
            case 11:
                Hilt_UserDetailActivity hilt_UserDetailActivity = (Hilt_UserDetailActivity) this.activity;
                if (hilt_UserDetailActivity.injected) {
                    return;
                }
                hilt_UserDetailActivity.injected = true;
                ((TimelineCallback) hilt_UserDetailActivity.generatedComponent()).getClass();
                return;
            // Cases 12 to 14 cover user-package activities, each with its own interface; this one
            // uses UserEntryPoint.
            case 12:
                Hilt_MyMinorAgeLimitActivity hilt_MyMinorAgeLimitActivity = (Hilt_MyMinorAgeLimitActivity) this.activity;
                if (hilt_MyMinorAgeLimitActivity.injected) {
                    return;
                }
                hilt_MyMinorAgeLimitActivity.injected = true;
                ((UserEntryPoint) hilt_MyMinorAgeLimitActivity.generatedComponent()).getClass();
                return;
            // Case 13: the new-user information activity, checked against UserComponentMarker.
            case 13:
                Hilt_NewUserInformationActivity hilt_NewUserInformationActivity = (Hilt_NewUserInformationActivity) this.activity;
                if (hilt_NewUserInformationActivity.injected) {
                    return;
                }
                hilt_NewUserInformationActivity.injected = true;
                ((UserComponentMarker) hilt_NewUserInformationActivity.generatedComponent()).getClass();
                return;
            // Case 14: the user information activity, checked against UserProfileComponent.
            case 14:
                Hilt_UserInformationActivity hilt_UserInformationActivity = (Hilt_UserInformationActivity) this.activity;
                if (hilt_UserInformationActivity.injected) {
                    return;
                }
                hilt_UserInformationActivity.injected = true;
                ((UserProfileComponent) hilt_UserInformationActivity.generatedComponent()).getClass();
                return;
            // Case 15: the wallet activity, checked against WalletActivityComponent.
            case 15:
                Hilt_WalletActivity hilt_WalletActivity = (Hilt_WalletActivity) this.activity;
                if (hilt_WalletActivity.injected) {
                    return;
                }
                hilt_WalletActivity.injected = true;
                ((WalletActivityComponent) hilt_WalletActivity.generatedComponent()).getClass();
                return;
            // Case 16: the wallet history activity, checked against
            // WalletHistoryActivityComponent, separate from case 15's interface.
            case 16:
                Hilt_WalletHistoryActivity hilt_WalletHistoryActivity = (Hilt_WalletHistoryActivity) this.activity;
                if (hilt_WalletHistoryActivity.injected) {
                    return;
                }
                hilt_WalletHistoryActivity.injected = true;
                ((WalletHistoryActivityComponent) hilt_WalletHistoryActivity.generatedComponent()).getClass();
                return;
            // Case 17: the photo picker album activity, checked against
            // FaceBookAlbumActivityComponent.
            case 17:
                Hilt_FaceBookAlbumActivity hilt_FaceBookAlbumActivity = (Hilt_FaceBookAlbumActivity) this.activity;
                if (hilt_FaceBookAlbumActivity.injected) {
                    return;
                }
                hilt_FaceBookAlbumActivity.injected = true;
                ((FaceBookAlbumActivityComponent) hilt_FaceBookAlbumActivity.generatedComponent()).getClass();
                return;
            // Case 18: the create-activity activity, checked against CreateActivityEntryPoint.
            case 18:
                Hilt_CreateActivityActivity hilt_CreateActivityActivity = (Hilt_CreateActivityActivity) this.activity;
                if (hilt_CreateActivityActivity.injected) {
                    return;
                }
                hilt_CreateActivityActivity.injected = true;
                ((CreateActivityEntryPoint) hilt_CreateActivityActivity.generatedComponent()).getClass();
                return;
            // Case 19: the quick post activity, checked against CreateQuickPostEntryPoint.
            case 19:
                Hilt_CreateQuickPostActivity hilt_CreateQuickPostActivity = (Hilt_CreateQuickPostActivity) this.activity;
                if (hilt_CreateQuickPostActivity.injected) {
                    return;
                }
                hilt_CreateQuickPostActivity.injected = true;
                ((CreateQuickPostEntryPoint) hilt_CreateQuickPostActivity.generatedComponent()).getClass();
                return;
            // Cases 20 to 23 cover the avatar package; this one pairs the factory activity with
            // AvatarFactoryEntryPoint.
            case 20:
                Hilt_AvatarFactoryActivity hilt_AvatarFactoryActivity = (Hilt_AvatarFactoryActivity) this.activity;
                if (hilt_AvatarFactoryActivity.injected) {
                    return;
                }
                hilt_AvatarFactoryActivity.injected = true;
                ((AvatarFactoryEntryPoint) hilt_AvatarFactoryActivity.generatedComponent()).getClass();
                return;
            // Case 21: the avatar history activity, checked against AvatarHistoryEntryPoint.
            case 21:
                Hilt_AvatarHistoryActivity hilt_AvatarHistoryActivity = (Hilt_AvatarHistoryActivity) this.activity;
                if (hilt_AvatarHistoryActivity.injected) {
                    return;
                }
                hilt_AvatarHistoryActivity.injected = true;
                ((AvatarHistoryEntryPoint) hilt_AvatarHistoryActivity.generatedComponent()).getClass();
                return;
            // Case 22: the avatar photo upload activity, checked against AvatarUploadEntryPoint.
            case 22:
                Hilt_AvatarUploadPhotoActivity hilt_AvatarUploadPhotoActivity = (Hilt_AvatarUploadPhotoActivity) this.activity;
                if (hilt_AvatarUploadPhotoActivity.injected) {
                    return;
                }
                hilt_AvatarUploadPhotoActivity.injected = true;
                ((AvatarUploadEntryPoint) hilt_AvatarUploadPhotoActivity.generatedComponent()).getClass();
                return;
            // Case 23: the image preview activity, checked against PreviewImageEntryPoint.
            case 23:
                Hilt_PreviewImageActivity hilt_PreviewImageActivity = (Hilt_PreviewImageActivity) this.activity;
                if (hilt_PreviewImageActivity.injected) {
                    return;
                }
                hilt_PreviewImageActivity.injected = true;
                ((PreviewImageEntryPoint) hilt_PreviewImageActivity.generatedComponent()).getClass();
                return;
            // Case 24: the party background shop activity, checked against PartyBgShopEntryPoint.
            case 24:
                Hilt_PartyBgShopActivity hilt_PartyBgShopActivity = (Hilt_PartyBgShopActivity) this.activity;
                if (hilt_PartyBgShopActivity.injected) {
                    return;
                }
                hilt_PartyBgShopActivity.injected = true;
                ((PartyBgShopEntryPoint) hilt_PartyBgShopActivity.generatedComponent()).getClass();
                return;
            // Case 25: the cover preview activity, checked against CoverPreviewComponent.
            case 25:
                Hilt_CoverPreviewActivity hilt_CoverPreviewActivity = (Hilt_CoverPreviewActivity) this.activity;
                if (hilt_CoverPreviewActivity.injected) {
                    return;
                }
                hilt_CoverPreviewActivity.injected = true;
                ((CoverPreviewComponent) hilt_CoverPreviewActivity.generatedComponent()).getClass();
                return;
            // Case 26: the CpHome activity, checked against CpHomeComponent.
            case 26:
                Hilt_CpHomeActivity hilt_CpHomeActivity = (Hilt_CpHomeActivity) this.activity;
                if (hilt_CpHomeActivity.injected) {
                    return;
                }
                hilt_CpHomeActivity.injected = true;
                ((CpHomeComponent) hilt_CpHomeActivity.generatedComponent()).getClass();
                return;
            // Case 27: the daily task list activity, checked against DailyTaskListEntryPoint.
            case 27:
                Hilt_PartyDailyTaskListActivity hilt_PartyDailyTaskListActivity = (Hilt_PartyDailyTaskListActivity) this.activity;
                if (hilt_PartyDailyTaskListActivity.injected) {
                    return;
                }
                hilt_PartyDailyTaskListActivity.injected = true;
                ((DailyTaskListEntryPoint) hilt_PartyDailyTaskListActivity.generatedComponent()).getClass();
                return;
            // Case 28 is the highest explicit index; here FindMyOneCallbacks is the interface
            // checked.
            case 28:
                Hilt_FindMyOneHomeActivity hilt_FindMyOneHomeActivity = (Hilt_FindMyOneHomeActivity) this.activity;
                if (hilt_FindMyOneHomeActivity.injected) {
                    return;
                }
                hilt_FindMyOneHomeActivity.injected = true;
                ((FindMyOneCallbacks) hilt_FindMyOneHomeActivity.generatedComponent()).getClass();
                return;
            // Catches every index not listed, including 29 and negatives, and treats the activity
            // as Hilt_PartyHeatRoomActivity. For example, index 29 with that activity runs the
            // step once, while index 29 with any other activity throws ClassCastException on the
            // next line.
            default:
                Hilt_PartyHeatRoomActivity hilt_PartyHeatRoomActivity = (Hilt_PartyHeatRoomActivity) this.activity;
                if (hilt_PartyHeatRoomActivity.injected) {
                    return;
                }
                hilt_PartyHeatRoomActivity.injected = true;
                ((PartyHeatRoomInjector) hilt_PartyHeatRoomActivity.generatedComponent()).getClass();
                // Because the switch has a default, every call leaves through one of these returns
                // or a thrown exception.
                return;
        }
    }
}
