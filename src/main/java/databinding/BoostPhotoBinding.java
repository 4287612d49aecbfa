/*
 * Holds a ConstraintLayout root, four TextViews and an int named kind, all passed in through the
 * public constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class BoostPhotoBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;
  /**
   * Kept as passed; this class never reads it.
   */
  public final int kind;

  public BoostPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, int kind) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.kind = kind;
  }

  /**
   * The narrowed return type saves callers a cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
