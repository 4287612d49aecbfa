/*
 * Binds the dialog_boost_time layout to a progress bar, two text views and two plain views, so
 * dialog code can drive them without looking them up again. Creation runs inflate, which inflates
 * the layout and optionally attaches it, then bind. bind resolves progress, exposureTips,
 * binaryFileTips, rightActionViewFrame and binaryFileAction in that order. The first id not found
 * aborts with a NullPointerException naming it; no partly filled binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.dialog_boost_time. */
public final class DialogBoostTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView exposureTips;

  @NonNull
  public final TextView binaryFileTips;

  @NonNull
  public final View rightActionViewFrame;

  @NonNull
  public final View binaryFileAction;

  private DialogBoostTimeBinding(@NonNull View rootView, @NonNull ProgressBar progress, @NonNull TextView exposureTips, @NonNull TextView binaryFileTips, @NonNull View rightActionViewFrame, @NonNull View binaryFileAction) {
    this.rootView = rootView;
    this.progress = progress;
    this.exposureTips = exposureTips;
    this.binaryFileTips = binaryFileTips;
    this.rightActionViewFrame = rightActionViewFrame;
    this.binaryFileAction = binaryFileAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoostTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoostTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because inflating with attachToRoot true
    // returns the parent instead of the new root. Attachment is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_boost_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoostTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump straight to the error code with id still set
    // to the id just tried.
    missingId: {
      id = R.id.progress;
      // The lookup result is cast to ProgressBar by assignment, so a view of another type under
      // this id throws ClassCastException here.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.exposureTips;
      TextView exposureTips = ViewBindings.findChildViewById(rootView, id);
      if (exposureTips == null) {
        break missingId;
      }

      id = R.id.binaryFileTips;
      TextView binaryFileTips = ViewBindings.findChildViewById(rootView, id);
      if (binaryFileTips == null) {
        break missingId;
      }

      id = R.id.rightActionViewFrame;
      View rightActionViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightActionViewFrame == null) {
        break missingId;
      }

      id = R.id.binaryFileAction;
      View binaryFileAction = ViewBindings.findChildViewById(rootView, id);
      if (binaryFileAction == null) {
        break missingId;
      }

      return new DialogBoostTimeBinding(rootView, progress, exposureTips, binaryFileTips, rightActionViewFrame, binaryFileAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
