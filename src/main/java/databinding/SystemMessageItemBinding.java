/*
 * Keeps a root LinearLayout, a TextView, three ImageViews, an inner LinearLayout and a
 * MemberInfoBinding, all supplied through the public constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import databinding.MemberInfoBinding;

/** View binding built by its caller from views it found by id. */
public final class SystemMessageItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView view;
  public final ImageView imageView;
  public final ImageView imageView2;
  public final LinearLayout linearLayout2;
  /**
   * An object of type MemberInfoBinding rather than a view, held as given; getRoot does not reach
   * it.
   */
  public final MemberInfoBinding memberInfo;
  public final ImageView imageView3;

  public SystemMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView view, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull MemberInfoBinding memberInfo, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.view = view;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.linearLayout2 = linearLayout2;
    this.memberInfo = memberInfo;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
