/*
 * Wraps an already inflated home ad item, holding its LinearLayout root, the native ad container
 * and the media view. bind is the only way to get an instance, and it throws, naming the missing
 * id, if either view is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sylabex.ofo.R;

/** View binding of item_layout_home_ad (a native ad among the home cards). */
public final class ItemLayoutHomeAdBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final NativeAdView adView;
  @NonNull public final MediaView mediaView;

  private ItemLayoutHomeAdBinding(@NonNull LinearLayout rootView, @NonNull NativeAdView adView, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adView = adView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutHomeAdBinding bind(@NonNull View rootView) {
    int id = R.id.adView;
    // findViewById checks the root itself as well as its descendants; adView is searched first, so
    // it is the one reported when both views are absent.
    NativeAdView adView = rootView.findViewById(id);
    if (adView != null) {
      id = R.id.mediaView;
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView != null) {
        // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
        // fails with ClassCastException rather than the missing-id error.
        return new ItemLayoutHomeAdBinding((LinearLayout) rootView, adView, mediaView);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
