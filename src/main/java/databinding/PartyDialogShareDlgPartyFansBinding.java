/*
 * Inflates or binds the party_dialog_share_dlg_party_fans layout and keeps its root plus fifteen
 * of its descendants. Either inflate overload creates the view tree and hands it to bind, or a
 * caller calls bind on a tree it already has. bind looks the views up one at a time and builds the
 * binding only when all fifteen are found; the first absent id stops the lookup and becomes the
 * message of the exception it throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;

/** View binding for R.layout.party_dialog_share_dlg_party_fans. */
public final class PartyDialogShareDlgPartyFansBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and reached only through getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Fourteen of the bound views are typed as plain View, so callers must cast before using
   * widget-specific methods; only partyShareDlgPager has a concrete type.
   */
  @NonNull
  public final View partyFansDlgContentListTabLayout;

  @NonNull
  public final View partyFansDlgHotListTabLayout;

  @NonNull
  public final View partyRankingDlgListLayout;

  @NonNull
  public final View partyDialogShareActFollowingPageTabLayout;

  @NonNull
  public final View partyFansDlgContentListTab;

  @NonNull
  public final View partyFansDlgHotListTab;

  @NonNull
  public final View partyRankingDlgList;

  @NonNull
  public final View partyDialogShareActFollowingPageTab;

  @NonNull
  public final View partyFansDlgContentListTabIndicator;

  @NonNull
  public final View partyFansDlgHotListTabIndicator;

  @NonNull
  public final View partyRankingDlgEmptyCover;

  @NonNull
  public final View partyDialogShareActFollowingPageTabIndicator;

  @NonNull
  public final View partyShareDlgContainer;

  @NonNull
  public final View partyFansDlgContentList;

  /**
   * bind assigns its lookup result to this type, so a view with this id of another class makes
   * bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ViewPager2 partyShareDlgPager;

  /**
   * Private, so instances come only from bind, which has checked every argument for null; no field
   * of a built binding is null.
   */
  private PartyDialogShareDlgPartyFansBinding(@NonNull View rootView, @NonNull View partyFansDlgContentListTabLayout, @NonNull View partyFansDlgHotListTabLayout, @NonNull View partyRankingDlgListLayout, @NonNull View partyDialogShareActFollowingPageTabLayout, @NonNull View partyFansDlgContentListTab, @NonNull View partyFansDlgHotListTab, @NonNull View partyRankingDlgList, @NonNull View partyDialogShareActFollowingPageTab, @NonNull View partyFansDlgContentListTabIndicator, @NonNull View partyFansDlgHotListTabIndicator, @NonNull View partyRankingDlgEmptyCover, @NonNull View partyDialogShareActFollowingPageTabIndicator, @NonNull View partyShareDlgContainer, @NonNull View partyFansDlgContentList, @NonNull ViewPager2 partyShareDlgPager) {
    this.rootView = rootView;
    this.partyFansDlgContentListTabLayout = partyFansDlgContentListTabLayout;
    this.partyFansDlgHotListTabLayout = partyFansDlgHotListTabLayout;
    this.partyRankingDlgListLayout = partyRankingDlgListLayout;
    this.partyDialogShareActFollowingPageTabLayout = partyDialogShareActFollowingPageTabLayout;
    this.partyFansDlgContentListTab = partyFansDlgContentListTab;
    this.partyFansDlgHotListTab = partyFansDlgHotListTab;
    this.partyRankingDlgList = partyRankingDlgList;
    this.partyDialogShareActFollowingPageTab = partyDialogShareActFollowingPageTab;
    this.partyFansDlgContentListTabIndicator = partyFansDlgContentListTabIndicator;
    this.partyFansDlgHotListTabIndicator = partyFansDlgHotListTabIndicator;
    this.partyRankingDlgEmptyCover = partyRankingDlgEmptyCover;
    this.partyDialogShareActFollowingPageTabIndicator = partyDialogShareActFollowingPageTabIndicator;
    this.partyShareDlgContainer = partyShareDlgContainer;
    this.partyFansDlgContentList = partyFansDlgContentList;
    this.partyShareDlgPager = partyShareDlgPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PartyDialogShareDlgPartyFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; with
   * attachToParent false it may be null.
   */
  @NonNull
  public static PartyDialogShareDlgPartyFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the returned view is the inflated
    // layout itself rather than parent; parent, when given, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.party_dialog_share_dlg_party_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDialogShareDlgPartyFansBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up into id first, so when a lookup fails and
    // breaks out of the labelled block, id names exactly the missing view.
    int id;
    missingId: {
      id = R.id.partyFansDlgContentListTabLayout;
      // Lookups run in declaration order, so only the first missing view is reported: if
      // partyRankingDlgList and partyShareDlgPager are both absent, the message names
      // partyRankingDlgList.
      View partyFansDlgContentListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgContentListTabLayout == null) {
        break missingId;
      }

      id = R.id.partyFansDlgHotListTabLayout;
      View partyFansDlgHotListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgHotListTabLayout == null) {
        break missingId;
      }

      id = R.id.partyRankingDlgListLayout;
      View partyRankingDlgListLayout = ViewBindings.findChildViewById(rootView, id);
      if (partyRankingDlgListLayout == null) {
        break missingId;
      }

      id = R.id.partyDialogShareActFollowingPageTabLayout;
      View partyDialogShareActFollowingPageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (partyDialogShareActFollowingPageTabLayout == null) {
        break missingId;
      }

      id = R.id.partyFansDlgContentListTab;
      View partyFansDlgContentListTab = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgContentListTab == null) {
        break missingId;
      }

      id = R.id.partyFansDlgHotListTab;
      View partyFansDlgHotListTab = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgHotListTab == null) {
        break missingId;
      }

      id = R.id.partyRankingDlgList;
      View partyRankingDlgList = ViewBindings.findChildViewById(rootView, id);
      if (partyRankingDlgList == null) {
        break missingId;
      }

      id = R.id.partyDialogShareActFollowingPageTab;
      View partyDialogShareActFollowingPageTab = ViewBindings.findChildViewById(rootView, id);
      if (partyDialogShareActFollowingPageTab == null) {
        break missingId;
      }

      id = R.id.partyFansDlgContentListTabIndicator;
      View partyFansDlgContentListTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgContentListTabIndicator == null) {
        break missingId;
      }

      id = R.id.partyFansDlgHotListTabIndicator;
      View partyFansDlgHotListTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgHotListTabIndicator == null) {
        break missingId;
      }

      id = R.id.partyRankingDlgEmptyCover;
      View partyRankingDlgEmptyCover = ViewBindings.findChildViewById(rootView, id);
      if (partyRankingDlgEmptyCover == null) {
        break missingId;
      }

      id = R.id.partyDialogShareActFollowingPageTabIndicator;
      View partyDialogShareActFollowingPageTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (partyDialogShareActFollowingPageTabIndicator == null) {
        break missingId;
      }

      id = R.id.partyShareDlgContainer;
      View partyShareDlgContainer = ViewBindings.findChildViewById(rootView, id);
      if (partyShareDlgContainer == null) {
        break missingId;
      }

      id = R.id.partyFansDlgContentList;
      View partyFansDlgContentList = ViewBindings.findChildViewById(rootView, id);
      if (partyFansDlgContentList == null) {
        break missingId;
      }

      id = R.id.partyShareDlgPager;
      ViewPager2 partyShareDlgPager = ViewBindings.findChildViewById(rootView, id);
      if (partyShareDlgPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the arguments follow the
      // constructor's parameter order, which must stay in step with the fields when a view is
      // added or removed.
      return new PartyDialogShareDlgPartyFansBinding(rootView, partyFansDlgContentListTabLayout, partyFansDlgHotListTabLayout, partyRankingDlgListLayout, partyDialogShareActFollowingPageTabLayout, partyFansDlgContentListTab, partyFansDlgHotListTab, partyRankingDlgList, partyDialogShareActFollowingPageTab, partyFansDlgContentListTabIndicator, partyFansDlgHotListTabIndicator, partyRankingDlgEmptyCover, partyDialogShareActFollowingPageTabIndicator, partyShareDlgContainer, partyFansDlgContentList, partyShareDlgPager);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry; if
    // the id is not in the root's resources, getResourceName itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a missing view surfaces as a failure at bind time instead of a
    // null field later, and callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
