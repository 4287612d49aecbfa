/*
 * Groups a root LinearLayout with seven views supplied by the caller: an EditText, two
 * RelativeLayouts, a PAGView, an ImageView, a TextView and a BaseToolbar. It has no inflate or
 * bind method, so the caller must locate the views itself. The constructor stores them without
 * checks, since the @NonNull marks are lint hints only.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.compat.BaseToolbar;
import org.libpag.PAGView;

/** View binding built by its caller from views it found by id. */
public final class GetNewFriendBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final EditText edit;
  public final RelativeLayout editLayout;
  public final PAGView animationView;
  public final RelativeLayout contentLayout;
  public final ImageView sendButton;
  public final TextView nicknameView;
  public final BaseToolbar toolbar;

  public GetNewFriendBinding(@NonNull LinearLayout rootView, @NonNull EditText edit, @NonNull RelativeLayout editLayout, @NonNull PAGView animationView, @NonNull RelativeLayout contentLayout, @NonNull ImageView sendButton, @NonNull TextView nicknameView, @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.edit = edit;
    this.editLayout = editLayout;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.sendButton = sendButton;
    this.nicknameView = nicknameView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns LinearLayout, narrowing the View type of ViewBinding.getRoot.
    return rootView;
  }
}
