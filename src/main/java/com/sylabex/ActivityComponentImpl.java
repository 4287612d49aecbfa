/*
 * Supplies dependencies at the activity level of a Hilt-based Android app, and the same object
 * also stands in for every fragment, view and view-with-fragment component requested beneath it.
 * Its only state is the parent retained component, through which it reaches the application
 * component and that component's applicationModule. Hilt activities and fragments ask it for the
 * view-model factory, which collects the classes ViewModelProviderMap can supply and builds a
 * fresh ViewModelProviderMap for each view model created. The builder methods hand out stateless
 * builders whose build() returns this same instance, so lookups from fragments and views resolve
 * against the activity's bindings.
 */
package com.sylabex;

import com.sylabex.bill.PaymentWalletComponent;
import com.sylabex.bill.StartPayDialogComponent;
import com.sylabex.bill.PaymentDialogComponent;
import com.sylabex.family.FamilyStateObserver;
import com.sylabex.family.FamilyInviteHandler;
import com.sylabex.family.FamilyRequestHandler;
import com.sylabex.ofo.business.chat.ChatMarkerOne;
import com.sylabex.ofo.business.chat.ChatMarkerTwo;
import com.sylabex.ofo.business.chat.ChatMarkerFour;
import com.sylabex.ofo.business.chat.ChatMarkerSix;
import com.sylabex.ofo.business.chat.ChatMarkerY;
import com.sylabex.ofo.business.chat.family.FragmentComponent;
import com.sylabex.ofo.business.chat.family.DialogComponent;
import com.sylabex.ofo.business.chat.ChatFragmentComponent;
import com.sylabex.ofo.business.home.request.VisitorsNewFragmentComponent;
import com.sylabex.ofo.business.home.request.VisitorsFragmentComponent;
import com.sylabex.ofo.business.home.tipsdialog.TipsDialogComponent;
import com.sylabex.ofo.business.login.steps.AvatarStepComponent;
import com.sylabex.ofo.business.login.steps.GenderStepComponent;
import com.sylabex.ofo.business.login.steps.GenderNewStepComponent;
import com.sylabex.ofo.business.login.steps.InterestsStepComponent;
import com.sylabex.ofo.business.login.steps.StepMarkerV;
import com.sylabex.ofo.business.login.steps.StepMarkerW;
import com.sylabex.ofo.business.login.steps.StepMarkerX;
import com.sylabex.ofo.business.login.steps.StepMarkerY;
import com.sylabex.ofo.business.login.steps.StepMarkerB0;
import com.sylabex.ofo.business.login.steps.StepMarkerC0;
import com.sylabex.ofo.business.login.steps.StepMarkerF0;
import com.sylabex.ofo.business.login.steps.StepMarkerG0;
import com.sylabex.ofo.business.login.steps.StepMarkerK0;
import com.sylabex.ofo.business.login.steps.StepNameMarker;
import com.sylabex.ofo.business.login.steps.StepNeedMarker;
import com.sylabex.ofo.business.login.steps.StepNeedNewMarker;
import com.sylabex.ofo.business.profile.EditProfileEntryPoint;
import com.sylabex.ofo.business.profile.SexualOrientationEntryPoint;
import com.sylabex.ofo.business.user.UserInformationComponent;
import com.sylabex.party.activity.QuickCreateActivityEntryPoint;
import com.sylabex.party.dailytask.DailyTaskSignInDialogEntryPoint;
import com.sylabex.party.dialog.MicDialogItemListener;
import com.sylabex.party.dialog.DialogMarkerOne;
import com.sylabex.party.dialog.DialogMarkerTwo;
import com.sylabex.party.dialog.DialogMarkerThree;
import com.sylabex.party.dialog.PartyRoomModeBottomDialogV2Component;
import com.sylabex.party.dialog.PartyRoomModeBottomDialogComponent;
import com.sylabex.party.dialog.PartySwitchMicDialogComponent;
import com.sylabex.party.dialog.PartyTitleRecordWallDialogComponent;
import com.sylabex.party.dialog.DialogListener;
import com.sylabex.party.dialog.DialogEventHandler;
import com.sylabex.party.dialog.DialogStateMarker;
import com.sylabex.party.dialog.DialogComponentMarker;
import com.sylabex.party.dialog.DialogViewMarker;
import com.sylabex.party.PartyDelegate;
import com.sylabex.party.PartyListenerBase;
import com.sylabex.party.PartyViewCallback;
import com.sylabex.party.PartyUpdateListener;
import com.sylabex.party.PartyPresenter;
import com.sylabex.party.PartyRouter;
import com.sylabex.party.PartyFeature;

