/*
 * Runs Hilt's one-time injection step for one of thirty activity types when the activity's context
 * becomes available, acting as an androidx OnContextAvailableListener. The index given at
 * construction picks the branch: 0 to 28 each name one Hilt_ base class and one component
 * interface, and every other value falls to the phone-login branch. Each branch casts the stored
 * activity to its Hilt_ base and returns if that instance's injected flag is already true.
 * Otherwise it sets the flag and casts both generatedComponent() and the activity to their
 * concrete types. The index must match the activity's real class, or a cast throws when the
 * callback runs.
 */
package com.valdator.app.ad.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import changelanguage.ChangeLanguageComponent;
import com.sylabex.bill.DiamondDetailActivity;
import com.sylabex.bill.Hilt_DiamondDetailActivity;
import com.sylabex.bill.PurchaseFragmentComponent;
import com.sylabex.debug.Hilt_SentryTestActivity;
import com.sylabex.debug.SentryTestActivity;
import com.sylabex.family.FamilyMarker;
import com.sylabex.family.CreateFamilyActivity;
import com.sylabex.family.EditFamilyActivity;
import com.sylabex.family.FamilyActivity;
import com.sylabex.family.FamilyDetailActivity;
import com.sylabex.family.FamilyDialogCallback;
import com.sylabex.family.FamilyListLoader;
import com.sylabex.family.FamilyNoticeListener;
import com.sylabex.family.FamilyRequestListActivity;
import com.sylabex.family.Hilt_CreateFamilyActivity;
import com.sylabex.family.Hilt_EditFamilyActivity;
import com.sylabex.family.Hilt_FamilyActivity;
import com.sylabex.family.Hilt_FamilyDetailActivity;
import com.sylabex.family.Hilt_FamilyRequestListActivity;
import com.sylabex.family.FamilyAvatarLoader;
import com.sylabex.ofo.business.change.ChangeLanguageActivity;
import com.sylabex.ofo.business.change.Hilt_ChangeLanguageActivity;
import com.sylabex.ofo.business.chat.ChatListActivity;
import com.sylabex.ofo.business.chat.ChatListComponent;
import com.sylabex.ofo.business.chat.ConversationBatchUnreadListActivity;
import com.sylabex.ofo.business.chat.ConversationBatchUnreadListComponent;
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity;
import com.sylabex.ofo.business.chat.ConversationUnreadListComponent;
import com.sylabex.ofo.business.chat.Hilt_ChatListActivity;
import com.sylabex.ofo.business.chat.Hilt_ConversationBatchUnreadListActivity;
import com.sylabex.ofo.business.chat.Hilt_ConversationUnreadListActivity;
import com.sylabex.ofo.business.chat.Hilt_OfoConversationActivity;
import com.sylabex.ofo.business.chat.Hilt_OfoRongWebviewActivity;
import com.sylabex.ofo.business.chat.OfoRongWebviewComponent;
import com.sylabex.ofo.business.chat.OfoConversationActivity;
import com.sylabex.ofo.business.chat.OfoRongWebviewActivity;
import com.sylabex.ofo.business.chat.OfoConversationComponent;
import com.sylabex.ofo.business.home.authentication.AuthStateMarker;
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity;
import com.sylabex.ofo.business.home.authentication.Hilt_AuthenticationActivityActivity;
import com.sylabex.ofo.business.home.batch.BatchSendActivity;
import com.sylabex.ofo.business.home.batch.BatchSendEntryPoint;
import com.sylabex.ofo.business.home.batch.Hilt_BatchSendActivity;
import com.sylabex.ofo.business.home.category.Hilt_LikeYouActivity;
import com.sylabex.ofo.business.home.category.Hilt_NearYouActivity;
import com.sylabex.ofo.business.home.category.Hilt_SameGoalActivity;
import com.sylabex.ofo.business.home.category.Hilt_VerifiedActivity;
import com.sylabex.ofo.business.home.category.LikeYouActivity;
import com.sylabex.ofo.business.home.category.LikeYouEntryPoint;
import com.sylabex.ofo.business.home.category.NearYouActivity;
import com.sylabex.ofo.business.home.category.NearYouEntryPoint;
import com.sylabex.ofo.business.home.category.SameGoalActivity;
import com.sylabex.ofo.business.home.category.SameGoalEntryPoint;
import com.sylabex.ofo.business.home.category.VerifiedActivity;
import com.sylabex.ofo.business.home.category.CategoryEntryPoint;
import com.sylabex.ofo.business.home.report.Hilt_ReportActivity;
import com.sylabex.ofo.business.home.report.ReportActivity;
import com.sylabex.ofo.business.home.report.ReportComponent;
import com.sylabex.ofo.business.home.request.Hilt_RequestActivity;
import com.sylabex.ofo.business.home.request.Hilt_RequestNewActivity;
import com.sylabex.ofo.business.home.request.RequestActivity;
import com.sylabex.ofo.business.home.request.RequestActivityComponent;
import com.sylabex.ofo.business.home.request.RequestNewActivity;
import com.sylabex.ofo.business.home.request.RequestNewActivityComponent;
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriend2Component;
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity;
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2;
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendComponent;
import com.sylabex.ofo.business.home.tipsdialog.Hilt_GetNewFriendActivity;
import com.sylabex.ofo.business.home.tipsdialog.Hilt_GetNewFriendActivity2;
import com.sylabex.ofo.business.login.country.CountrySelectActivity;
import com.sylabex.ofo.business.login.country.Hilt_CountrySelectActivity;
import com.sylabex.ofo.business.login.phone.Hilt_PhoneLoginActivity;
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity;
import com.sylabex.ofo.business.login.phone.PhoneLoginComponent;

