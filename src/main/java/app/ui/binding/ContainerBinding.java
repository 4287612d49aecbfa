/*
 * Wraps a ConstraintLayout as the binding root and finds two child views by id when asked.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  public final int kind;
  public final ConstraintLayout container;

  public ConstraintLayout getContainer() {
    return container;
  }

  @Override
  public View getRoot() {
    // Goes through getContainer, so both methods return the same layout.
    return getContainer();
  }

  public ContainerBinding(ConstraintLayout container, int kind) {
    this.kind = kind;
    this.container = container;
  }

    // Views looked up by id in the root (first used by the fragment_gift_play layout).
    public android.view.View getAnimView() {
        // Nothing is cached: each call searches the tree under the root again.
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.animView);
    }

    public android.view.View getLottieView() {
        return ViewLookup.first(getRoot(), com.sylabex.ofo.R.id.lottieView);
    }
}
