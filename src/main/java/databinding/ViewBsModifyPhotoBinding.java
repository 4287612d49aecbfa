/*
 * Inflates or binds the view_bs_modify_photo layout and keeps six of its views: two plain Views,
 * two ImageViews and two TextViews. Both inflate overloads create the tree and hand it to bind,
 * which looks the six ids up in order and builds the binding only if all are found, otherwise
 * throwing with the first missing resource name.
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

/** View binding for R.layout.view_bs_modify_photo. */
public final class ViewBsModifyPhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * titleView and deleteThisPhoto are typed as plain View, so callers must cast for
   * widget-specific calls.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final View deleteThisPhoto;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView nameView;

  @NonNull
  public final TextView listView;

  @NonNull
  public final TextView contentView;

  private ViewBsModifyPhotoBinding(@NonNull View rootView, @NonNull View titleView, @NonNull View deleteThisPhoto, @NonNull ImageView avatarView, @NonNull ImageView nameView, @NonNull TextView listView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.deleteThisPhoto = deleteThisPhoto;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.listView = listView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBsModifyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBsModifyPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout itself; parent, when given, only
    // supplies layout parameters, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_bs_modify_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBsModifyPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.deleteThisPhoto;
      View deleteThisPhoto = ViewBindings.findChildViewById(rootView, id);
      if (deleteThisPhoto == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // Assigned as ImageView, so a view with this id of another class fails here with
      // ClassCastException instead of the missing-view exception; the same holds for nameView,
      // listView and contentView.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameView;
      ImageView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.listView;
      TextView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new ViewBsModifyPhotoBinding(rootView, titleView, deleteThisPhoto, avatarView, nameView, listView, contentView);
    }
    // id holds the first id whose lookup returned null: if avatarView is missing, titleView and
    // deleteThisPhoto were found and the message names avatarView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
