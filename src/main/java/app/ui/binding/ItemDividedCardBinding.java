package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * contentLayout and variant are dropped too. divider is the only child reachable through this
 * binding, and getRoot always returns rootView.
 */
public final class ItemDividedCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  // Only the root and the divider are kept; the other views are accepted but not stored.
  public ItemDividedCardBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View divider,
      LitCornerImageView imageView, TextView subtitleText,
      TextView titleText, TextView labelText, TextView noteText, int variant) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
