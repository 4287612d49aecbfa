/*
 * Inflates or wraps the party_bg_shop_item layout and holds its eight child views: ivBg is an
 * ImageView, the three text fields are TextViews and the rest are plain Views. bind looks them up
 * in declaration order and builds the holder only when all are present. The first missing id stops
 * the search and is named in the thrown NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.party_bg_shop_item. */
public final class PartyBgShopItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivPreview;

  @NonNull
  public final View flBgShadow;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View ivExpCard;

  @NonNull
  public final View ivLock;

  /**
   * Private, so every instance comes from bind with all eight views non-null.
   */
  private PartyBgShopItemBinding(@NonNull View rootView, @NonNull View ivPreview, @NonNull View flBgShadow, @NonNull ImageView ivBg, @NonNull TextView tvDays, @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull View ivExpCard, @NonNull View ivLock) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.flBgShadow = flBgShadow;
    this.ivBg = ivBg;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.ivExpCard = ivExpCard;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyBgShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyBgShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new item rather than the parent. The parent still supplies
    // layout params, and the view is attached below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.party_bg_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyBgShopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a step breaks out, id holds exactly the
    // missing view's id. For example, a layout lacking only ivExpCard passes six lookups and fails
    // on the seventh with R.id.ivExpCard.
    missingId: {
      id = R.id.ivPreview;
      View ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.flBgShadow;
      View flBgShadow = ViewBindings.findChildViewById(rootView, id);
      if (flBgShadow == null) {
        break missingId;
      }

      id = R.id.ivBg;
      // A view with this id that is not an ImageView fails the implicit cast with
      // ClassCastException instead of reaching the missing-id path.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ivExpCard;
      View ivExpCard = ViewBindings.findChildViewById(rootView, id);
      if (ivExpCard == null) {
        break missingId;
      }

      id = R.id.ivLock;
      View ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      return new PartyBgShopItemBinding(rootView, ivPreview, flBgShadow, ivBg, tvDays, tvName, tvPrice, ivExpCard, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
