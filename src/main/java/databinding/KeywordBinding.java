/*
 * Inflates or wraps the keyword layout and holds its keywordCl and keywordInput child views. Both
 * inflate overloads call inflater.inflate without attaching, add the view to the parent themselves
 * if asked, and hand it to bind. bind requires both children to exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.keyword. */
public final class KeywordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View keywordCl;

  @NonNull
  public final View keywordInput;

  private KeywordBinding(@NonNull View rootView, @NonNull View keywordCl, @NonNull View keywordInput) {
    this.rootView = rootView;
    this.keywordCl = keywordCl;
    this.keywordInput = keywordInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keywordCl;
      // ViewBindings.findChildViewById searches the views under the root, not the root itself. A
      // root that carries this id but has no such child still counts as missing.
      View keywordCl = ViewBindings.findChildViewById(rootView, id);
      if (keywordCl == null) {
        break missingId;
      }

      id = R.id.keywordInput;
      View keywordInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      return new KeywordBinding(rootView, keywordCl, keywordInput);
    }
    // getResourceName turns the int id into its full resource name for the message. keywordCl is
    // checked first, so when both views are absent only keywordCl is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
