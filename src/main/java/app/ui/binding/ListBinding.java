package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

/**
 * Holds the list and title views of one layout. getRoot returns the ConstraintLayout passed in.
 */
public final class ListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final OfoListView list;

  public final TextView title;

  public ListBinding(ConstraintLayout root, OfoListView list,
      TextView title, int kind) {
    this.root = root;
    this.list = list;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** The confirm button (the country editor's title bar action) under the name its list click reads. */
  public TextView getBtnConfirm() {
    return title;
  }
}
