/*
 * Wraps an inflated gender layout, keeping only its root view and no references to child views.
 */
package com.sylabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.gender_layout. */
public final class GenderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public GenderLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the parent only supplies
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderLayoutBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so any view is accepted as the root.
    return new GenderLayoutBinding(rootView);
  }
}