import countryselect.CountrySelectComponent;
import sentrytest.SentryTestComponent;

/**
 * Marks a Hilt activity as injected once its context is available; the index selects the activity type.
 * The components have nothing to inject, so only their types are resolved.
 */
public final class ActivityInjectCallback implements OnContextAvailableListener {
    /**
     * Fixed at construction. Values 0 to 28 select a named case; any other value, negative or
     * larger, selects the phone-login default.
     */
    public final int index;
    /**
     * The activity whose context triggers the callback; every branch casts this same reference, so
     * its class must agree with index.
     */
    public final AppCompatActivity activity;

    /**
     * Stores the pair without checking it, so a mismatched activity and index only fails later,
     * inside onContextAvailable, as a ClassCastException.
     */
    public ActivityInjectCallback(AppCompatActivity appCompatActivity, int i2) {
        this.index = i2;
        this.activity = appCompatActivity;
    }

    /**
     * The context argument is never read; the branch and its target come only from the two fields
     * set in the constructor.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Copied into a local once so that each branch casts the same reference.
        AppCompatActivity appCompatActivity = this.activity;
        // Each case ends in return, so no branch falls through into the next; for example index 4
        // runs only the DiamondDetailActivity branch.
        switch (this.index) {
            // Index 0: neither the Hilt_ base nor the component interface is imported, so both
            // resolve in this package; the component is the empty interface declared here in its
            // own file.
            case 0:
                Hilt_OfficialMsgRewardedAdActivity hilt_OfficialMsgRewardedAdActivity = (Hilt_OfficialMsgRewardedAdActivity) appCompatActivity;
                // The flag lives on the activity instance, so a second callback for the same
                // object returns here and does not reach the component again.
                if (hilt_OfficialMsgRewardedAdActivity.injected) {
                    return;
                }
                // The flag is set before generatedComponent() is called; from this line on, the
                // guard above stops every later pass for this instance, even if a following cast
                // throws.
                hilt_OfficialMsgRewardedAdActivity.injected = true;
                // generatedComponent() is the Hilt accessor for the activity's component; the cast
                // to the interface throws ClassCastException if the component does not implement
                // it.
                OfficialMsgRewardedAdComponent officialMsgRewardedAdComponent = (OfficialMsgRewardedAdComponent) hilt_OfficialMsgRewardedAdActivity.generatedComponent();
                // Narrowing to the concrete class checks at run time that the instance is this
                // subclass of the Hilt_ base and not some other one.
                OfficialMsgRewardedAdActivity officialMsgRewardedAdActivity = (OfficialMsgRewardedAdActivity) hilt_OfficialMsgRewardedAdActivity;
                return;
            // Index 1: the same flow for PartyACRewardedAdActivity, whose component type is
            // another empty interface from this package.
            case 1:
                Hilt_PartyACRewardedAdActivity hilt_PartyACRewardedAdActivity = (Hilt_PartyACRewardedAdActivity) appCompatActivity;
                if (hilt_PartyACRewardedAdActivity.injected) {
                    return;
                }
                hilt_PartyACRewardedAdActivity.injected = true;
                PartyACRewardedAdComponent partyACRewardedAdComponent = (PartyACRewardedAdComponent) hilt_PartyACRewardedAdActivity.generatedComponent();
                PartyACRewardedAdActivity partyACRewardedAdActivity = (PartyACRewardedAdActivity) hilt_PartyACRewardedAdActivity;
                return;
            // Index 2: PartyDailyRewardedAdActivity and its component, both resolved in this
            // package like indexes 0 and 1.
            case 2:
                Hilt_PartyDailyRewardedAdActivity hilt_PartyDailyRewardedAdActivity = (Hilt_PartyDailyRewardedAdActivity) appCompatActivity;
                if (hilt_PartyDailyRewardedAdActivity.injected) {
                    return;
                }
                hilt_PartyDailyRewardedAdActivity.injected = true;
                PartyDailyRewardedAdComponent partyDailyRewardedAdComponent = (PartyDailyRewardedAdComponent) hilt_PartyDailyRewardedAdActivity.generatedComponent();
                PartyDailyRewardedAdActivity partyDailyRewardedAdActivity = (PartyDailyRewardedAdActivity) hilt_PartyDailyRewardedAdActivity;
                return;
            // Index 3: Hilt_RewardedAdActivityV2 is paired with RewardedAdV2Component, whose name
            // leaves out the word Activity.
            case 3:
                Hilt_RewardedAdActivityV2 hilt_RewardedAdActivityV2 = (Hilt_RewardedAdActivityV2) appCompatActivity;
                if (hilt_RewardedAdActivityV2.injected) {
                    return;
                }
                hilt_RewardedAdActivityV2.injected = true;
                RewardedAdV2Component rewardedAdV2Component = (RewardedAdV2Component) hilt_RewardedAdActivityV2.generatedComponent();
                RewardedAdActivityV2 rewardedAdActivityV2 = (RewardedAdActivityV2) hilt_RewardedAdActivityV2;
                return;
            // Index 4: DiamondDetailActivity from com.sylabex.bill is paired with
            // PurchaseFragmentComponent, not with a type named after the activity, so its
            // component must implement that interface.
            case 4:
                Hilt_DiamondDetailActivity hilt_DiamondDetailActivity = (Hilt_DiamondDetailActivity) appCompatActivity;
                if (hilt_DiamondDetailActivity.injected) {
                    return;
                }
                hilt_DiamondDetailActivity.injected = true;
                PurchaseFragmentComponent purchaseFragmentComponent = (PurchaseFragmentComponent) hilt_DiamondDetailActivity.generatedComponent();
                DiamondDetailActivity diamondDetailActivity = (DiamondDetailActivity) hilt_DiamondDetailActivity;
                return;
            // Index 5: the activity types come from com.sylabex.debug, but the component interface
            // comes from the top-level package sentrytest.
            case 5:
                Hilt_SentryTestActivity hilt_SentryTestActivity = (Hilt_SentryTestActivity) appCompatActivity;
                if (hilt_SentryTestActivity.injected) {
                    return;
                }
                hilt_SentryTestActivity.injected = true;
                SentryTestComponent sentryTestComponent = (SentryTestComponent) hilt_SentryTestActivity.generatedComponent();
                SentryTestActivity sentryTestActivity = (SentryTestActivity) hilt_SentryTestActivity;
                return;
            // Indexes 6 to 10 cover the com.sylabex.family activities, whose component casts
            // target FamilyDialogCallback, FamilyListLoader, FamilyNoticeListener,
            // FamilyAvatarLoader and FamilyMarker in that order; index 6 is CreateFamilyActivity.
            case 6:
                Hilt_CreateFamilyActivity hilt_CreateFamilyActivity = (Hilt_CreateFamilyActivity) appCompatActivity;
                if (hilt_CreateFamilyActivity.injected) {
                    return;
                }
                hilt_CreateFamilyActivity.injected = true;
                FamilyDialogCallback familyDialogCallback = (FamilyDialogCallback) hilt_CreateFamilyActivity.generatedComponent();
                CreateFamilyActivity createFamilyActivity = (CreateFamilyActivity) hilt_CreateFamilyActivity;
                return;
            // Index 7: EditFamilyActivity, with FamilyListLoader as the component type.
            case 7:
                Hilt_EditFamilyActivity hilt_EditFamilyActivity = (Hilt_EditFamilyActivity) appCompatActivity;
                if (hilt_EditFamilyActivity.injected) {
                    return;
                }
                hilt_EditFamilyActivity.injected = true;
                FamilyListLoader familyListLoader = (FamilyListLoader) hilt_EditFamilyActivity.generatedComponent();
                EditFamilyActivity editFamilyActivity = (EditFamilyActivity) hilt_EditFamilyActivity;
                return;
            // Index 8: FamilyActivity, with FamilyNoticeListener as the component type; a
            // component that does not implement it fails at the cast below.
            case 8:
                Hilt_FamilyActivity hilt_FamilyActivity = (Hilt_FamilyActivity) appCompatActivity;
                if (hilt_FamilyActivity.injected) {
                    return;
                }
                hilt_FamilyActivity.injected = true;
                FamilyNoticeListener familyNoticeListener = (FamilyNoticeListener) hilt_FamilyActivity.generatedComponent();
                FamilyActivity familyActivity = (FamilyActivity) hilt_FamilyActivity;
                return;
            // Index 9: FamilyDetailActivity, with FamilyAvatarLoader as the component type.
            case 9:
                Hilt_FamilyDetailActivity hilt_FamilyDetailActivity = (Hilt_FamilyDetailActivity) appCompatActivity;
                if (hilt_FamilyDetailActivity.injected) {
                    return;
                }
                hilt_FamilyDetailActivity.injected = true;
                FamilyAvatarLoader familyAvatarLoader = (FamilyAvatarLoader) hilt_FamilyDetailActivity.generatedComponent();
                FamilyDetailActivity familyDetailActivity = (FamilyDetailActivity) hilt_FamilyDetailActivity;
                return;
            // Index 10: FamilyRequestListActivity, with FamilyMarker as the component type.
            case 10:
                Hilt_FamilyRequestListActivity hilt_FamilyRequestListActivity = (Hilt_FamilyRequestListActivity) appCompatActivity;
                if (hilt_FamilyRequestListActivity.injected) {
                    return;
                }
                hilt_FamilyRequestListActivity.injected = true;
                FamilyMarker familyMarker = (FamilyMarker) hilt_FamilyRequestListActivity.generatedComponent();
                FamilyRequestListActivity familyRequestListActivity = (FamilyRequestListActivity) hilt_FamilyRequestListActivity;
                return;
            // Index 11: the activity types come from com.sylabex.ofo.business.change and the
            // component interface from the top-level package changelanguage.
            case 11:
                Hilt_ChangeLanguageActivity hilt_ChangeLanguageActivity = (Hilt_ChangeLanguageActivity) appCompatActivity;
                if (hilt_ChangeLanguageActivity.injected) {
                    return;
                }
                hilt_ChangeLanguageActivity.injected = true;
                ChangeLanguageComponent changeLanguageComponent = (ChangeLanguageComponent) hilt_ChangeLanguageActivity.generatedComponent();
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) hilt_ChangeLanguageActivity;
                return;
            // Indexes 12 to 16 cover the com.sylabex.ofo.business.chat activities, each paired
            // with a component interface from that same package; index 12 is ChatListActivity.
            case 12:
                Hilt_ChatListActivity hilt_ChatListActivity = (Hilt_ChatListActivity) appCompatActivity;
                if (hilt_ChatListActivity.injected) {
                    return;
                }
                hilt_ChatListActivity.injected = true;
                ChatListComponent chatListComponent = (ChatListComponent) hilt_ChatListActivity.generatedComponent();
                ChatListActivity chatListActivity = (ChatListActivity) hilt_ChatListActivity;
                return;
            // Index 13: ConversationBatchUnreadListActivity, whose component type is separate from
            // the one at index 14, so the two indexes cannot be swapped.
            case 13:
                Hilt_ConversationBatchUnreadListActivity hilt_ConversationBatchUnreadListActivity = (Hilt_ConversationBatchUnreadListActivity) appCompatActivity;
                if (hilt_ConversationBatchUnreadListActivity.injected) {
                    return;
                }
                hilt_ConversationBatchUnreadListActivity.injected = true;
                ConversationBatchUnreadListComponent conversationBatchUnreadListComponent = (ConversationBatchUnreadListComponent) hilt_ConversationBatchUnreadListActivity.generatedComponent();
                ConversationBatchUnreadListActivity conversationBatchUnreadListActivity = (ConversationBatchUnreadListActivity) hilt_ConversationBatchUnreadListActivity;
                return;
            // Index 14: ConversationUnreadListActivity with ConversationUnreadListComponent.
            case 14:
                Hilt_ConversationUnreadListActivity hilt_ConversationUnreadListActivity = (Hilt_ConversationUnreadListActivity) appCompatActivity;
                if (hilt_ConversationUnreadListActivity.injected) {
                    return;
                }
                hilt_ConversationUnreadListActivity.injected = true;
                ConversationUnreadListComponent conversationUnreadListComponent = (ConversationUnreadListComponent) hilt_ConversationUnreadListActivity.generatedComponent();
                ConversationUnreadListActivity conversationUnreadListActivity = (ConversationUnreadListActivity) hilt_ConversationUnreadListActivity;
                return;
            // Index 15: OfoConversationActivity with OfoConversationComponent.
            case 15:
                Hilt_OfoConversationActivity hilt_OfoConversationActivity = (Hilt_OfoConversationActivity) appCompatActivity;
                if (hilt_OfoConversationActivity.injected) {
                    return;
                }
                hilt_OfoConversationActivity.injected = true;
                OfoConversationComponent ofoConversationComponent = (OfoConversationComponent) hilt_OfoConversationActivity.generatedComponent();
                OfoConversationActivity ofoConversationActivity = (OfoConversationActivity) hilt_OfoConversationActivity;
                return;
            // Index 16: OfoRongWebviewActivity with OfoRongWebviewComponent, the last of the
            // chat-package branches.
            case 16:
                Hilt_OfoRongWebviewActivity hilt_OfoRongWebviewActivity = (Hilt_OfoRongWebviewActivity) appCompatActivity;
                if (hilt_OfoRongWebviewActivity.injected) {
                    return;
                }
                hilt_OfoRongWebviewActivity.injected = true;
                OfoRongWebviewComponent ofoRongWebviewComponent = (OfoRongWebviewComponent) hilt_OfoRongWebviewActivity.generatedComponent();
                OfoRongWebviewActivity ofoRongWebviewActivity = (OfoRongWebviewActivity) hilt_OfoRongWebviewActivity;
                return;
            // Index 17: AuthenticationActivityActivity, whose component is cast to AuthStateMarker
            // from the same authentication package.
            case 17:
                Hilt_AuthenticationActivityActivity hilt_AuthenticationActivityActivity = (Hilt_AuthenticationActivityActivity) appCompatActivity;
                if (hilt_AuthenticationActivityActivity.injected) {
                    return;
                }
                hilt_AuthenticationActivityActivity.injected = true;
                AuthStateMarker authStateMarker = (AuthStateMarker) hilt_AuthenticationActivityActivity.generatedComponent();
                AuthenticationActivityActivity authenticationActivityActivity = (AuthenticationActivityActivity) hilt_AuthenticationActivityActivity;
                return;
            // Indexes 18 to 22 cast the component to EntryPoint-named types; here the local is
            // named batchSendComponent but its type is BatchSendEntryPoint.
            case 18:
                Hilt_BatchSendActivity hilt_BatchSendActivity = (Hilt_BatchSendActivity) appCompatActivity;
                if (hilt_BatchSendActivity.injected) {
                    return;
                }
                hilt_BatchSendActivity.injected = true;
                BatchSendEntryPoint batchSendComponent = (BatchSendEntryPoint) hilt_BatchSendActivity.generatedComponent();
                BatchSendActivity batchSendActivity = (BatchSendActivity) hilt_BatchSendActivity;
                return;
            // Index 19: LikeYouActivity with LikeYouEntryPoint from the category package.
            case 19:
                Hilt_LikeYouActivity hilt_LikeYouActivity = (Hilt_LikeYouActivity) appCompatActivity;
                if (hilt_LikeYouActivity.injected) {
                    return;
                }
                hilt_LikeYouActivity.injected = true;
                LikeYouEntryPoint likeYouComponent = (LikeYouEntryPoint) hilt_LikeYouActivity.generatedComponent();
                LikeYouActivity likeYouActivity = (LikeYouActivity) hilt_LikeYouActivity;
                return;
            // Index 20: NearYouActivity with NearYouEntryPoint.
            case 20:
                Hilt_NearYouActivity hilt_NearYouActivity = (Hilt_NearYouActivity) appCompatActivity;
                if (hilt_NearYouActivity.injected) {
                    return;
                }
                hilt_NearYouActivity.injected = true;
                NearYouEntryPoint nearYouComponent = (NearYouEntryPoint) hilt_NearYouActivity.generatedComponent();
                NearYouActivity nearYouActivity = (NearYouActivity) hilt_NearYouActivity;
                return;
            // Index 21: SameGoalActivity with SameGoalEntryPoint.
            case 21:
                Hilt_SameGoalActivity hilt_SameGoalActivity = (Hilt_SameGoalActivity) appCompatActivity;
                if (hilt_SameGoalActivity.injected) {
                    return;
                }
                hilt_SameGoalActivity.injected = true;
                SameGoalEntryPoint sameGoalComponent = (SameGoalEntryPoint) hilt_SameGoalActivity.generatedComponent();
                SameGoalActivity sameGoalActivity = (SameGoalActivity) hilt_SameGoalActivity;
                return;
            // Index 22: VerifiedActivity's component is cast to CategoryEntryPoint rather than to
            // a type named after the activity.
            case 22:
                Hilt_VerifiedActivity hilt_VerifiedActivity = (Hilt_VerifiedActivity) appCompatActivity;
                if (hilt_VerifiedActivity.injected) {
                    return;
                }
                hilt_VerifiedActivity.injected = true;
                CategoryEntryPoint categoryEntryPoint = (CategoryEntryPoint) hilt_VerifiedActivity.generatedComponent();
                VerifiedActivity verifiedActivity = (VerifiedActivity) hilt_VerifiedActivity;
                return;
            // Index 23: ReportActivity with ReportComponent from the report package.
            case 23:
                Hilt_ReportActivity hilt_ReportActivity = (Hilt_ReportActivity) appCompatActivity;
                if (hilt_ReportActivity.injected) {
                    return;
                }
                hilt_ReportActivity.injected = true;
                ReportComponent reportComponent = (ReportComponent) hilt_ReportActivity.generatedComponent();
                ReportActivity reportActivity = (ReportActivity) hilt_ReportActivity;
                return;
            // Indexes 24 and 25 are the two request activities; each has its own component type,
            // so an index paired with the other activity throws at the first cast.
            case 24:
                Hilt_RequestActivity hilt_RequestActivity = (Hilt_RequestActivity) appCompatActivity;
                if (hilt_RequestActivity.injected) {
                    return;
                }
                hilt_RequestActivity.injected = true;
                RequestActivityComponent requestComponent = (RequestActivityComponent) hilt_RequestActivity.generatedComponent();
                RequestActivity requestActivity = (RequestActivity) hilt_RequestActivity;
                return;
            // Index 25: RequestNewActivity with RequestNewActivityComponent.
            case 25:
                Hilt_RequestNewActivity hilt_RequestNewActivity = (Hilt_RequestNewActivity) appCompatActivity;
                if (hilt_RequestNewActivity.injected) {
                    return;
                }
                hilt_RequestNewActivity.injected = true;
                RequestNewActivityComponent requestNewActivityComponent = (RequestNewActivityComponent) hilt_RequestNewActivity.generatedComponent();
                RequestNewActivity requestNewActivity = (RequestNewActivity) hilt_RequestNewActivity;
                return;
            // Index 26: GetNewFriendActivity with GetNewFriendComponent from the tipsdialog
            // package.
            case 26:
                Hilt_GetNewFriendActivity hilt_GetNewFriendActivity = (Hilt_GetNewFriendActivity) appCompatActivity;
                if (hilt_GetNewFriendActivity.injected) {
                    return;
                }
                hilt_GetNewFriendActivity.injected = true;
                GetNewFriendComponent getNewFriendComponent = (GetNewFriendComponent) hilt_GetNewFriendActivity.generatedComponent();
                GetNewFriendActivity getNewFriendActivity = (GetNewFriendActivity) hilt_GetNewFriendActivity;
                return;
            // Index 27: GetNewFriendActivity2, whose component type GetNewFriend2Component puts
            // the digit in a different place than the activity name does.
            case 27:
                Hilt_GetNewFriendActivity2 hilt_GetNewFriendActivity2 = (Hilt_GetNewFriendActivity2) appCompatActivity;
                if (hilt_GetNewFriendActivity2.injected) {
                    return;
                }
                hilt_GetNewFriendActivity2.injected = true;
                GetNewFriend2Component getNewFriend2Component = (GetNewFriend2Component) hilt_GetNewFriendActivity2.generatedComponent();
                GetNewFriendActivity2 getNewFriendActivity2 = (GetNewFriendActivity2) hilt_GetNewFriendActivity2;
                return;
            // Index 28, the last explicit case: the activity types come from
            // com.sylabex.ofo.business.login.country and the component interface from the
            // top-level package countryselect.
            case 28:
                Hilt_CountrySelectActivity hilt_CountrySelectActivity = (Hilt_CountrySelectActivity) appCompatActivity;
                if (hilt_CountrySelectActivity.injected) {
                    return;
                }
                hilt_CountrySelectActivity.injected = true;
                CountrySelectComponent countrySelectComponent = (CountrySelectComponent) hilt_CountrySelectActivity.generatedComponent();
                CountrySelectActivity countrySelectActivity = (CountrySelectActivity) hilt_CountrySelectActivity;
                return;
            // Every index not matched above lands here, so a listener built with 29, 100 or -1 is
            // treated as a phone-login activity.
            default:
                // With any activity class other than a Hilt_PhoneLoginActivity subclass, this cast
                // throws ClassCastException.
                Hilt_PhoneLoginActivity hilt_PhoneLoginActivity = (Hilt_PhoneLoginActivity) appCompatActivity;
                // The same per-instance guard as the numbered cases; an unknown index gets no
                // handling beyond these casts.
                if (hilt_PhoneLoginActivity.injected) {
                    return;
                }
                hilt_PhoneLoginActivity.injected = true;
                // PhoneLoginComponent comes from the same login.phone package as the activity.
                PhoneLoginComponent phoneLoginComponent = (PhoneLoginComponent) hilt_PhoneLoginActivity.generatedComponent();
                PhoneLoginActivity phoneLoginActivity = (PhoneLoginActivity) hilt_PhoneLoginActivity;
                return;
        }
    }
}
