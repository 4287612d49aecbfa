/*
 * View binding for a layout whose root is itself a TextView: there are no child views to look up,
 * so bind only casts the root. Inflate inflates without attaching, adds the root to the parent
 * when asked, then binds it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.single_text. */
public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public SingleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // A root that is not a TextView throws ClassCastException here.
    return new SingleTextBinding((TextView) rootView);
  }
}
