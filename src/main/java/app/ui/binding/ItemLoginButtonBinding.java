/*
 * Inflates activity_facebook_login and finds the Facebook SDK LoginButton inside it, failing with
 * the resource name if it is absent. getRoot returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.sylabex.ofo.R;

public final class ItemLoginButtonBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LoginButton loginButton;

  public ItemLoginButtonBinding(RelativeLayout rootView,
      LoginButton loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** The Facebook login screen: a RelativeLayout holding the login button. */
  public static ItemLoginButtonBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_facebook_login, null, false);
    // ViewBindings.findChildViewById searches the children of root, not root itself, and gives
    // null when no child has the id.
    LoginButton loginButton = ViewBindings.findChildViewById(root, R.id.login_button);
    if (loginButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.login_button));
    }
    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new ItemLoginButtonBinding((RelativeLayout) root, loginButton);
  }
}
