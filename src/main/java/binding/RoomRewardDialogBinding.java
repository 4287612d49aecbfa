/*
 * Binds twenty child views of the room_reward_detail layout to typed fields. They include text
 * views for this week's and last week's figures, three ConstraintLayout sections, a banner with
 * its indicator, a pager and an apply button. Callers use inflate, which passes the tree to bind,
 * or call bind on a view they already hold. bind looks up every id in a fixed order and throws on
 * the first one absent, so a binding returned by bind never holds a null field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.sylabex.ofo.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/** View binding for R.layout.room_reward_detail. */
public final class RoomRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView qaIv;

  @NonNull
  public final ConstraintLayout noRewardCl;

  @NonNull
  public final ConstraintLayout roomRewardListCl;

  @NonNull
  public final ConstraintLayout roomRewardUnapplyCl;

  @NonNull
  public final TextView lastWeekLevelTv;

  @NonNull
  public final TextView lastWeekSendersTv;

  @NonNull
  public final TextView lastWeekTrophyTv;

  @NonNull
  public final TextView noRewardSendersTv;

  @NonNull
  public final TextView noRewardTrophyTv;

  @NonNull
  public final TextView adminCoinTv;

  @NonNull
  public final TextView adminNumTv;

  @NonNull
  public final TextView ownerCoinTv;

  @NonNull
  public final TextView rewardApplyBtn;

  @NonNull
  public final TextView waitOwnerApplyTv;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView thisWeekSendersTv;

  @NonNull
  public final TextView thisWeekTrophyTv;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final ViewPager2 rewardPager;

  /**
   * Stores views as given, without checks. The annotations are not enforced at runtime, so a
   * binding built here directly carries whatever the caller passed, nulls included.
   */
  public RoomRewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView qaIv, @NonNull ConstraintLayout noRewardCl, @NonNull ConstraintLayout roomRewardListCl, @NonNull ConstraintLayout roomRewardUnapplyCl, @NonNull TextView lastWeekLevelTv, @NonNull TextView lastWeekSendersTv, @NonNull TextView lastWeekTrophyTv, @NonNull TextView noRewardSendersTv, @NonNull TextView noRewardTrophyTv, @NonNull TextView adminCoinTv, @NonNull TextView adminNumTv, @NonNull TextView ownerCoinTv, @NonNull TextView rewardApplyBtn, @NonNull TextView waitOwnerApplyTv, @NonNull TextView rewardText, @NonNull TextView thisWeekSendersTv, @NonNull TextView thisWeekTrophyTv, @NonNull Banner bannerView, @NonNull CircleIndicator bannerIndicator, @NonNull ViewPager2 rewardPager) {
    this.rootView = rootView;
    this.qaIv = qaIv;
    this.noRewardCl = noRewardCl;
    this.roomRewardListCl = roomRewardListCl;
    this.roomRewardUnapplyCl = roomRewardUnapplyCl;
    this.lastWeekLevelTv = lastWeekLevelTv;
    this.lastWeekSendersTv = lastWeekSendersTv;
    this.lastWeekTrophyTv = lastWeekTrophyTv;
    this.noRewardSendersTv = noRewardSendersTv;
    this.noRewardTrophyTv = noRewardTrophyTv;
    this.adminCoinTv = adminCoinTv;
    this.adminNumTv = adminNumTv;
    this.ownerCoinTv = ownerCoinTv;
    this.rewardApplyBtn = rewardApplyBtn;
    this.waitOwnerApplyTv = waitOwnerApplyTv;
    this.rewardText = rewardText;
    this.thisWeekSendersTv = thisWeekSendersTv;
    this.thisWeekTrophyTv = thisWeekTrophyTv;
    this.bannerView = bannerView;
    this.bannerIndicator = bannerIndicator;
    this.rewardPager = rewardPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching off gives the root layout params suited to that parent.
    // inflate still returns the layout's own root, which bind needs, and the add below then
    // attaches it.
    View root = inflater.inflate(R.layout.room_reward_detail, parent, false);
    if (attachToParent) {
      // parent is nullable, so a true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRewardDialogBinding bind(@NonNull View rootView) {
    // Declared before the block so that, after a break, it still holds the id of the lookup that
    // failed, for the message below.
    int id;
    // Lookups run in field order, and each break skips the return and falls through to the throw.
    // For example, a layout missing both bannerView and rewardPager reports bannerView, the first
    // one reached.
    missingId: {
      id = R.id.qaIv;
      ImageView qaIv = ViewBindings.findChildViewById(rootView, id);
      if (qaIv == null) {
        break missingId;
      }

      id = R.id.noRewardCl;
      // The generic result is cast on assignment. A view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout noRewardCl = ViewBindings.findChildViewById(rootView, id);
      if (noRewardCl == null) {
        break missingId;
      }

      id = R.id.roomRewardListCl;
      ConstraintLayout roomRewardListCl = ViewBindings.findChildViewById(rootView, id);
      if (roomRewardListCl == null) {
        break missingId;
      }

      id = R.id.roomRewardUnapplyCl;
      ConstraintLayout roomRewardUnapplyCl = ViewBindings.findChildViewById(rootView, id);
      if (roomRewardUnapplyCl == null) {
        break missingId;
      }

      id = R.id.lastWeekLevelTv;
      TextView lastWeekLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekLevelTv == null) {
        break missingId;
      }

      id = R.id.lastWeekSendersTv;
      TextView lastWeekSendersTv = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekSendersTv == null) {
        break missingId;
      }

      id = R.id.lastWeekTrophyTv;
      TextView lastWeekTrophyTv = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekTrophyTv == null) {
        break missingId;
      }

      id = R.id.noRewardSendersTv;
      TextView noRewardSendersTv = ViewBindings.findChildViewById(rootView, id);
      if (noRewardSendersTv == null) {
        break missingId;
      }

      id = R.id.noRewardTrophyTv;
      TextView noRewardTrophyTv = ViewBindings.findChildViewById(rootView, id);
      if (noRewardTrophyTv == null) {
        break missingId;
      }

      id = R.id.adminCoinTv;
      TextView adminCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (adminCoinTv == null) {
        break missingId;
      }

      id = R.id.adminNumTv;
      TextView adminNumTv = ViewBindings.findChildViewById(rootView, id);
      if (adminNumTv == null) {
        break missingId;
      }

      id = R.id.ownerCoinTv;
      TextView ownerCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (ownerCoinTv == null) {
        break missingId;
      }

      id = R.id.rewardApplyBtn;
      TextView rewardApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardApplyBtn == null) {
        break missingId;
      }

      id = R.id.waitOwnerApplyTv;
      TextView waitOwnerApplyTv = ViewBindings.findChildViewById(rootView, id);
      if (waitOwnerApplyTv == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.thisWeekSendersTv;
      TextView thisWeekSendersTv = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekSendersTv == null) {
        break missingId;
      }

      id = R.id.thisWeekTrophyTv;
      TextView thisWeekTrophyTv = ViewBindings.findChildViewById(rootView, id);
      if (thisWeekTrophyTv == null) {
        break missingId;
      }

      id = R.id.bannerView;
      // The views under these two ids must be of exactly these library classes, or subclasses of
      // them, for the casts on assignment to pass.
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bannerIndicator;
      CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.rewardPager;
      // This is the last lookup, so reaching the return means all twenty views were found.
      ViewPager2 rewardPager = ViewBindings.findChildViewById(rootView, id);
      if (rewardPager == null) {
        break missingId;
      }

      // bind takes any View, but the root is cast to ConstraintLayout, so a layout with another
      // root type fails here with ClassCastException.
      return new RoomRewardDialogBinding((ConstraintLayout) rootView, qaIv, noRewardCl, roomRewardListCl, roomRewardUnapplyCl, lastWeekLevelTv, lastWeekSendersTv, lastWeekTrophyTv, noRewardSendersTv, noRewardTrophyTv, adminCoinTv, adminNumTv, ownerCoinTv, rewardApplyBtn, waitOwnerApplyTv, rewardText, thisWeekSendersTv, thisWeekTrophyTv, bannerView, bannerIndicator, rewardPager);
    }
    // Turns the numeric id into its full package, type and entry name, so the error names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
