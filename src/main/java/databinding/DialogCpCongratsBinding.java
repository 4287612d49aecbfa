/*
 * Binds the dialog_cp_congrats layout, exposing its views as typed fields. One field, listView, is
 * not a view but a nested LayoutVariantBinding built from the child found under R.id.listView.
 * Either inflate overload inflates the layout and passes the root to bind, which resolves
 * listView, footerView, badgeView, privilegeIv, congratsBtn and nameView in that order. The first
 * missing id aborts with a NullPointerException naming it, so a returned binding has every field
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.ui.binding.LayoutVariantBinding;
import com.sylabex.ofo.business.home.view.GradientTextViewV2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.dialog_cp_congrats. */
public final class DialogCpCongratsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nested binding produced by LayoutVariantBinding.bindGiftPanel from the listView child, not the
   * child view itself.
   */
  @NonNull
  public final LayoutVariantBinding listView;

  @NonNull
  public final GradientTextViewV2 footerView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView privilegeIv;

  @NonNull
  public final View congratsBtn;

  @NonNull
  public final View nameView;

  private DialogCpCongratsBinding(@NonNull View rootView, @NonNull LayoutVariantBinding listView, @NonNull GradientTextViewV2 footerView, @NonNull TextView badgeView, @NonNull ImageView privilegeIv, @NonNull View congratsBtn, @NonNull View nameView) {
    this.rootView = rootView;
    this.listView = listView;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.privilegeIv = privilegeIv;
    this.congratsBtn = congratsBtn;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpCongratsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root, not parent, comes back; addView below performs any
    // attachment and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpCongratsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      View listViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (listViewRoot == null) {
        break missingId;
      }
      // The nested bind runs as soon as its child is found, before footerView and the later ids
      // are checked. Any exception it throws propagates straight out of bind, bypassing the
      // missing-id message below.
      LayoutVariantBinding listView = LayoutVariantBinding.bindGiftPanel(listViewRoot);

      id = R.id.footerView;
      // Cast to GradientTextViewV2 on assignment, so a view of another class under this id throws
      // ClassCastException here.
      GradientTextViewV2 footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.privilegeIv;
      ImageView privilegeIv = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIv == null) {
        break missingId;
      }

      id = R.id.congratsBtn;
      View congratsBtn = ViewBindings.findChildViewById(rootView, id);
      if (congratsBtn == null) {
        break missingId;
      }

      id = R.id.nameView;
      View nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new DialogCpCongratsBinding(rootView, listView, footerView, badgeView, privilegeIv, congratsBtn, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
