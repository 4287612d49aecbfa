/*
 * Builds each Hilt view model on demand from its index, pulling the API services it needs from the
 * shared application component. ViewModelProviderMap creates one instance per view model with a
 * fixed index and keys it by the view model class. When Hilt's view model factory calls get(), the
 * switch picks the constructor for that index and fetches each dependency from the matching
 * provider field of the component. Nothing is cached here, so each get() returns a new view model.
 */
package com.sylabex;

import com.sylabex.bill.PartyPayModel;
import com.sylabex.bill.PayViewModel;
import com.sylabex.bill.VirtualAccountApi;
import com.sylabex.family.FamilyApi;
import com.sylabex.family.FamilyViewModel;
import com.sylabex.ofo.business.chat.family.FamilyChatViewModel;
import com.sylabex.ofo.business.chat.viewmodels.ChatViewModel;
import com.sylabex.ofo.business.chat.viewmodels.ConversationModel;
import com.sylabex.ofo.business.home.HomeApi;
import com.sylabex.ofo.business.home.viewmodels.AccostModel;
import com.sylabex.ofo.business.home.viewmodels.MainHomeModel;
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel;
import com.sylabex.ofo.business.home.viewmodels.RequestModel;
import com.sylabex.ofo.business.login.OfoApiService;
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel;
import com.sylabex.ofo.business.match.MatchApi;
import com.sylabex.ofo.business.match.viewmodels.MatchUserModel;
import com.sylabex.ofo.business.match.viewmodels.StartMatchViewModel;
import com.sylabex.ofo.business.match.viewmodels.VoiceMatchModel;
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel;
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel;
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel;
import com.sylabex.ofo.business.user.LocationViewModel;
import com.sylabex.ofo.business.user.TagsViewModel;
import com.sylabex.ofo.business.wallet.WalletApi;
import com.sylabex.ofo.business.wallet.WalletViewModel;
import com.sylabex.party.PartyApi;
import com.sylabex.party.activity.CustomActivityApi;
import com.sylabex.party.activity.CustomActivityViewModel;
import com.sylabex.party.activitynotice.ActivityNoticeApi;
import com.sylabex.party.activitynotice.PartyActivityNoticeViewModel;
import com.sylabex.party.avatar.AvatarApiService;
import com.sylabex.party.avatar.AvatarViewModel;
import com.sylabex.party.bgshop.PartyBgShopModel;
import com.sylabex.party.charmcount.CharismaCounterViewModel;
import com.sylabex.party.couple.PartyLoverModel;
import com.sylabex.party.dailybenefits.PartyDailyBenefitsViewModel;
import com.sylabex.party.dailytask.PartyDailyTasksViewModel;
import com.sylabex.party.dialog.mine.PartyMyGiftDetailModel;
import com.sylabex.party.findmyone.FindMyOneModel;
import com.sylabex.party.findmyone.InteractCardApi;
import com.sylabex.party.gift.PartyGiftModel;
import com.sylabex.party.heat.HeatingViewModel;
import com.sylabex.party.likebox.LikeBoxViewModel;
import com.sylabex.party.matching.PartyMatchViewModel;
import com.sylabex.party.medal.MedalApi;
import com.sylabex.party.medal.MedalViewModel;
import com.sylabex.party.ranking.RankingViewModel;
import com.sylabex.party.redpacket.PartyRedPacketModel;
import com.sylabex.party.viewmodels.BombNumberViewModel;
import com.sylabex.party.viewmodels.PartyActionModel;
import com.sylabex.party.viewmodels.PartyAdminModel;
import com.sylabex.party.viewmodels.PartyChatModel;
import com.sylabex.party.viewmodels.PartyEditModel;
import com.sylabex.party.viewmodels.PartyFollowModel;
import com.sylabex.party.viewmodels.PartyHomeModel;
import com.sylabex.party.viewmodels.PartyInviteModel;
import com.sylabex.party.viewmodels.PartyLockRoomViewModel;
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel;
import com.sylabex.party.viewmodels.PartyMemberListModel;
import com.sylabex.party.viewmodels.PartySettingModel;
import com.sylabex.party.viewmodels.PartySwitchListModel;
import com.sylabex.party.viewmodels.PartyUserDetailModel;
import com.sylabex.party.viewmodels.PartyUserModel;
import com.sylabex.party.viewmodels.StatusListViewModel;
import com.sylabex.party.vote.PartyVoteModel;

