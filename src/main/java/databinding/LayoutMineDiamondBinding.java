/*
 * Inflates or wraps the layout_mine_diamond layout, holding the diamondCount and buyButton text
 * views and a RecyclerView. bind looks the three up in the order diamondCount, recyclerView,
 * buyButton and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.layout_mine_diamond. */
public final class LayoutMineDiamondBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView diamondCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView buyButton;

  private LayoutMineDiamondBinding(@NonNull View rootView, @NonNull TextView diamondCount,
      @NonNull RecyclerView recyclerView, @NonNull TextView buyButton) {
    this.rootView = rootView;
    this.diamondCount = diamondCount;
    this.recyclerView = recyclerView;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineDiamondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diamondCount;
      // The lookup result is assigned straight to a typed local. A view with this id that is not a
      // TextView therefore fails with ClassCastException rather than the missing-id error.
      TextView diamondCount = ViewBindings.findChildViewById(rootView, id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      return new LayoutMineDiamondBinding(rootView, diamondCount, recyclerView, buyButton);
    }
    // For example, with diamondCount and recyclerView present but buyButton absent, id still holds
    // R.id.buyButton here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
