/*
 * Holds a row's root, two icons, a title, a subtitle and an actions container. Two constructors
 * fill the same fields from arguments in different orders, and getCloseIv is another name for
 * iconLeft.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemActionRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout actionsLayout;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The parameter types come in a different order from the other constructor's, so overload
   * resolution picks this one when the two icons directly follow the root.
   */
  public ItemActionRowBinding(ConstraintLayout rootView,
      ImageView iconLeft, ImageView iconRight, TextView titleText,
      LinearLayout actionsLayout, TextView subtitleText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.actionsLayout = actionsLayout;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The close icon of the on-mic reward dialog (its first icon). */
  public ImageView getCloseIv() {
    return iconLeft;
  }

  /**
   * Chosen when the actions LinearLayout directly follows the root. Swapping the two ImageView
   * arguments still compiles and exchanges iconLeft and iconRight.
   */
  public ItemActionRowBinding(ConstraintLayout rootView,
      LinearLayout actionsLayout, TextView titleText,
      ImageView iconLeft, ImageView iconRight,
      TextView subtitleText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.subtitleText = subtitleText;
  }
}
