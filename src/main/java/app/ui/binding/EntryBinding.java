/*
 * Binds small entry layouts that each have a root and two required children, stored in the generic
 * rootView, firstView and secondView slots with a variant number naming the layout. Each bind
 * method looks up two resource IDs, throws a NullPointerException naming the first missing one,
 * and casts the root to the type that layout uses. Several methods share the same IDs and differ
 * only in that cast and the variant. getRoot switches on variant to return the root in its
 * declared type, and the alias methods and getters read the same slots under other names.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;
import com.sylabex.ofo.business.components.RefreshHeaderView;
import com.sylabex.ofo.business.home.view.OfoAvatarView;
import com.sylabex.party.activitynotice.PartyANEntryView;
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView;
import com.sylabex.party.dailybenefits.PartyDailyBenEntryView;
import com.sylabex.party.dialog.NotifyFollowView;
import com.sylabex.party.dialog.recall.NotifyRecallView;
import com.sylabex.party.view.UnpayLuckyBagEntryView;
import com.sylabex.party.vote.PartyVoteEntryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import util.ViewFinder;

public final class EntryBinding implements ViewBinding {
  // Tells which of the shared layouts this binding was created for.
  public final int variant;

  public final ViewGroup rootView;

  public final View firstView;

  public final View secondView;

  /**
   * Accepts any variant; none of the bind methods here produce 1, 2, 8, 11, 12 or 13, which
   * getRoot still handles.
   */
  public EntryBinding(ViewGroup rootView, View firstView, View secondView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  /**
   * Variant 0: a ConstraintLayout root, the avatar view in firstView and the corner image in
   * secondView.
   */
  public static EntryBinding bindAvatar(View rootView) {
    int id;
    // A null lookup breaks out with id holding the ID just tried, which the code after the block
    // turns into a resource name for the exception message.
    missingId: {
      id = 2131363403;
      OfoAvatarView avatarView = (OfoAvatarView) ViewFinder.findChildView(2131363403, rootView);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131363720;
      LitCornerImageView cornerImage =
          (LitCornerImageView) ViewFinder.findChildView(2131363720, rootView);
      if (cornerImage == null) {
        break missingId;
      }

      return new EntryBinding((ConstraintLayout) rootView, avatarView, cornerImage, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses the same two IDs as bindLuckyBagEntry and bindCharismaCounterEntry; only the root cast
   * and variant (10 here, 14 and 6 there) tell them apart, so a root of another entry type throws
   * ClassCastException after both lookups succeed.
   */
  public static EntryBinding bindVoteEntry(View rootView) {
    int id;
    missingId: {
      id = 2131363547;
      ImageView iconView = (ImageView) ViewFinder.findChildView(2131363547, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365771;
      TextView labelView = (TextView) ViewFinder.findChildView(2131365771, rootView);
      if (labelView == null) {
        break missingId;
      }

      return new EntryBinding((PartyVoteEntryView) rootView, iconView, labelView, 10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant 14 has no case of its own in getRoot and is served by its default branch, which casts
   * back to the lucky bag entry type.
   */
  public static EntryBinding bindLuckyBagEntry(View rootView) {
    int id;
    missingId: {
      id = 2131363547;
      ImageView iconView = (ImageView) ViewFinder.findChildView(2131363547, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365771;
      TextView labelView = (TextView) ViewFinder.findChildView(2131365771, rootView);
      if (labelView == null) {
        break missingId;
      }

      return new EntryBinding((UnpayLuckyBagEntryView) rootView, iconView, labelView, 14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same two child IDs as bindNotifyRecall. This one binds the entry row (R.layout.entry, the settings rows)
   * and sets variant 3, the other casts to NotifyRecallView and sets variant 4.
   */
  public static EntryBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362503;
      ImageView followIconView = (ImageView) ViewFinder.findChildView(2131362503, rootView);
      if (followIconView == null) {
        break missingId;
      }

      id = 2131364481;
      TextView followLabelView = (TextView) ViewFinder.findChildView(2131364481, rootView);
      if (followLabelView == null) {
        break missingId;
      }

      // Only a ViewGroup cast, so any ViewGroup root is accepted; getRoot returns it uncast for
      // variant 3.
      return new EntryBinding((ViewGroup) rootView, followIconView, followLabelView, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EntryBinding bindNotifyRecall(View rootView) {
    int id;
    missingId: {
      id = 2131362503;
      ImageView iconView = (ImageView) ViewFinder.findChildView(2131362503, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131364481;
      TextView labelView = (TextView) ViewFinder.findChildView(2131364481, rootView);
      if (labelView == null) {
        break missingId;
      }

      return new EntryBinding((NotifyRecallView) rootView, iconView, labelView, 4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shares its first ID with bindDailyBenefitsEntry but requires a TextView as the second child,
   * giving variant 5.
   */
  public static EntryBinding bindActivityNoticeEntry(View rootView) {
    int id;
    missingId: {
      id = 2131363378;
      ImageView iconView = (ImageView) ViewFinder.findChildView(2131363378, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365967;
      TextView labelView = (TextView) ViewFinder.findChildView(2131365967, rootView);
      if (labelView == null) {
        break missingId;
      }

      return new EntryBinding((PartyANEntryView) rootView, iconView, labelView, 5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EntryBinding bindCharismaCounterEntry(View rootView) {
    int id;
    missingId: {
      id = 2131363547;
      ImageView iconView = (ImageView) ViewFinder.findChildView(2131363547, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365771;
      TextView labelView = (TextView) ViewFinder.findChildView(2131365771, rootView);
      if (labelView == null) {
        break missingId;
      }

      return new EntryBinding((PartyCharismaCounterEntryView) rootView, iconView, labelView, 6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike the other entries, the second child is an ImageView, so getLabelView throws
   * ClassCastException on this variant 7 binding while getIvRedDot reads it uncast.
   */
  public static EntryBinding bindDailyBenefitsEntry(View rootView) {
    int id;
    missingId: {
      id = 2131363378;
      ImageView iconView = (ImageView) ViewFinder.findChildView(2131363378, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363696;
      ImageView badgeView = (ImageView) ViewFinder.findChildView(2131363696, rootView);
      if (badgeView == null) {
        break missingId;
      }

      return new EntryBinding((PartyDailyBenEntryView) rootView, iconView, badgeView, 7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant 9: a LinearLayout root with the FrameLayout container in firstView and a TextView in
   * secondView; getRoot returns it through getLinearRoot.
   */
  public static EntryBinding bindLinearRow(View rootView) {
    int id;
    missingId: {
      id = 2131362926;
      FrameLayout container = (FrameLayout) ViewFinder.findChildView(2131362926, rootView);
      if (container == null) {
        break missingId;
      }

      id = 2131366138;
      TextView labelView = (TextView) ViewFinder.findChildView(2131366138, rootView);
      if (labelView == null) {
        break missingId;
      }

      return new EntryBinding((LinearLayout) rootView, container, labelView, 9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Each case casts rootView to the type of that variant's root, so a mismatched root throws
   * ClassCastException here; variant 3 is returned uncast, and any value outside 0 to 13,
   * including 14 from bindLuckyBagEntry, takes the default cast.
   */
  @Override
  public final View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return getConstraintRoot();
      case 1:
        return getConstraintRoot();
      case 2:
        return getLinearRoot();
      case 3:
        return rootView;
      case 4:
        return (NotifyRecallView) rootView;
      case 5:
        return (PartyANEntryView) rootView;
      case 6:
        return (PartyCharismaCounterEntryView) rootView;
      case 7:
        return (PartyDailyBenEntryView) rootView;
      case 8:
        return getConstraintRoot();
      case 9:
        return getLinearRoot();
      case 10:
        return (PartyVoteEntryView) rootView;
      case 11:
        return (FrameLayout) rootView;
      case 12:
        return (RefreshHeaderView) rootView;
      case 13:
        return (SmartRefreshLayout) rootView;
      default:
        return (UnpayLuckyBagEntryView) rootView;
    }
  }

  /**
   * Called from getRoot for variants 2 and 9; every branch casts rootView.
   */
  public final LinearLayout getLinearRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 2:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Called from getRoot for variants 0, 1 and 8; every branch casts rootView.
   */
  public final ConstraintLayout getConstraintRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

    // The function bar's entries under the names PartyFuncContainerView calls.
    public static EntryBinding bindVote(View rootView) {
        // Pure delegation, so the variant (10) and the failure behaviour come from bindVoteEntry.
        return bindVoteEntry(rootView);
    }

    public static EntryBinding bindCharismaCounter(View rootView) {
        return bindCharismaCounterEntry(rootView);
    }

    public static EntryBinding bindActivityNotice(View rootView) {
        return bindActivityNoticeEntry(rootView);
    }

    public static EntryBinding bindUnpayLuckyBag(View rootView) {
        return bindLuckyBagEntry(rootView);
    }

    /** The room's follow prompt (variant 3, a NotifyFollowView root), as FollowPopupHandler binds it. */
    public static EntryBinding bindFollowEntry(View rootView) {
        // Delegates to bind, so the result has variant 3 and its root is cast only to ViewGroup.
        return bind(rootView);
    }

    /** The entry's root view (the follow prompt's NotifyFollowView for variant 3). */
    public ViewGroup getContainer() {
        // Returns the root field directly, skipping the variant-based casts in getRoot.
        return rootView;
    }

  /** The entry's count or countdown text (the second view of the vote, notice and counter entries). */
  public TextView getLabelView() {
    // Works for variants 3, 4, 5, 6, 9, 10 and 14, whose second child is a TextView, and throws
    // ClassCastException for variant 7, whose second child is an ImageView.
    return (TextView) secondView;
  }

  /** The entry's countdown label (the charisma counter and lucky bag entries keep it in secondView). */
  public android.widget.TextView getTvCountDown() {
    // Searches from getRoot on each call instead of reading a field, so getRoot's cast for the
    // current variant runs first, and findViewById returns null when no descendant has that ID.
    return getRoot().findViewById(com.sylabex.ofo.R.id.id_0f8b);
  }

  /** The entry's icon (firstView in the recall, lucky bag, charisma and daily-benefit entries). */
  public View getIconView() {
    // For variant 9 this is the FrameLayout container and for variant 0 the avatar view; no cast
    // is applied.
    return firstView;
  }

  /** The daily-benefit entry's red dot (variant 7 keeps it in secondView). */
  public View getIvRedDot() {
    // Uncast, so it returns whatever secondView holds for any variant.
    return secondView;
  }
}
