/*
 * Groups a root ConstraintLayout with eight further views, including an OfoListView and an
 * AppBarLayout, behind the ViewBinding interface. Unlike the layout bindings, it has no inflate or
 * bind method: the public constructor simply stores whatever views the caller passes. The @NonNull
 * marks are not checked at runtime, so the caller must supply the right non-null views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.sylabex.ofo.business.components.OfoListView;

/** View binding built by its caller from views it found by id. */
public final class FamilyFragmentFamilyListBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final AppBarLayout appBarLayout;
  public final ConstraintLayout constraintLayout;
  public final TextView firstText;
  public final OfoListView listView;
  public final TextView secondText;
  public final TextView thirdText;
  public final ImageView imageView;
  public final TextView fourthText;

  public FamilyFragmentFamilyListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView firstText, @NonNull OfoListView listView, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull ImageView imageView, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.firstText = firstText;
    this.listView = listView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.imageView = imageView;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type, narrowing the View return of ViewBinding.
    return rootView;
  }
}
