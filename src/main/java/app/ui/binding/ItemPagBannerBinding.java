package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import org.libpag.PAGImageView;

/**
 * getRoot returns the LinearLayout root, never pagImage.
 */
public final class ItemPagBannerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final PAGImageView pagImage;

  public ItemPagBannerBinding(LinearLayout rootView, PAGImageView pagImage) {
    this.rootView = rootView;
    this.pagImage = pagImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
