/*
 * Inflates or binds the wallet layout and keeps a ViewPager2, a TabLayout and a plain View.
 * inflate creates the tree and passes it to bind, which looks the three ids up in the order pager,
 * tabLayout, backButton and either builds the binding or throws naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.ofo.R;

/** View binding for R.layout.wallet. */
public final class WalletBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so only View methods such as setting a click listener are available
   * without a cast.
   */
  @NonNull
  public final View backButton;

  private WalletBinding(@NonNull View rootView, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull View backButton) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only; it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      // Assigned as ViewPager2, and tabLayout below as TabLayout, so an id bound to another widget
      // class fails with ClassCastException rather than the missing-view exception.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new WalletBinding(rootView, pager, tabLayout, backButton);
    }
    // For example, with pager present and tabLayout missing, id is R.id.tabLayout and backButton
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
