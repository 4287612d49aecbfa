/*
 * Wraps the root of the user_information_host_layout layout, a FrameLayout with no child views
 * bound, as a ViewBinding. The one-argument inflate passes no parent and no attach. Both inflate
 * paths end in bind, which only casts the view.
 */
package com.sylabex.ofo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.user_information_host_layout. */
public final class UserInformationHostLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public UserInformationHostLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationHostLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated FrameLayout instead of the parent. The
    // parent still gives it layout params, and addView attaches it afterwards when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_information_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationHostLayoutBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout; any other view type makes this cast throw
    // ClassCastException.
    return new UserInformationHostLayoutBinding((FrameLayout) rootView);
  }
}
