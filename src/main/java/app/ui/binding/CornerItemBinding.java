/*
 * Holds the LinearLayout given to its constructor and returns it from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerItemBinding implements ViewBinding {
  public final LinearLayout root;

  public CornerItemBinding(LinearLayout root, LitCornerImageView image,
      TextView label, int kind) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
