/*
 * Keeps two RelativeLayouts, two TextViews and an int, all passed to the public constructor.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class SimpleItemBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final TextView tvCountry;
  /**
   * A second RelativeLayout apart from rootView; getRoot returns rootView only, and the caller may
   * pass the same view for both.
   */
  public final RelativeLayout root;
  public final TextView tvLanguage;
  /**
   * Stored as passed; nothing in this binding reads it.
   */
  public final int kind;

  public SimpleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCountry, @NonNull RelativeLayout root, @NonNull TextView tvLanguage, int kind) {
    this.rootView = rootView;
    this.tvCountry = tvCountry;
    this.root = root;
    this.tvLanguage = tvLanguage;
    this.kind = kind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
