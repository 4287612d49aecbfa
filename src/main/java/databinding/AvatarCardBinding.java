/*
 * Binds the avatar_card layout to a holder of nine required child views: one typed as
 * RecyclerView, one as ImageView, two as TextView and the rest as plain View. Either inflate path
 * ends in bind, which resolves the children in declaration order and builds the holder only after
 * all are found. The first missing one makes bind throw, so callers never see a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.avatar_card. */
public final class AvatarCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. The child lookups search only beneath it, so it is never one of the
   * fields below.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView badge;

  @NonNull
  public final View clAi;

  @NonNull
  public final View clNormal;

  @NonNull
  public final View frame;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView cpTv;

  @NonNull
  public final View ivSelect;

  /**
   * Parameter order must match the call at the end of bind. Several parameters share the type
   * View, so a swapped argument would still compile.
   */
  private AvatarCardBinding(@NonNull View rootView, @NonNull RecyclerView badge, @NonNull View clAi, @NonNull View clNormal, @NonNull View frame, @NonNull View container, @NonNull ImageView avatar, @NonNull TextView nameTv, @NonNull TextView cpTv, @NonNull View ivSelect) {
    this.rootView = rootView;
    this.badge = badge;
    this.clAi = clAi;
    this.clNormal = clNormal;
    this.frame = frame;
    this.container = container;
    this.avatar = avatar;
    this.nameTv = nameTv;
    this.cpTv = cpTv;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it. The
    // separate addView then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.avatar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      // The assignment casts the found view to RecyclerView, so a view of another class under this
      // id throws ClassCastException here instead of the missing-view error.
      RecyclerView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.clAi;
      View clAi = ViewBindings.findChildViewById(rootView, id);
      if (clAi == null) {
        break missingId;
      }

      id = R.id.clNormal;
      View clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.cpTv;
      TextView cpTv = ViewBindings.findChildViewById(rootView, id);
      if (cpTv == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      View ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new AvatarCardBinding(rootView, badge, clAi, clNormal, frame, container, avatar, nameTv, cpTv, ivSelect);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
