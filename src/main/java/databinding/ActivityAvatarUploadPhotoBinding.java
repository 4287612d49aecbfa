/*
 * Ties the inflated R.layout.activity_avatar_upload_photo tree to fourteen typed fields, so the
 * screen reaches its views without its own findViewById calls. Both inflate overloads end in bind,
 * and bind is the only place a binding is built. bind looks each required id up in a fixed order.
 * It either returns a binding holding all fourteen views or throws, naming the first id it could
 * not find. The fields are final, so a binding always points at the views of the one tree it was
 * bound to.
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

/** View binding for R.layout.activity_avatar_upload_photo. */
public final class ActivityAvatarUploadPhotoBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View ivBigAvatarDefault;

  @NonNull
  public final View flUpload;

  @NonNull
  public final View ivUploadLeft;

  /**
   * Typed as RecyclerView, like tvPrice and tvTitle as TextView, so callers reach that class's
   * methods directly; the View-typed fields only had to exist for bind to succeed.
   */
  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final View ivUploadRight;

  @NonNull
  public final View ivRedDot;

  @NonNull
  public final View pagview;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View ivFreeForNew;

  @NonNull
  public final View flGoVClub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View flHistory;

  /**
   * Private, so bind is the only way in, and every binding it returns has all fourteen views
   * non-null.
   */
  private ActivityAvatarUploadPhotoBinding(@NonNull View rootView, @NonNull View contentView, @NonNull View ivBigAvatarDefault, @NonNull View flUpload, @NonNull View ivUploadLeft, @NonNull RecyclerView rvStyles, @NonNull View ivUploadRight, @NonNull View ivRedDot, @NonNull View pagview, @NonNull TextView tvPrice, @NonNull View ivFreeForNew, @NonNull View flGoVClub, @NonNull TextView tvTitle, @NonNull View ivBack, @NonNull View flHistory) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivBigAvatarDefault = ivBigAvatarDefault;
    this.flUpload = flUpload;
    this.ivUploadLeft = ivUploadLeft;
    this.rvStyles = rvStyles;
    this.ivUploadRight = ivUploadRight;
    this.ivRedDot = ivRedDot;
    this.pagview = pagview;
    this.tvPrice = tvPrice;
    this.ivFreeForNew = ivFreeForNew;
    this.flGoVClub = flGoVClub;
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.flHistory = flHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarUploadPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater make layout params that suit
    // parent; the add itself happens just below, under the caller's flag.
    View root = inflater.inflate(R.layout.activity_avatar_upload_photo, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarUploadPhotoBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks out to the error code after it, and only a run where
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivBigAvatarDefault;
      View ivBigAvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivBigAvatarDefault == null) {
        break missingId;
      }

      id = R.id.flUpload;
      View flUpload = ViewBindings.findChildViewById(rootView, id);
      if (flUpload == null) {
        break missingId;
      }

      id = R.id.ivUploadLeft;
      View ivUploadLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLeft == null) {
        break missingId;
      }

      id = R.id.rvStyles;
      // findChildViewById is generic, so the cast to RecyclerView happens at this assignment; a
      // view of another class under this id throws ClassCastException here instead of reaching the
      // missing-view error.
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.ivUploadRight;
      View ivUploadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadRight == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.pagview;
      View pagview = ViewBindings.findChildViewById(rootView, id);
      if (pagview == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.ivFreeForNew;
      View ivFreeForNew = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeForNew == null) {
        break missingId;
      }

      id = R.id.flGoVClub;
      View flGoVClub = ViewBindings.findChildViewById(rootView, id);
      if (flGoVClub == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.flHistory;
      View flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActivityAvatarUploadPhotoBinding(rootView, contentView, ivBigAvatarDefault, flUpload, ivUploadLeft, rvStyles, ivUploadRight, ivRedDot, pagview, tvPrice, ivFreeForNew, flGoVClub, tvTitle, ivBack, flHistory);
    }
    // Example: if ivUploadLeft and rvStyles are both absent, the chain stops at ivUploadLeft, so
    // the message names only that one, in the form package:id/ivUploadLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
