/*
 * Pairs a FrameLayout root with a second FrameLayout held as contentFrame; getRoot returns the
 * root, not contentFrame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemFrameContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout contentFrame;

  public ItemFrameContainerBinding(FrameLayout rootView,
      FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
