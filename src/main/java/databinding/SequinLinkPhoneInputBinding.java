/*
 * Keeps a root ConstraintLayout, an inner ConstraintLayout, an avatar view, four image views and
 * four text views, all handed to the public constructor by the caller.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.party.FrameAvatarView;

/** View binding built by its caller from views it found by id. */
public final class SequinLinkPhoneInputBinding implements ViewBinding {
  /**
   * Public final fields, so any view can be read directly and none replaced; rootView is both a
   * field and what getRoot returns.
   */
  public final ConstraintLayout rootView;
  public final ConstraintLayout contentLayout;
  public final FrameAvatarView frameAvatar;
  public final ImageView imageBox;
  public final ImageView ivOpen;
  public final ImageView ivDecorStart;
  public final ImageView ivDecorEnd;
  public final TextView textGiftCount;
  public final TextView textUserGift;
  public final TextView tvCountDown;
  public final TextView textOpenBox;

  /**
   * Stores each argument unchanged, with no lookup and no runtime null check; contentLayout is
   * kept apart from rootView, and nothing here requires one to lie inside the other.
   */
  public SequinLinkPhoneInputBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FrameAvatarView frameAvatar, @NonNull ImageView imageBox, @NonNull ImageView ivOpen, @NonNull ImageView ivDecorStart, @NonNull ImageView ivDecorEnd, @NonNull TextView textGiftCount, @NonNull TextView textUserGift, @NonNull TextView tvCountDown, @NonNull TextView textOpenBox) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameAvatar = frameAvatar;
    this.imageBox = imageBox;
    this.ivOpen = ivOpen;
    this.ivDecorStart = ivDecorStart;
    this.ivDecorEnd = ivDecorEnd;
    this.textGiftCount = textGiftCount;
    this.textUserGift = textUserGift;
    this.tvCountDown = tvCountDown;
    this.textOpenBox = textOpenBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
