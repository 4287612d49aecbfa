/*
 * Binds an inflated chat_list layout to six of its child views so callers can reach them without
 * repeated id lookups. Either inflate overload inflates the layout and hands the new root to bind.
 * bind looks each child up by id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find. Fields are set once in the private constructor and nothing
 * changes them afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.chat_list. */
public final class ChatListBinding implements ViewBinding {
  /**
   * Root handed to bind, exposed only through getRoot rather than as a public field like the
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final View leftButton;

  @NonNull
  public final View rightButton;

  /** Holds the inline banner ad view (R.id.bannerAdView). */
  @NonNull
  public final FrameLayout bannerContainer;

  /** The frame a BannerAdHost loads its banner into. */
  @NonNull
  public final FrameLayout flBannerAd;

  private ChatListBinding(@NonNull View rootView, @NonNull View toolbar, @NonNull TextView title, @NonNull View leftButton, @NonNull View rightButton, @NonNull FrameLayout bannerContainer, @NonNull FrameLayout flBannerAd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.bannerContainer = bannerContainer;
    this.flBannerAd = flBannerAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself rather than parent, while a
    // non-null parent still supplies the root's layout params. Any attaching is done by the
    // addView call below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out reports the lookup that failed; a missing
    // title, for example, leaves id at R.id.title.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.leftButton;
      View leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      View rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.flBannerAd;
      FrameLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }

      return new ChatListBinding(rootView, toolbar, title, leftButton, rightButton, bannerContainer, flBannerAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
