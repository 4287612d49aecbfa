/*
 * Holds a root LinearLayout and four child views that its caller has already found and passes in.
 * There is no inflate or bind here, so whoever constructs it decides which view lands in which
 * field.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class ActivityChangeLanguageBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView textView;
  public final FrameLayout frameLayout;
  public final ImageView imageView;
  public final RecyclerView recyclerView;

  public ActivityChangeLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
