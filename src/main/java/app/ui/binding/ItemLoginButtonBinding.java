package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;

/**
 * getRoot returns the RelativeLayout, not loginButton. Both references are set once by the
 * constructor.
 */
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
}
