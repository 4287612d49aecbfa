package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.R;

/** View binding of coachmark_view (the bio explanation shown over the first home card). */
public final class CoachmarkViewBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView titleExplain;
  @NonNull public final TextView genderExplain;
  @NonNull public final TextView ageExplain;

  private CoachmarkViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleExplain,
      @NonNull TextView genderExplain, @NonNull TextView ageExplain) {
    this.rootView = rootView;
    this.titleExplain = titleExplain;
    this.genderExplain = genderExplain;
    this.ageExplain = ageExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachmarkViewBinding bind(@NonNull View rootView) {
    int id = R.id.title_explain;
    TextView titleExplain = rootView.findViewById(id);
    if (titleExplain != null) {
      id = R.id.gender_explain;
      TextView genderExplain = rootView.findViewById(id);
      if (genderExplain != null) {
        id = R.id.age_explain;
        TextView ageExplain = rootView.findViewById(id);
        if (ageExplain != null) {
          return new CoachmarkViewBinding((LinearLayout) rootView, titleExplain, genderExplain, ageExplain);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
