/*
 * Groups already found views of a lucky bag broadcast under a ConstraintLayout root. It has no
 * inflate or bind, unlike the inflating bindings, so the public constructor is the only way in and
 * nothing is looked up here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valdator.app.widget.corner.LitCornerImageView;

/** View binding built by its caller from views it found by id. */
public final class LuckyBagBroadcastBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final LitCornerImageView avatar;
  public final ConstraintLayout layout;
  public final TextView priceView;
  public final TextView goBtn;
  public final TextView senderName;

  public LuckyBagBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull LitCornerImageView avatar, @NonNull ConstraintLayout layout, @NonNull TextView priceView, @NonNull TextView goBtn, @NonNull TextView senderName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layout = layout;
    this.priceView = priceView;
    this.goBtn = goBtn;
    this.senderName = senderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
