/*
 * Holds twelve views of one screen, from a root ConstraintLayout down to two RecyclerViews and
 * several image and text views, all handed in through the constructor; nothing here inflates a
 * layout or looks a view up.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class PartyDailyTaskListActivityBinding implements ViewBinding {
  /**
   * Every field is public and final, so a caller reads any view directly but cannot replace one
   * once the binding is built; rootView is exposed as a field as well as returned by getRoot.
   */
  public final ConstraintLayout rootView;
  public final ImageView ivBack;
  public final ConstraintLayout clTab;
  public final ImageView ivRule;
  public final ImageView ivTabRedDot;
  public final RecyclerView rvStoreList;
  public final RecyclerView rvTaskList;
  public final View vTabStore;
  public final View vTabTask;
  public final TextView tvDiamondAmount;
  public final TextView tvMonthlyCredit;
  public final TextView tvRedeemRecord;

  public PartyDailyTaskListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ConstraintLayout clTab, @NonNull ImageView ivRule, @NonNull ImageView ivTabRedDot, @NonNull RecyclerView rvStoreList, @NonNull RecyclerView rvTaskList, @NonNull View vTabStore, @NonNull View vTabTask, @NonNull TextView tvDiamondAmount, @NonNull TextView tvMonthlyCredit, @NonNull TextView tvRedeemRecord) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.clTab = clTab;
    this.ivRule = ivRule;
    this.ivTabRedDot = ivTabRedDot;
    this.rvStoreList = rvStoreList;
    this.rvTaskList = rvTaskList;
    this.vTabStore = vTabStore;
    this.vTabTask = vTabTask;
    this.tvDiamondAmount = tvDiamondAmount;
    this.tvMonthlyCredit = tvMonthlyCredit;
    this.tvRedeemRecord = tvRedeemRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
