/*
 * Inflates fragment_record_list and checks that its recycler view and an included header are
 * present, wrapping the header in its own ImageTextBinding. getRoot returns the layout's
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.R;

public final class FragmentRecordListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final ImageTextBinding headerBinding;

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

  /** Inflates fragment_record_list without a parent (variant 0, the room tab). */
  public static FragmentRecordListBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_record_list, null, false);
    // id is reassigned before each lookup, so the exception below names whichever lookup came back
    // null.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = view.findViewById(id);
    if (recyclerView != null) {
      id = R.id.header_binding;
      View header = view.findViewById(id);
      if (header != null) {
        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new FragmentRecordListBinding(
            (ConstraintLayout) view, recyclerView, ImageTextBinding.bind(header), 0);
      }
    }
    // Reached when either lookup returned null; getResourceName turns id into its readable
    // resource name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