/**
 * One instance serves one view model class: the index is fixed at construction and every get()
 * dispatches on it, so the same object can be called repeatedly to build fresh instances of that
 * class.
 */
public final class ViewModelFactory implements dagger.internal.Provider {
  /**
   * Shared with every other factory built by the same ViewModelProviderMap; only its provider
   * fields are read, and only when get() runs.
   */
  public final AppComponent component;
  /**
   * Values 0 to 53 follow the alphabetical order of the view model simple names, from AccostModel
   * at 0 to WalletViewModel at 53; any other value reaches the default branch.
   */
  public final int modelIndex;

  /**
   * Stores both values without checking them, so an out-of-range index fails only later, when
   * get() is first called.
   */
  public ViewModelFactory(AppComponent component, int modelIndex) {
    this.component = component;
    this.modelIndex = modelIndex;
  }

  /**
   * Each case fetches its dependencies from the component's providers in the order written and
   * passes them to the constructor. The casts narrow each provider's result to the parameter type,
   * so a provider that yields another type fails here with ClassCastException rather than inside
   * the view model.
   */
  @Override
  public final Object get() {
    switch (modelIndex) {
      case 0: // com.sylabex.ofo.business.home.viewmodels.AccostModel
      // Index 0 needs only the OfoApiService; cases 4, 12, 13, 46, 49 and 51 are built the same
      // way from that one provider.
      return new AccostModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 1: // com.sylabex.party.avatar.AvatarViewModel
      // This provider, like those in cases 6, 9, 16, 19 and 53, is read by no other case.
      return new AvatarViewModel((AvatarApiService) component.avatarApiServiceProvider.get());

      case 2: // com.sylabex.party.viewmodels.BombNumberViewModel
      // Many cases, this one included, take the PartyApi alone; each still builds a separate view
      // model even where two classes take identical arguments.
      return new BombNumberViewModel((PartyApi) component.partyApiProvider.get());

      case 3: // com.sylabex.party.charmcount.CharismaCounterViewModel
      return new CharismaCounterViewModel((PartyApi) component.partyApiProvider.get());

      case 4: // com.sylabex.ofo.business.chat.viewmodels.ChatViewModel
      return new ChatViewModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 5: // com.sylabex.ofo.business.chat.viewmodels.ConversationModel
      // Two providers are read here, OfoApiService first and PartyApi second, since Java evaluates
      // arguments left to right; cases 42 and 47 also read two providers in argument order.
      return new ConversationModel((OfoApiService) component.ofoApiServiceProvider.get(), (PartyApi) component.partyApiProvider.get());

      case 6: // com.sylabex.party.activity.CustomActivityViewModel
      return new CustomActivityViewModel((CustomActivityApi) component.customActivityApiProvider.get());

      case 7: // com.sylabex.ofo.business.chat.family.FamilyChatViewModel
      return new FamilyChatViewModel((FamilyApi) component.familyApiProvider.get());

      case 8: // com.sylabex.family.FamilyViewModel
      return new FamilyViewModel((FamilyApi) component.familyApiProvider.get());

      case 9: // com.sylabex.party.findmyone.FindMyOneModel
      return new FindMyOneModel((InteractCardApi) component.interactCardApiProvider.get());

      case 10: // com.sylabex.party.heat.HeatingViewModel
      return new HeatingViewModel((PartyApi) component.partyApiProvider.get());

      case 11: // com.sylabex.party.likebox.LikeBoxViewModel
      return new LikeBoxViewModel((PartyApi) component.partyApiProvider.get());

      case 12: // com.sylabex.ofo.business.user.LocationViewModel
      return new LocationViewModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 13: // com.sylabex.ofo.business.login.viewmodels.LoginViewModel
      return new LoginViewModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 14: // com.sylabex.ofo.business.home.viewmodels.MainHomeModel
      // Three providers are read in argument order: HomeApi, MatchApi, then PartyApi. Case 28
      // likewise reads three, starting with PartyApi.
      return new MainHomeModel((HomeApi) component.homeApiProvider.get(), (MatchApi) component.matchApiProvider.get(), (PartyApi) component.partyApiProvider.get());

      case 15: { // com.sylabex.ofo.business.match.viewmodels.MatchUserModel
      // The local forces the PartyApi to be fetched before the MatchApi, the reverse of the
      // constructor's parameter order; moving the call into the argument list would swap the order
      // in which the two providers are asked.
      PartyApi partyApi = (PartyApi) component.partyApiProvider.get();
      return new MatchUserModel((MatchApi) component.matchApiProvider.get(), partyApi);
      }

      case 16: // com.sylabex.party.medal.MedalViewModel
      return new MedalViewModel((MedalApi) component.medalApiProvider.get());

      case 17: // com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
      return new OfoHomeModel((HomeApi) component.homeApiProvider.get(), (OfoApiService) component.ofoApiServiceProvider.get());

      case 18: // com.sylabex.party.viewmodels.PartyActionModel
      return new PartyActionModel((PartyApi) component.partyApiProvider.get());

      case 19: // com.sylabex.party.activitynotice.PartyActivityNoticeViewModel
      return new PartyActivityNoticeViewModel((ActivityNoticeApi) component.activityNoticeApiProvider.get());

      case 20: // com.sylabex.party.viewmodels.PartyAdminModel
      return new PartyAdminModel((PartyApi) component.partyApiProvider.get());

      case 21: // com.sylabex.party.bgshop.PartyBgShopModel
      return new PartyBgShopModel((PartyApi) component.partyApiProvider.get());

      case 22: // com.sylabex.party.viewmodels.PartyChatModel
      return new PartyChatModel((PartyApi) component.partyApiProvider.get());

      case 23: // com.sylabex.party.dailybenefits.PartyDailyBenefitsViewModel
      return new PartyDailyBenefitsViewModel((PartyApi) component.partyApiProvider.get());

      case 24: // com.sylabex.party.dailytask.PartyDailyTasksViewModel
      return new PartyDailyTasksViewModel((PartyApi) component.partyApiProvider.get());

      case 25: // com.sylabex.party.viewmodels.PartyEditModel
      // The two parameters share a simple name but differ in type: the first is
      // com.sylabex.party.PartyApi from partyApiProvider, the second
      // com.sylabex.party.net.PartyApi from partyNetApiProvider, so swapping the providers makes
      // the casts fail.
      return new PartyEditModel((PartyApi) component.partyApiProvider.get(), (com.sylabex.party.net.PartyApi) component.partyNetApiProvider.get());

      case 26: // com.sylabex.party.viewmodels.PartyFollowModel
      return new PartyFollowModel((PartyApi) component.partyApiProvider.get());

      case 27: // com.sylabex.party.gift.PartyGiftModel
      // Combines PartyApi with FamilyApi; cases 7 and 8 read FamilyApi alone.
      return new PartyGiftModel((PartyApi) component.partyApiProvider.get(), (FamilyApi) component.familyApiProvider.get());

      case 28: // com.sylabex.party.viewmodels.PartyHomeModel
      return new PartyHomeModel((PartyApi) component.partyApiProvider.get(), (MatchApi) component.matchApiProvider.get(), (OfoApiService) component.ofoApiServiceProvider.get());

      case 29: // com.sylabex.party.viewmodels.PartyInviteModel
      return new PartyInviteModel((PartyApi) component.partyApiProvider.get());

      case 30: // com.sylabex.party.viewmodels.PartyLockRoomViewModel
      return new PartyLockRoomViewModel((PartyApi) component.partyApiProvider.get());

      case 31: // com.sylabex.party.couple.PartyLoverModel
      return new PartyLoverModel((PartyApi) component.partyApiProvider.get());

      case 32: // com.sylabex.party.matching.PartyMatchViewModel
      return new PartyMatchViewModel((PartyApi) component.partyApiProvider.get());

      case 33: // com.sylabex.party.viewmodels.PartyMemberGroupViewModel
      return new PartyMemberGroupViewModel((PartyApi) component.partyApiProvider.get());

      case 34: // com.sylabex.party.viewmodels.PartyMemberListModel
      return new PartyMemberListModel((PartyApi) component.partyApiProvider.get());

      case 35: // com.sylabex.party.dialog.mine.PartyMyGiftDetailModel
      return new PartyMyGiftDetailModel((PartyApi) component.partyApiProvider.get());

      case 36: // com.sylabex.bill.PartyPayModel
      // Cases 36 and 44 both take only the VirtualAccountApi, yet build different classes,
      // PartyPayModel and PayViewModel.
      return new PartyPayModel((VirtualAccountApi) component.virtualAccountApiProvider.get());

      case 37: // com.sylabex.party.redpacket.PartyRedPacketModel
      return new PartyRedPacketModel((PartyApi) component.partyApiProvider.get());

      case 38: // com.sylabex.party.viewmodels.PartySettingModel
      return new PartySettingModel((PartyApi) component.partyApiProvider.get());

      case 39: // com.sylabex.party.viewmodels.PartySwitchListModel
      return new PartySwitchListModel((PartyApi) component.partyApiProvider.get());

      case 40: // com.sylabex.party.viewmodels.PartyUserDetailModel
      return new PartyUserDetailModel((PartyApi) component.partyApiProvider.get());

      case 41: { // com.sylabex.party.viewmodels.PartyUserModel
      // As in case 15, PartyApi is fetched before OfoApiService. Case 42 below builds a different
      // class from the same two arguments but fetches OfoApiService first.
      PartyApi partyApi = (PartyApi) component.partyApiProvider.get();
      return new PartyUserModel((OfoApiService) component.ofoApiServiceProvider.get(), partyApi);
      }

      case 42: // com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel
      return new PartyUserViewModel((OfoApiService) component.ofoApiServiceProvider.get(), (PartyApi) component.partyApiProvider.get());

      case 43: // com.sylabex.party.vote.PartyVoteModel
      return new PartyVoteModel((PartyApi) component.partyApiProvider.get());

      case 44: // com.sylabex.bill.PayViewModel
      return new PayViewModel((VirtualAccountApi) component.virtualAccountApiProvider.get());

      case 45: // com.sylabex.party.ranking.RankingViewModel
      // The one case with no dependency, so it never touches the component.
      return new RankingViewModel();

      case 46: // com.sylabex.ofo.business.home.viewmodels.RequestModel
      return new RequestModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 47: // com.sylabex.ofo.business.match.viewmodels.StartMatchViewModel
      return new StartMatchViewModel((MatchApi) component.matchApiProvider.get(), (PartyApi) component.partyApiProvider.get());

      case 48: // com.sylabex.party.viewmodels.StatusListViewModel
      return new StatusListViewModel((PartyApi) component.partyApiProvider.get());

      case 49: // com.sylabex.ofo.business.user.TagsViewModel
      return new TagsViewModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 50: // com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
      return new UserDetailModel((HomeApi) component.homeApiProvider.get(), (OfoApiService) component.ofoApiServiceProvider.get());

      case 51: // com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
      return new UserViewModel((OfoApiService) component.ofoApiServiceProvider.get());

      case 52: // com.sylabex.ofo.business.match.viewmodels.VoiceMatchModel
      return new VoiceMatchModel((MatchApi) component.matchApiProvider.get());

      case 53: // com.sylabex.ofo.business.wallet.WalletViewModel
      return new WalletViewModel((WalletApi) component.walletApiProvider.get());

      // Reached only by an index outside 0 to 53. For example, new ViewModelFactory(component,
      // 54).get() throws an AssertionError carrying 54; that is an Error, not an Exception, so
      // catch (Exception) blocks do not stop it.
      default: throw new AssertionError(modelIndex);
    }
  }
}