// Activity-scoped component that serves all activity-level entry points.
public final class ActivityComponentImpl implements com.sylabex.multiple.flutter.CustomFlutterActivity_GeneratedInjector, com.sylabex.ofo.business.MainActivityInjector, com.sylabex.ofo.business.SplashActivityInjector, com.valdator.app.ad.dialog.AdDialogEntryPoint, com.valdator.app.ad.dialog.AdDialogComponent, com.sylabex.bill.HiltCompatFragmentComponent, com.sylabex.bill.HiltCompatFragmentTwoComponent,
        PaymentDialogComponent, PaymentWalletComponent, StartPayDialogComponent, com.sylabex.family.FamilyMemberSelector, com.sylabex.family.FamilyRoleChecker,
        com.sylabex.family.FamilyMenuDialog, FamilyRequestHandler, FamilyStateObserver, FamilyInviteHandler, com.sylabex.ofo.business.chat.ChatMarkerD, ChatMarkerTwo,
        com.sylabex.ofo.business.chat.ChatMarkerThree, ChatMarkerY, ChatFragmentComponent, ChatMarkerOne, ChatMarkerFour, ChatMarkerSix, com.sylabex.ofo.business.chat.dialog.ChatDialogComponent,
        com.sylabex.ofo.business.chat.dialog.ChatDialogFragmentComponent, com.sylabex.ofo.business.chat.dialog.ProfileCardCoverPreviewComponent,
        com.sylabex.ofo.business.chat.family.ConversationFragmentComponent, FragmentComponent, DialogComponent, com.sylabex.ofo.business.home.HomeFragmentComponent,
        com.sylabex.ofo.business.home.MainHomeFragmentComponent, com.sylabex.ofo.business.home.authentication.AuthComponent, com.sylabex.ofo.business.home.authentication.AuthFragmentComponent,
        com.sylabex.ofo.business.home.authentication.AuthActivityComponent, com.sylabex.ofo.business.home.authentication.AuthDialogComponent, com.sylabex.ofo.business.home.batch.BatchFragmentEntryPoint,
        com.sylabex.ofo.business.home.category.CategoryFilterEntryPoint, com.sylabex.ofo.business.home.category.EditSameGoalEntryPoint, com.sylabex.ofo.business.home.fragment.HiltCompatFragmentComponent,
        com.sylabex.ofo.business.home.fragment.HiltBioBottomSheetComponent, com.sylabex.ofo.business.home.fragment.HiltLookForComponent, com.sylabex.ofo.business.home.fragment.HiltPictureFourComponent,
        com.sylabex.ofo.business.home.fragment.HiltTagsComponent, components.ActivityScopedComponent, com.sylabex.ofo.business.home.request.AllRequestFragmentComponent, com.sylabex.ofo.business.home.request.MyLikesFragmentComponent,
        com.sylabex.ofo.business.home.request.RequestFragmentComponent, VisitorsFragmentComponent, VisitorsNewFragmentComponent, entrypoints.ViewEntryPoint, entrypoints.DialogEntryPoint, injectors.ViewInjector, injectors.DialogInjector, injectors.FragmentInjector,
        com.sylabex.ofo.business.home.superlike.SuperLikeFragmentEntryPoint, com.sylabex.ofo.business.home.superlike.SuperLikeDialogEntryPoint,
        com.sylabex.ofo.business.home.superlike.SuperLikeBottomSheetEntryPoint, com.sylabex.ofo.business.home.superlike.SuperLikeGuiderEntryPoint, com.sylabex.ofo.business.home.superlike.SuperLikeNewGuiderEntryPoint,
        com.sylabex.ofo.business.home.tipsdialog.DailyRecommendDialogComponent, TipsDialogComponent, com.sylabex.ofo.business.login.steps.PetStepComponent, AvatarStepComponent,
        com.sylabex.ofo.business.login.steps.BioStepComponent, com.sylabex.ofo.business.login.steps.BioNewStepComponent, com.sylabex.ofo.business.login.steps.BirthdayStepComponent, GenderStepComponent,
        GenderNewStepComponent, InterestsStepComponent, StepMarkerV, StepMarkerW, StepMarkerX, StepMarkerY, StepMarkerB0, StepMarkerC0, StepMarkerF0, StepMarkerG0, StepMarkerK0, StepNameMarker,
        StepNeedMarker, StepNeedNewMarker, com.sylabex.ofo.business.match.fragments.MatchProfileDialogComponent, com.sylabex.ofo.business.match.fragments.MatchingFragmentComponent,
        com.sylabex.ofo.business.match.fragments.VoiceMatchFragmentComponent, com.sylabex.ofo.business.more.FragmentEntryPoint, com.sylabex.ofo.business.profile.ActivityEntryPoint,
        com.sylabex.ofo.business.profile.EditBioEntryPoint, com.sylabex.ofo.business.profile.GenderEntryPoint, com.sylabex.ofo.business.profile.BirthdayEntryPoint, com.sylabex.ofo.business.profile.LocationEntryPoint,
        com.sylabex.ofo.business.profile.TagEntryPoint, com.sylabex.ofo.business.profile.HobbyEntryPoint, com.sylabex.ofo.business.profile.PrivacyEntryPoint, com.sylabex.ofo.business.profile.VerificationEntryPoint,
        EditProfileEntryPoint, com.sylabex.ofo.business.profile.PhotoEntryPoint, com.sylabex.ofo.business.profile.NicknameEntryPoint, SexualOrientationEntryPoint,
        com.sylabex.ofo.business.profile.fragment.ProfileEditFragmentInjector, com.sylabex.ofo.business.timeline.friends.FriendListInjector,
        com.sylabex.ofo.business.timeline.friends.PartyFriendListInjector, com.sylabex.ofo.business.user.NewUserInformationComponent, com.sylabex.ofo.business.user.UserSettingsComponent,
        UserInformationComponent, com.sylabex.ofo.business.wallet.CoinsFragmentComponent, com.sylabex.ofo.business.wallet.DiamondFragmentComponent, com.sylabex.ofo.business.wallet.ExpenditureHistoryFragmentComponent,
        com.sylabex.ofo.business.wallet.IncomeHistoryFragmentComponent, com.sylabex.ofo.business.wallet.shop.ShopFragmentComponent, com.sylabex.ofo.photopicker.facebookalbum.FacebookAlbumComponent,
        com.sylabex.party.PartyActionHandler, com.sylabex.party.PartyDataSource, com.sylabex.party.PartyTagListener, com.sylabex.party.PartyEntryPoint, PartyDelegate, PartyListenerBase, PartyViewCallback,
        PartyUpdateListener, PartyPresenter, PartyRouter, PartyFeature, com.sylabex.party.actions.PartyActionsEntryPoint, com.sylabex.party.actions.PartyActionsMarker, com.sylabex.party.actions.PartyActionMarker,
        com.sylabex.party.actions.PartyEventMarker, com.sylabex.party.activity.ShareContactDialogEntryPoint, com.sylabex.party.activity.CustomCreateActivityEntryPoint,
        com.sylabex.party.activity.PartyActivityEntryPoint, QuickCreateActivityEntryPoint, com.sylabex.party.activitynotice.ANShareDialogComponent, com.sylabex.party.activitynotice.ActivityNoticeContactDialogComponent,
        com.sylabex.party.activitynotice.ActivityNoticeDetailDialogComponent, com.sylabex.party.activitynotice.ActivityNoticeDialogComponent, com.sylabex.party.activitynotice.ActivityNoticeHistoryDialogComponent,
        com.sylabex.party.activitynotice.ActivityNoticeStartDialogComponent, com.sylabex.party.charmcount.CharismaContributionEntryPoint, com.sylabex.party.charmcount.CharismaListEntryPoint,
        com.sylabex.party.charmcount.StartCharismaEntryPoint, com.sylabex.party.couple.CpDialogComponent, com.sylabex.party.dailybenefits.DailyBenefitsBaseComponent, com.sylabex.party.dailybenefits.PartyDailyBenefitsComponent,
        com.sylabex.party.dailytask.DailyTaskBaseEntryPoint, com.sylabex.party.dailytask.DailyTaskRedeemDialogEntryPoint, com.sylabex.party.dailytask.DailyTaskRedeemRecordDialogEntryPoint,
        com.sylabex.party.dailytask.DailyTaskGenericDialogEntryPoint, DailyTaskSignInDialogEntryPoint, com.sylabex.party.dailytask.DailyTaskOtherDialogEntryPoint,
        com.sylabex.party.dailytask.DailyTasksDialogEntryPoint, com.sylabex.party.dialog.DialogMarker, com.sylabex.party.dialog.PartyDialogInjector, com.sylabex.party.dialog.PartyDialogEntryPoint, com.sylabex.party.dialog.PartyDialogMarker,
        DialogComponentMarker, com.sylabex.party.dialog.DialogScopeMarker, com.sylabex.party.dialog.MicDialogEventListener, com.sylabex.party.dialog.MicDialogActionListener, com.sylabex.party.dialog.MicDialogStateListener,
        DialogListener, com.sylabex.party.dialog.DialogCallbackMarker, com.sylabex.party.dialog.DialogActionMarker, DialogViewMarker, MicDialogItemListener, com.sylabex.party.dialog.MicDialogRefreshListener,
        DialogMarkerOne, DialogMarkerTwo, DialogMarkerThree, PartyRoomModeBottomDialogV2Component, PartyRoomModeBottomDialogComponent, PartySwitchMicDialogComponent, PartyTitleRecordWallDialogComponent,
        DialogEventHandler, DialogStateMarker, com.sylabex.party.dialog.DialogComponent, com.sylabex.party.dialog.animation.AvatarAnimComponent, com.sylabex.party.dialog.animation.EmojiAnimComponent,
        com.sylabex.party.dialog.animation.EmojiAnimComponentMarker, com.sylabex.party.dialog.animation.UnderAvatarAnimComponent, com.sylabex.party.dialog.group.GroupDialogInjector,
        com.sylabex.party.dialog.home.AvatarDialogInjector, com.sylabex.party.dialog.home.StatusDialogInjector, com.sylabex.party.dialog.home.EditNameDialogInjector,
        com.sylabex.party.dialog.member.PartyAdminMemberDialogInjector, com.sylabex.party.dialog.member.PartyBannedMemberDialogInjector,
        com.sylabex.party.dialog.member.ManagedMemberInjector, com.sylabex.party.dialog.member.PartyMemberDialogInjector, com.sylabex.party.dialog.mine.BioMentionDialogComponent,
        com.sylabex.party.dialog.mine.PartyGiftReceiveDialogComponent,
        com.sylabex.party.dialog.mine.PartyMyGiftDetailFragmentComponent,
        com.sylabex.party.dialog.mine.PartyEditBadgeDialogComponent,
        com.sylabex.party.dialog.mine.PartyEditTitleDialogComponent, com.sylabex.party.discover.HomeDiscoverComponent, com.sylabex.party.findmyone.FindMyOnePostGuideEntryPoint, com.sylabex.party.gift.GiftPlayCallbacks,
        com.sylabex.party.gift.fragments.PartyGiftFragmentEntryA, com.sylabex.party.gift.fragments.PartyGiftFragmentEntryB, com.sylabex.party.gift.fragments.PartyGiftFragmentEntryC,
        com.sylabex.party.gift.fragments.PartyGiftFragmentEntryD, com.sylabex.party.gift.fragments.PartyGiftFragmentEntryE, com.sylabex.party.gift.fragments.PartyGiftSubTypeChildFragmentComponent,
        com.sylabex.party.gift.fragments.PartyPrivilegeChildFragmentComponent, com.sylabex.party.gift.fragments.PartyRingChildFragmentComponent,
        com.sylabex.party.gift.suit.PartySendSuitConfirmDialogComponent, com.sylabex.party.gift.suit.PartySendSuitDialogComponent, com.sylabex.party.heat.PartyHeatingCardPackageInjector,
        com.sylabex.party.heat.PartyMyHeatingCardInjector, com.sylabex.party.im.ConversationListFragmentInjector, com.sylabex.party.info.PartyInfoBottomSheetDialogComponent,
        com.sylabex.party.info.PartyMemberFragmentComponent, com.sylabex.party.info.PartyProfileFragment2Component, com.sylabex.party.info.PartyProfileFragmentComponent, com.sylabex.party.input.TextInputDialogComponent,
        com.sylabex.party.likebox.CongratulationDialogComponent, com.sylabex.party.likebox.CurRoomFragmentComponent, com.sylabex.party.likebox.LikeBoxDialogComponent,
        com.sylabex.party.likebox.OtherRoomFragmentComponent, com.sylabex.party.likebox.PurchaseDialogComponent, com.sylabex.party.likebox.PurchaseSuccessDialogComponent,
        com.sylabex.party.likebox.RecordDialogComponent, com.sylabex.party.likebox.LikeBoxFragmentComponent, com.sylabex.party.lucky.CoinKeywordFragmentComponent,
        com.sylabex.party.lucky.LuckyBagDialogComponent, com.sylabex.party.lucky.GiftFragmentComponent, com.sylabex.party.matching.MatchingFragmentComponent,
        com.sylabex.party.matching.PurchaseDialogComponent, com.sylabex.party.matching.SearchPreferenceDialogComponent, com.sylabex.party.matching.MatchingDialogComponent,
        com.sylabex.party.mysterybox.BoxRainDialogComponent, com.sylabex.party.redpacket.CoinsRainDialogComponent, com.sylabex.party.redpacket.SendRedPacketDialogComponent,
        com.sylabex.party.search.PartyHomeSearchAllFragmentComponent, com.sylabex.party.search.PartyHomeSearchRoomFragmentComponent, com.sylabex.party.search.PartyHomeSearchUserFragmentComponent,
        com.sylabex.party.share.PartyShareInAppTabSubFragmentComponent, com.sylabex.party.vote.ByOptionDialogComponent, com.sylabex.party.vote.ByPersonDialogComponent,
        com.sylabex.party.vote.ChooseCandidatesComponent, com.sylabex.party.vote.ForDialogComponent, com.sylabex.party.vote.StopDialogComponent, dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.components.ViewComponent,
        dagger.hilt.android.components.ViewWithFragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        com.sylabex.bill.PurchaseFragmentComponent, com.sylabex.family.FamilyAvatarLoader, com.sylabex.family.FamilyDialogCallback,
        com.sylabex.family.FamilyListLoader, com.sylabex.family.FamilyMarker, com.sylabex.family.FamilyNoticeListener,
        com.sylabex.ofo.business.BasicWebActivityComponent, com.sylabex.ofo.business.chat.ChatListComponent, com.sylabex.ofo.business.chat.ChatMarkerFive,
        com.sylabex.ofo.business.chat.ConversationBatchUnreadListComponent, com.sylabex.ofo.business.chat.ConversationUnreadListComponent, com.sylabex.ofo.business.chat.OfoConversationComponent,
        com.sylabex.ofo.business.chat.OfoRongWebviewComponent, com.sylabex.ofo.business.chat.family.ActivityComponent, com.sylabex.ofo.business.home.authentication.AuthStateMarker,
        com.sylabex.ofo.business.home.category.CategoryEntryPoint, com.sylabex.ofo.business.home.report.ReportComponent, com.sylabex.ofo.business.home.request.RequestNewActivityComponent,
        com.sylabex.ofo.business.home.tipsdialog.GetNewFriend2Component, com.sylabex.ofo.business.home.tipsdialog.GetNewFriendComponent, com.sylabex.ofo.business.login.RegisterComponent, com.sylabex.ofo.business.login.GoogleLoginComponent, com.sylabex.ofo.business.login.FacebookLoginComponent,
        com.sylabex.ofo.business.login.phone.PhoneLoginComponent, com.sylabex.ofo.business.login.phone.VerifyCodeComponent, com.sylabex.ofo.business.match.MatchHostActivityComponent,
        com.sylabex.ofo.business.more.AboutUsEntryPoint, com.sylabex.ofo.business.more.AccountEntryPoint, com.sylabex.ofo.business.more.ChangeEntryPoint,
        com.sylabex.ofo.business.more.FeedbackEntryPoint, com.sylabex.ofo.business.more.SettingEntryPoint, com.sylabex.ofo.business.notification.NotificationSettingEntryPoint,
        com.sylabex.ofo.business.profile.AvatarEntryPoint, com.sylabex.ofo.business.timeline.TimelineCallback, com.sylabex.ofo.business.timeline.TimelineComponent,
        com.sylabex.ofo.business.timeline.TimelineInjector, com.sylabex.ofo.business.user.UserComponentMarker, com.sylabex.ofo.business.user.UserEntryPoint,
        com.sylabex.ofo.business.user.UserProfileComponent, com.sylabex.ofo.business.wallet.WalletActivityComponent, com.sylabex.ofo.business.wallet.WalletHistoryActivityComponent,
        com.sylabex.ofo.business.wallet.shop.ShopActivityComponent, com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivityComponent, com.sylabex.party.PartyCallback,
        com.sylabex.party.PartyEventSink, com.sylabex.party.PartyListener, com.sylabex.party.PartyMarker,
        com.sylabex.party.PartyObserver, com.sylabex.party.activity.CreateActivityEntryPoint, com.sylabex.party.activity.CreateQuickPostEntryPoint,
        com.sylabex.party.activitynotice.ActivityNoticePosterComponent, com.sylabex.party.avatar.AvatarFactoryEntryPoint, com.sylabex.party.avatar.AvatarHistoryEntryPoint,
        com.sylabex.party.avatar.AvatarUploadEntryPoint, com.sylabex.party.avatar.PreviewImageEntryPoint, com.sylabex.party.bgshop.PartyBgShopEntryPoint,
        com.sylabex.party.couple.CpHomeComponent, com.sylabex.party.coverphoto.CoverPreviewComponent, com.sylabex.party.dailytask.DailyTaskListEntryPoint,
        com.sylabex.party.findmyone.FindMyOneCallbacks, com.sylabex.party.heat.PartyHeatRoomInjector, com.sylabex.party.im.VoiceRoomMessageListInjector,
        com.sylabex.party.medal.MedalWallComponent, com.sylabex.party.ranking.RankingEventListener, com.sylabex.party.ranking.RankingMarker,
        com.sylabex.party.roomreward.DistributeRoomRewardComponent, com.sylabex.party.search.PartyHomeSearchComponent, com.sylabex.third.voice.MediaCallComponent,
        com.valdator.app.ad.ui.OfficialMsgRewardedAdComponent, com.valdator.app.ad.ui.PartyACRewardedAdComponent, com.valdator.app.ad.ui.PartyDailyRewardedAdComponent,
        com.valdator.app.ad.ui.RewardedAdV2Component, changelanguage.ChangeLanguageComponent, sentrytest.SentryTestComponent, countryselect.CountrySelectComponent,
        com.sylabex.ofo.business.home.batch.BatchSendEntryPoint, com.sylabex.ofo.business.home.category.LikeYouEntryPoint, com.sylabex.ofo.business.home.category.NearYouEntryPoint,
        com.sylabex.ofo.business.home.category.SameGoalEntryPoint, com.sylabex.ofo.business.home.request.RequestActivityComponent,
        com.sylabex.party.PartyAdminPermissionInjector, com.sylabex.party.PartyBlockListInjector,
        com.sylabex.party.PartyProfileEditInjector, com.sylabex.party.HomeMineFragmentInjector,
        com.sylabex.party.dialog.FollowIntoRoomDialog_GeneratedInjector, com.sylabex.party.dialog.PartyMicSettingDialog_GeneratedInjector, com.sylabex.party.dialog.PartyInnerActivityDialog_GeneratedInjector, com.sylabex.party.dialog.PartyBackgroundBottomDialog_GeneratedInjector, com.sylabex.party.dialog.MemberProfileDialog_GeneratedInjector, com.sylabex.party.dialog.InviteFollowIntoMemberDialog_GeneratedInjector,
        com.sylabex.party.dialog.InviteDialog_GeneratedInjector, com.sylabex.party.dialog.HoldAPartyBottomDialog_GeneratedInjector, com.sylabex.party.dialog.FollowMemberDialog_GeneratedInjector,
        com.sylabex.party.dialog.AnnouncementEditDialog_GeneratedInjector {
    // The only state this component holds. getHiltInternalFactoryFactory reads its appComponent
    // field on every call rather than caching it. Because the fragment and view builders return
    // this object, fragments and views under the activity reach the same parent through it as
    // well.
    public final ActivityRetainedComponentImpl parentComponent;

    // Stores the given parent exactly as passed, with no null check, so a null parent is accepted
    // here. Both this class and AppComponent implement GeneratedComponent, so code typed against it can
    // receive either one.
    public ActivityComponentImpl(ActivityRetainedComponentImpl parentComponent) {
        this.parentComponent = parentComponent;
    }

    /**
     * The view-model factory of Hilt activities and fragments: the view models that
     * ViewModelProviderMap lists are built through it, with the API services of the app's
     * component; any other class goes to the default factory.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Reads the application component through the parent. With a null parent, which the
        // constructor accepts, this line throws NullPointerException, so the factory can only be
        // built once a real parent was given. The local is captured by the anonymous builder
        // below, so every view-model component it builds shares this one AppComponent and its
        // applicationModule.
        AppComponent app = parentComponent.appComponent;
        // Hilt's factory takes the known view-model classes as map keys. A new HashMap is filled
        // on each call, so the key set is rebuilt every time this method runs and is not shared
        // between calls.
        java.util.Map<Class<?>, Boolean> keys = new java.util.HashMap<>();
        // A throwaway ViewModelProviderMap is created only to read which classes it can supply; it
        // is not kept, and the components that actually create view models come from build()
        // below. Since the keys come from a keySet, no class is added twice, and an empty map
        // would leave every request to the default factory.
        for (Class<?> key : new ViewModelProviderMap(app, app.applicationModule).getHiltViewModelMap().keySet()) {
            // Every listed class is marked TRUE. For example, a map listing classes A and B gives
            // keys {A=TRUE, B=TRUE}; a request for A then goes through builder.build(), while a
            // request for some class C outside the map falls back to the default factory.
            keys.put(key, Boolean.TRUE);
        }
        // The builder keeps no fields, so whatever Hilt passes to it before build() does not
        // change what build() returns. One builder can therefore serve every view-model creation
        // this factory performs.
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder builder =
                new dagger.hilt.android.internal.builders.ViewModelComponentBuilder() {
                    @Override
                    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                        // Returns the same builder so Hilt's chained calls continue; the handle is
                        // not stored on it.
                        return this;
                    }

                    @Override
                    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
                        // Likewise returns itself, so the order in which Hilt sets the handle and
                        // the lifecycle has no effect on the result.
                        return this;
                    }

                    @Override
                    public dagger.hilt.android.components.ViewModelComponent build() {
                        // A new ViewModelProviderMap is built on each call, so each view model
                        // Hilt creates gets its own component, all wired to the same app and
                        // applicationModule. The declared return type means ViewModelProviderMap
                        // must itself be a ViewModelComponent.
                        return new ViewModelProviderMap(app, app.applicationModule);
                    }
                };
        // Builds a new factory from the key map and the builder on every call; nothing is cached,
        // so a caller that asks again gets a fresh object with a freshly read key set. Because
        // this class is both the activity entry point and the fragment component, activities and
        // fragments reach this same method and share its behaviour.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
    }

    // The fragment and view components are this component itself: the Hilt fragments and views
    // cast what they get to the entry points listed above.
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // A fresh anonymous builder is returned per call. It holds no fields, so builders handed
        // to different fragments cannot interfere with each other.
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // A null fragment fails here with NullPointerException before build() is reached.
                // A non-null one is checked but not kept, since the component built does not
                // depend on which fragment asked.
                java.util.Objects.requireNonNull(fragment);
                // Returning this lets the caller chain build() on the same builder.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Returns the enclosing activity component, which compiles because this class
                // implements Hilt's FragmentComponent. Every fragment of the activity therefore
                // gets the same object, and its entry points resolve to activity-level bindings
                // rather than per-fragment ones.
                return ActivityComponentImpl.this;
            }
        };
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        // Same pattern as the fragment builder: a stateless builder per call whose build() does
        // not depend on which view was given.
        return new dagger.hilt.android.internal.builders.ViewComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ViewComponentBuilder view(android.view.View view) {
                // A null view throws NullPointerException at this call; a non-null view is not
                // retained by the builder.
                java.util.Objects.requireNonNull(view);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewComponent build() {
                // Every view under the activity receives this one component, valid as a
                // ViewComponent because the class implements that interface. View entry points and
                // injectors in the list above therefore resolve here.
                return ActivityComponentImpl.this;
            }
        };
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Serves views that sit inside a fragment. It behaves exactly like viewComponentBuilder,
        // so a view's component is the same whether or not it is hosted by a fragment.
        return new dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(android.view.View view) {
                // Null check only, matching the other builders; the view is not kept after it.
                java.util.Objects.requireNonNull(view);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewWithFragmentComponent build() {
                // Returns this instance as the ViewWithFragmentComponent. Since the fragment
                // component is also this instance, a view inside a fragment and the fragment
                // itself share one component and one set of bindings.
                return ActivityComponentImpl.this;
            }
        };
    }

    /** CustomFlutterActivity has no injected fields: nothing to set. */
    @Override
    public void injectCustomFlutterActivity(com.sylabex.multiple.flutter.CustomFlutterActivity activity) {
    }
}
