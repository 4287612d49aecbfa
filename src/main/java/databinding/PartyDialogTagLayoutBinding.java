/*
 * Holds a root ConstraintLayout with two RecyclerViews and four TextViews, all supplied by the
 * caller through the public constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class PartyDialogTagLayoutBinding implements ViewBinding {
  /**
   * All fields are public and final; a caller can read any of them, rootView included, but none
   * can be replaced after construction.
   */
  public final ConstraintLayout rootView;
  public final RecyclerView firstRecycler;
  public final TextView firstText;
  public final TextView secondText;
  public final RecyclerView secondRecycler;
  public final TextView thirdText;
  public final TextView fourthText;

  /**
   * Stores the arguments unchanged, with no lookup and no runtime null check; nothing here
   * confirms the views lie inside rootView.
   */
  public PartyDialogTagLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView firstRecycler, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull RecyclerView secondRecycler, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstRecycler = firstRecycler;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondRecycler = secondRecycler;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
