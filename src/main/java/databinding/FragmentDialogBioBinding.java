/*
 * Holds a root ConstraintLayout with six views passed in by the caller: an EditText, a nested
 * ConstraintLayout and several TextViews. The root is exposed through getRoot. There is no inflate
 * or bind; the constructor stores its arguments as given. The @NonNull marks are lint hints only,
 * so nothing here rejects a null view.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding built by its caller from views it found by id. */
public final class FragmentDialogBioBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView bioTitle;
  public final ConstraintLayout clContent;
  public final TextView count;
  public final EditText etBio;
  public final TextView subtitle;
  public final TextView tvSave;

  public FragmentDialogBioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bioTitle, @NonNull ConstraintLayout clContent, @NonNull TextView count, @NonNull EditText etBio, @NonNull TextView subtitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bioTitle = bioTitle;
    this.clContent = clContent;
    this.count = count;
    this.etBio = etBio;
    this.subtitle = subtitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
