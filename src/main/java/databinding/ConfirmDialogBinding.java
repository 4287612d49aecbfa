/*
 * Holds a root and four text views that the caller has already located, plus an int kind, all in
 * public final fields. It never inflates or looks anything up itself.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class ConfirmDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView view1;
  public final TextView view2;
  public final TextView view3;
  public final TextView view4;
  public final int kind;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView view1, @NonNull TextView view2, @NonNull TextView view3, @NonNull TextView view4, int kind) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    // kind is stored exactly as passed; nothing here reads or checks it.
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
