/*
 * Gives Hilt's view model factory its table of view model classes and the providers that build
 * them. The constructor creates one ViewModelFactory per class, each holding the shared
 * application component and a fixed index. getHiltViewModelMap then keys those same objects by
 * class, and Hilt calls get() on the entry for the requested class to build a new instance. No
 * view model is built before that call.
 */
package com.sylabex;

/**
 * It implements the interfaces Hilt expects of a view model component, but its only behaviour is
 * the two map methods. Every field is final and set once in the constructor, so its state never
 * changes afterwards.
 */
public final class ViewModelProviderMap implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
  /**
   * One field per view model class, named after it. Each is the provider stored under that class
   * in getHiltViewModelMap and carries the index the constructor assigns; this one has index 0,
   * for AccostModel.
   */
  public final ViewModelFactory accostModelProvider;

  public final ViewModelFactory avatarViewModelProvider;

  public final ViewModelFactory bombNumberViewModelProvider;

  public final ViewModelFactory charismaCounterViewModelProvider;

  public final ViewModelFactory chatViewModelProvider;

  public final ViewModelFactory conversationModelProvider;

  public final ViewModelFactory customActivityViewModelProvider;

  public final ViewModelFactory familyChatViewModelProvider;

  public final ViewModelFactory familyViewModelProvider;

  public final ViewModelFactory findMyOneModelProvider;

  public final ViewModelFactory heatingViewModelProvider;

  public final ViewModelFactory likeBoxViewModelProvider;

  public final ViewModelFactory locationViewModelProvider;

  public final ViewModelFactory loginViewModelProvider;

  public final ViewModelFactory mainHomeModelProvider;

  public final ViewModelFactory matchUserModelProvider;

  public final ViewModelFactory medalViewModelProvider;

  public final ViewModelFactory ofoHomeModelProvider;

  public final ViewModelFactory partyActionModelProvider;

  public final ViewModelFactory partyActivityNoticeViewModelProvider;

  public final ViewModelFactory partyAdminModelProvider;

  public final ViewModelFactory partyBgShopModelProvider;

  public final ViewModelFactory partyChatModelProvider;

  public final ViewModelFactory partyDailyBenefitsViewModelProvider;

  public final ViewModelFactory partyDailyTasksViewModelProvider;

  /**
   * Index 25, whose view model is the only one reading both PartyApi types.
   */
  public final ViewModelFactory partyEditModelProvider;

  public final ViewModelFactory partyFollowModelProvider;

  public final ViewModelFactory partyGiftModelProvider;

  public final ViewModelFactory partyHomeModelProvider;

  public final ViewModelFactory partyInviteModelProvider;

  public final ViewModelFactory partyLockRoomViewModelProvider;

  public final ViewModelFactory partyLoverModelProvider;

  public final ViewModelFactory partyMatchViewModelProvider;

  public final ViewModelFactory partyMemberGroupViewModelProvider;

  public final ViewModelFactory partyMemberListModelProvider;

  public final ViewModelFactory partyMyGiftDetailModelProvider;

  public final ViewModelFactory partyPayModelProvider;

  public final ViewModelFactory partyRedPacketModelProvider;

  public final ViewModelFactory partySettingModelProvider;

  public final ViewModelFactory partySwitchListModelProvider;

  public final ViewModelFactory partyUserDetailModelProvider;

  /**
   * This field (index 41) and the next (index 42) serve two distinct classes with near-identical
   * names: com.sylabex.party.viewmodels.PartyUserModel and
   * com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel.
   */
  public final ViewModelFactory partyUserModelProvider;

  public final ViewModelFactory partyUserViewModelProvider;

  public final ViewModelFactory partyVoteModelProvider;

  public final ViewModelFactory payViewModelProvider;

  /**
   * Builds a view model with no dependencies, yet its get() still goes through the same switch as
   * the others.
   */
  public final ViewModelFactory rankingViewModelProvider;

  public final ViewModelFactory requestModelProvider;

  public final ViewModelFactory startMatchViewModelProvider;

  public final ViewModelFactory statusListViewModelProvider;

  public final ViewModelFactory tagsViewModelProvider;

  public final ViewModelFactory userDetailModelProvider;

  public final ViewModelFactory userViewModelProvider;

  public final ViewModelFactory voiceMatchModelProvider;

  /**
   * Last field, index 53. A new view model would need the next index, 54, and a matching case in
   * ViewModelFactory.get, or its get() throws AssertionError.
   */
  public final ViewModelFactory walletViewModelProvider;

  /**
   * Each index here must equal the case in ViewModelFactory.get that builds the field's class. For
   * example, walletViewModelProvider gets 53, so its get() runs case 53 and returns a new
   * WalletViewModel built from the component's walletApiProvider. A wrong index still compiles and
   * makes the field build another class.
   */
  public ViewModelProviderMap(AppComponent component,
      ApplicationModule applicationModule) {
    // Indices rise by one down this list, in the same alphabetical order the switch uses, from 0
    // here to 53 at the end; none is skipped or repeated.
    this.accostModelProvider = new ViewModelFactory(component, 0);
    this.avatarViewModelProvider = new ViewModelFactory(component, 1);
    this.bombNumberViewModelProvider = new ViewModelFactory(component, 2);
    this.charismaCounterViewModelProvider = new ViewModelFactory(component, 3);
    this.chatViewModelProvider = new ViewModelFactory(component, 4);
    this.conversationModelProvider = new ViewModelFactory(component, 5);
    this.customActivityViewModelProvider = new ViewModelFactory(component, 6);
    this.familyChatViewModelProvider = new ViewModelFactory(component, 7);
    this.familyViewModelProvider = new ViewModelFactory(component, 8);
    this.findMyOneModelProvider = new ViewModelFactory(component, 9);
    this.heatingViewModelProvider = new ViewModelFactory(component, 10);
    this.likeBoxViewModelProvider = new ViewModelFactory(component, 11);
    this.locationViewModelProvider = new ViewModelFactory(component, 12);
    this.loginViewModelProvider = new ViewModelFactory(component, 13);
    this.mainHomeModelProvider = new ViewModelFactory(component, 14);
    this.matchUserModelProvider = new ViewModelFactory(component, 15);
    this.medalViewModelProvider = new ViewModelFactory(component, 16);
    this.ofoHomeModelProvider = new ViewModelFactory(component, 17);
    this.partyActionModelProvider = new ViewModelFactory(component, 18);
    this.partyActivityNoticeViewModelProvider = new ViewModelFactory(component, 19);
    this.partyAdminModelProvider = new ViewModelFactory(component, 20);
    this.partyBgShopModelProvider = new ViewModelFactory(component, 21);
    this.partyChatModelProvider = new ViewModelFactory(component, 22);
    this.partyDailyBenefitsViewModelProvider = new ViewModelFactory(component, 23);
    this.partyDailyTasksViewModelProvider = new ViewModelFactory(component, 24);
    this.partyEditModelProvider = new ViewModelFactory(component, 25);
    this.partyFollowModelProvider = new ViewModelFactory(component, 26);
    this.partyGiftModelProvider = new ViewModelFactory(component, 27);
    this.partyHomeModelProvider = new ViewModelFactory(component, 28);
    this.partyInviteModelProvider = new ViewModelFactory(component, 29);
    this.partyLockRoomViewModelProvider = new ViewModelFactory(component, 30);
    this.partyLoverModelProvider = new ViewModelFactory(component, 31);
    this.partyMatchViewModelProvider = new ViewModelFactory(component, 32);
    this.partyMemberGroupViewModelProvider = new ViewModelFactory(component, 33);
    this.partyMemberListModelProvider = new ViewModelFactory(component, 34);
    this.partyMyGiftDetailModelProvider = new ViewModelFactory(component, 35);
    this.partyPayModelProvider = new ViewModelFactory(component, 36);
    this.partyRedPacketModelProvider = new ViewModelFactory(component, 37);
    this.partySettingModelProvider = new ViewModelFactory(component, 38);
    this.partySwitchListModelProvider = new ViewModelFactory(component, 39);
    this.partyUserDetailModelProvider = new ViewModelFactory(component, 40);
    this.partyUserModelProvider = new ViewModelFactory(component, 41);
    this.partyUserViewModelProvider = new ViewModelFactory(component, 42);
    this.partyVoteModelProvider = new ViewModelFactory(component, 43);
    this.payViewModelProvider = new ViewModelFactory(component, 44);
    this.rankingViewModelProvider = new ViewModelFactory(component, 45);
    this.requestModelProvider = new ViewModelFactory(component, 46);
    this.startMatchViewModelProvider = new ViewModelFactory(component, 47);
    this.statusListViewModelProvider = new ViewModelFactory(component, 48);
    this.tagsViewModelProvider = new ViewModelFactory(component, 49);
    this.userDetailModelProvider = new ViewModelFactory(component, 50);
    this.userViewModelProvider = new ViewModelFactory(component, 51);
    this.voiceMatchModelProvider = new ViewModelFactory(component, 52);
    this.walletViewModelProvider = new ViewModelFactory(component, 53);
  }

  /**
   * The view models Hilt's factory may build, each with its provider, as HiltViewModelFactory
   * reads them. The providers are the fields above, so every call hands out the same ones.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
    // Declared raw, so the puts below are not type-checked against the Provider<ViewModel> value
    // type; the unchecked and rawtypes suppressions cover that and the conversion on return. Being
    // a LinkedHashMap, it keeps entries in insertion order.
    java.util.Map map = new java.util.LinkedHashMap<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>>();
    // Insertion follows the field list, so iterating the map visits classes alphabetically, index
    // 0 first. The class literals are all distinct, so no put overwrites another and the map ends
    // with 54 entries.
    map.put(com.sylabex.ofo.business.home.viewmodels.AccostModel.class, accostModelProvider);
    map.put(com.sylabex.party.avatar.AvatarViewModel.class, avatarViewModelProvider);
    map.put(com.sylabex.party.viewmodels.BombNumberViewModel.class, bombNumberViewModelProvider);
    map.put(com.sylabex.party.charmcount.CharismaCounterViewModel.class, charismaCounterViewModelProvider);
    map.put(com.sylabex.ofo.business.chat.viewmodels.ChatViewModel.class, chatViewModelProvider);
    map.put(com.sylabex.ofo.business.chat.viewmodels.ConversationModel.class, conversationModelProvider);
    map.put(com.sylabex.party.activity.CustomActivityViewModel.class, customActivityViewModelProvider);
    map.put(com.sylabex.ofo.business.chat.family.FamilyChatViewModel.class, familyChatViewModelProvider);
    map.put(com.sylabex.family.FamilyViewModel.class, familyViewModelProvider);
    map.put(com.sylabex.party.findmyone.FindMyOneModel.class, findMyOneModelProvider);
    map.put(com.sylabex.party.heat.HeatingViewModel.class, heatingViewModelProvider);
    map.put(com.sylabex.party.likebox.LikeBoxViewModel.class, likeBoxViewModelProvider);
    map.put(com.sylabex.ofo.business.user.LocationViewModel.class, locationViewModelProvider);
    map.put(com.sylabex.ofo.business.login.viewmodels.LoginViewModel.class, loginViewModelProvider);
    map.put(com.sylabex.ofo.business.home.viewmodels.MainHomeModel.class, mainHomeModelProvider);
    map.put(com.sylabex.ofo.business.match.viewmodels.MatchUserModel.class, matchUserModelProvider);
    map.put(com.sylabex.party.medal.MedalViewModel.class, medalViewModelProvider);
    map.put(com.sylabex.ofo.business.home.viewmodels.OfoHomeModel.class, ofoHomeModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyActionModel.class, partyActionModelProvider);
    map.put(com.sylabex.party.activitynotice.PartyActivityNoticeViewModel.class, partyActivityNoticeViewModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyAdminModel.class, partyAdminModelProvider);
    map.put(com.sylabex.party.bgshop.PartyBgShopModel.class, partyBgShopModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyChatModel.class, partyChatModelProvider);
    map.put(com.sylabex.party.dailybenefits.PartyDailyBenefitsViewModel.class, partyDailyBenefitsViewModelProvider);
    map.put(com.sylabex.party.dailytask.PartyDailyTasksViewModel.class, partyDailyTasksViewModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyEditModel.class, partyEditModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyFollowModel.class, partyFollowModelProvider);
    map.put(com.sylabex.party.gift.PartyGiftModel.class, partyGiftModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyHomeModel.class, partyHomeModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyInviteModel.class, partyInviteModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyLockRoomViewModel.class, partyLockRoomViewModelProvider);
    map.put(com.sylabex.party.couple.PartyLoverModel.class, partyLoverModelProvider);
    map.put(com.sylabex.party.matching.PartyMatchViewModel.class, partyMatchViewModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyMemberGroupViewModel.class, partyMemberGroupViewModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyMemberListModel.class, partyMemberListModelProvider);
    map.put(com.sylabex.party.dialog.mine.PartyMyGiftDetailModel.class, partyMyGiftDetailModelProvider);
    map.put(com.sylabex.bill.PartyPayModel.class, partyPayModelProvider);
    map.put(com.sylabex.party.redpacket.PartyRedPacketModel.class, partyRedPacketModelProvider);
    map.put(com.sylabex.party.viewmodels.PartySettingModel.class, partySettingModelProvider);
    map.put(com.sylabex.party.viewmodels.PartySwitchListModel.class, partySwitchListModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyUserDetailModel.class, partyUserDetailModelProvider);
    map.put(com.sylabex.party.viewmodels.PartyUserModel.class, partyUserModelProvider);
    map.put(com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel.class, partyUserViewModelProvider);
    map.put(com.sylabex.party.vote.PartyVoteModel.class, partyVoteModelProvider);
    map.put(com.sylabex.bill.PayViewModel.class, payViewModelProvider);
    map.put(com.sylabex.party.ranking.RankingViewModel.class, rankingViewModelProvider);
    map.put(com.sylabex.ofo.business.home.viewmodels.RequestModel.class, requestModelProvider);
    map.put(com.sylabex.ofo.business.match.viewmodels.StartMatchViewModel.class, startMatchViewModelProvider);
    map.put(com.sylabex.party.viewmodels.StatusListViewModel.class, statusListViewModelProvider);
    map.put(com.sylabex.ofo.business.user.TagsViewModel.class, tagsViewModelProvider);
    map.put(com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel.class, userDetailModelProvider);
    map.put(com.sylabex.ofo.business.timeline.viewmodels.UserViewModel.class, userViewModelProvider);
    map.put(com.sylabex.ofo.business.match.viewmodels.VoiceMatchModel.class, voiceMatchModelProvider);
    map.put(com.sylabex.ofo.business.wallet.WalletViewModel.class, walletViewModelProvider);
    // The caller gets a new, mutable map on every call; changing it alters neither the fields nor
    // later results.
    return map;
  }

  /** No view model here takes assisted arguments. */
  @Override
  public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Collections.emptyMap returns a shared immutable map, so a caller that tries to add to it
    // gets UnsupportedOperationException; any view model class looked up here finds no entry.
    return java.util.Collections.emptyMap();
  }
}
