/*
 * Binds the dialog_user_information2 layout: the root plus four child views, all typed as plain
 * View, so no cast can fail. inflate creates the view tree and hands its root to bind. bind
 * searches the root's children for each id in turn and returns a binding only when all four are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * that was not found.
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

/** View binding for R.layout.dialog_user_information2. */
public final class DialogUserInformation2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rootFrame;

  @NonNull
  public final View headerRelative;

  @NonNull
  public final View pager;

  @NonNull
  public final View bottomPanel;

  private DialogUserInformation2Binding(@NonNull View rootView, @NonNull View rootFrame, @NonNull View headerRelative, @NonNull View pager, @NonNull View bottomPanel) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.headerRelative = headerRelative;
    this.pager = pager;
    this.bottomPanel = bottomPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInformation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInformation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root even though it is not attached here;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_user_information2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInformation2Binding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the id that failed. For example, if pager is absent, rootFrame and
    // headerRelative were already found, bottomPanel is never searched, and the message names
    // pager.
    missingId: {
      id = R.id.rootFrame;
      View rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.headerRelative;
      View headerRelative = ViewBindings.findChildViewById(rootView, id);
      if (headerRelative == null) {
        break missingId;
      }

      id = R.id.pager;
      View pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      return new DialogUserInformation2Binding(rootView, rootFrame, headerRelative, pager, bottomPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
