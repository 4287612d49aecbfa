package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMediaFooterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * contentBinding and footerBinding hold binding objects rather than View subclasses, so reach
   * their views through those objects.
   */
  public final ViewHolderBinding contentBinding;

  public final TextView countText;

  public final FrameLayout frameContainer;

  public final IncludedBinding footerBinding;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final TextView nameText;

  public final Space spacer;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * contentBinding comes last here, though it is declared first. countText, nameText, subtitleText
   * and titleText share a type and can be swapped without a compile error.
   */
  public ViewMediaFooterBinding(ConstraintLayout rootView,
      FrameLayout frameContainer, ImageView imageLeft, ImageView imageRight,
      IncludedBinding footerBinding, Space spacer, TextView countText, TextView nameText,
      TextView subtitleText, TextView titleText, ViewHolderBinding contentBinding) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.footerBinding = footerBinding;
    this.spacer = spacer;
    this.countText = countText;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.contentBinding = contentBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
