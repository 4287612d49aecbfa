/*
 * Binds activity_family_chat. bind looks up each child under the root, wraps two included layouts
 * in their own bindings and passes everything to the constructor, and inflate adds the optional
 * parent step. The getters at the end give some fields a second name, and two of them return the
 * same view, imageRight.
 */
package app.ui.binding;

import com.sylabex.ofo.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMediaFooterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Built by ViewHolderBinding.bindFamilyAvatar from the view with the contentBinding id.
   */
  public final ViewHolderBinding contentBinding;

  public final TextView countText;

  public final FrameLayout frameContainer;

  /**
   * Built by IncludedBinding.bind from the view with the footerBinding id.
   */
  public final IncludedBinding footerBinding;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final TextView nameText;

  public final Space spacer;

  public final TextView subtitleText;

  public final TextView titleText;

  public ViewMediaFooterBinding(ConstraintLayout rootView,
      FrameLayout frameContainer, ImageView imageLeft, ImageView imageRight,
      IncludedBinding footerBinding, Space spacer, TextView countText, TextView nameText,
      TextView subtitleText, TextView titleText, ViewHolderBinding contentBinding) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.footerBinding = footerBinding;
    this.spacer = spacer;
    this.countText = countText;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.contentBinding = contentBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    /** Binds the activity_family_chat layout: each view is looked up by the id named after its field. */
    public static ViewMediaFooterBinding bind(View root) {
        FrameLayout frameContainer = ViewLookup.first(root, R.id.frameContainer);
        ImageView imageLeft = ViewLookup.first(root, R.id.imageLeft);
        ImageView imageRight = ViewLookup.first(root, R.id.imageRight);
        // The lookup result goes straight into IncludedBinding.bind, so an absent id is handled by
        // that method and ViewLookup.first.
        IncludedBinding footerBinding = IncludedBinding.bind(ViewLookup.first(root, R.id.footerBinding));
        Space spacer = ViewLookup.first(root, R.id.spacer);
        TextView countText = ViewLookup.first(root, R.id.countText);
        TextView nameText = ViewLookup.first(root, R.id.nameText);
        TextView subtitleText = ViewLookup.first(root, R.id.subtitleText);
        TextView titleText = ViewLookup.first(root, R.id.titleText);
        ViewHolderBinding contentBinding = ViewHolderBinding.bindFamilyAvatar(ViewLookup.first(root, R.id.contentBinding));
        // The root must be a ConstraintLayout or the cast throws ClassCastException.
        return new ViewMediaFooterBinding((ConstraintLayout) root, frameContainer, imageLeft, imageRight, footerBinding, spacer, countText, nameText, subtitleText, titleText, contentBinding);
    }

    public static ViewMediaFooterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewMediaFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent and addView runs only when asked; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_family_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

  // The family chat screen under the names FamilyConversationActivity reads.

  public Space getSpace() {
    return spacer;
  }

  /**
   * Returns imageRight, the same view getIconView returns.
   */
  public ImageView getIvFamily() {
    return imageRight;
  }

  public ImageView getIconView() {
    return imageRight;
  }

  public TextView getTvMore() {
    return countText;
  }

  /**
   * Returns titleText, a field of this binding, not a view inside footerBinding.
   */
  public TextView getFooterText() {
    return titleText;
  }

  /**
   * The same object getRoot returns, typed as ConstraintLayout so no cast is needed.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }
}
