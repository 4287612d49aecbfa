/*
 * Checks that ten required children exist under an inflated view and keeps five of them in fields,
 * with bind fixing variant at 1; getRoot returns the ConstraintLayout root whatever the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

import util.ViewFinder;

public final class CornerImageBinding implements ViewBinding {
  // Tells which of the shared layouts this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final LitCornerImageView firstImage;

  public final View firstImageDivider;

  public final LitCornerImageView secondImage;

  public final View secondImageDivider;

  public final ImageView vipImage;

  /**
   * Accepts any variant, while bind always passes 1.
   */
  public CornerImageBinding(ConstraintLayout rootView, LitCornerImageView firstImage,
      View firstImageDivider, LitCornerImageView secondImage, View secondImageDivider,
      ImageView vipImage, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstImageDivider = firstImageDivider;
    this.secondImage = secondImage;
    this.secondImageDivider = secondImageDivider;
    this.vipImage = vipImage;
  }

  /**
   * Five lookups are presence checks only, with results tested for null and then discarded, so a
   * layout lacking any of them still fails with the missing-ID exception even though no field
   * keeps them.
   */
  public static CornerImageBinding bind(View rootView) {
    int id;
    // On a null result the break leaves id at the ID that failed; if the lookup for 2131363848
    // returns null, for example, the message names that resource.
    missingId: {
      id = 2131362246;
      if ((ImageView) ViewFinder.findChildView(2131362246, rootView) == null) {
        break missingId;
      }

      id = 2131363842;
      LitCornerImageView firstImage =
          (LitCornerImageView) ViewFinder.findChildView(2131363842, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363843;
      View firstImageDivider = ViewFinder.findChildView(2131363843, rootView);
      if (firstImageDivider == null) {
        break missingId;
      }

      id = 2131363848;
      if ((ImageView) ViewFinder.findChildView(2131363848, rootView) == null) {
        break missingId;
      }

      id = 2131363851;
      if ((ImageView) ViewFinder.findChildView(2131363851, rootView) == null) {
        break missingId;
      }

      id = 2131365046;
      LitCornerImageView secondImage =
          (LitCornerImageView) ViewFinder.findChildView(2131365046, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131365047;
      View secondImageDivider = ViewFinder.findChildView(2131365047, rootView);
      if (secondImageDivider == null) {
        break missingId;
      }

      id = 2131365051;
      if ((ImageView) ViewFinder.findChildView(2131365051, rootView) == null) {
        break missingId;
      }

      id = 2131365057;
      if ((ImageView) ViewFinder.findChildView(2131365057, rootView) == null) {
        break missingId;
      }

      id = 2131365062;
      ImageView vipImage = (ImageView) ViewFinder.findChildView(2131365062, rootView);
      if (vipImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every check passes, so a missing child is
      // reported first.
      return new CornerImageBinding((ConstraintLayout) rootView, firstImage, firstImageDivider,
          secondImage, secondImageDivider, vipImage, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Ignores variant and returns rootView in every case.
   */
  @Override
  public final View getRoot() {
    int variant = this.variant;
    return rootView;
  }
}
