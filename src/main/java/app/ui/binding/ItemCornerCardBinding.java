package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * variant is ignored as well. Every instance therefore behaves the same, and getRoot always
 * returns rootView.
 */
public final class ItemCornerCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  // Only the root is kept; the child views are accepted but not stored.
  public ItemCornerCardBinding(ConstraintLayout rootView,
      LitCornerImageView cornerImage, TextView footerText,
      TextView subtitleText, TextView titleText, int variant) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
