/*
 * View binding for a chat item layout whose root is a LinearLayout: bind looks up six required
 * child views by id and wraps them with the root. Both inflate overloads inflate the layout
 * without attaching it, attach it afterwards if asked, and then pass the root to bind. Every field
 * is final, so a binding stays tied to the views it was built from.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.item_chat_msg_win. */
public final class ItemChatMsgWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivityDate;

  @NonNull
  public final TextView tvSubscribeCount;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvActionOperation;

  @NonNull
  public final ConstraintLayout clSubscribe;

  public ItemChatMsgWinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActivityDate, @NonNull TextView tvSubscribeCount, @NonNull ImageView ivPoster, @NonNull TextView tvTitle, @NonNull TextView tvActionOperation, @NonNull ConstraintLayout clSubscribe) {
    this.rootView = rootView;
    this.tvActivityDate = tvActivityDate;
    this.tvSubscribeCount = tvSubscribeCount;
    this.ivPoster = ivPoster;
    this.tvTitle = tvTitle;
    this.tvActionOperation = tvActionOperation;
    this.clSubscribe = clSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgWinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgWinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while still returning the
    // inflated root that bind needs; addView then attaches it, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_chat_msg_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgWinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id naming the
    // first view that was not found, checked in field order.
    missingId: {
      id = R.id.tvActivityDate;
      TextView tvActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDate == null) {
        break missingId;
      }

      id = R.id.tvSubscribeCount;
      TextView tvSubscribeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeCount == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvActionOperation;
      TextView tvActionOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvActionOperation == null) {
        break missingId;
      }

      id = R.id.clSubscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemChatMsgWinBinding((LinearLayout) rootView, tvActivityDate, tvSubscribeCount, ivPoster, tvTitle, tvActionOperation, clSubscribe);
    }
    // Turns the missing id into its full resource name, in the package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
