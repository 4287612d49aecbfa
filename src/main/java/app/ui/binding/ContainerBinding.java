package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with no bound children. The single ConstraintLayout is both the container
 * and the root.
 */
public final class ContainerBinding implements ViewBinding {
  public final int kind;
  public final ConstraintLayout container;

  public ConstraintLayout getContainer() {
    return container;
  }

  @Override
  public View getRoot() {
    return getContainer();
  }

  public ContainerBinding(ConstraintLayout container, int kind) {
    this.kind = kind;
    this.container = container;
  }

}
