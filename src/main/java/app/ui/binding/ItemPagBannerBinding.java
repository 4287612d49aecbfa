/*
 * Inflates item_pag_banner, optionally adds it to a parent, and binds its libpag PAGImageView.
 * getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.R;

import org.libpag.PAGImageView;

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

  /** Inflates item_pag_banner (LoadingView adds it to itself). */
  public static ItemPagBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so layout params come from parent while the adding is left to the
    // check below.
    View root = inflater.inflate(R.layout.item_pag_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after the optional addView, so a missing pag_image throws with the root
    // already inside parent.
    PAGImageView pagImage = root.findViewById(R.id.pag_image);
    if (pagImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.pag_image)));
    }
    return new ItemPagBannerBinding((LinearLayout) root, pagImage);
  }
}
