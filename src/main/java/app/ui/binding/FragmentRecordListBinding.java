package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecordListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ImageTextBinding headerBinding;

  /**
   * variant is accepted but not stored. getRoot always returns rootView, whatever value is passed.
   */
  public FragmentRecordListBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, ImageTextBinding headerBinding, int variant) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
