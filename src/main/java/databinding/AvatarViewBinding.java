/*
 * Holds one ConstraintLayout root, its child views and an int named kind. All are handed in
 * through the public constructor, since this holder has no inflate or bind of its own.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

/** View binding built by its caller from views it found by id. */
public final class AvatarViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final OfoAvatarView avatarView;
  public final ImageView closeImage;
  public final ConstraintLayout contentLayout;
  public final TextView titleText;
  /**
   * Stored as given; nothing here reads or checks it.
   */
  public final int kind;

  /**
   * The NonNull annotations are not checked at run time, so this constructor stores whatever it is
   * passed.
   */
  public AvatarViewBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView avatarView, @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, int kind) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.kind = kind;
  }

  /**
   * Returns ConstraintLayout, a narrower type than the View declared by ViewBinding, so callers
   * get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
