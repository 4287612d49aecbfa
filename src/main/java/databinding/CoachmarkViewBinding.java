package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.coachmark_view. */
public final class CoachmarkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleExplain;

  @NonNull
  public final TextView genderExplain;

  @NonNull
  public final TextView ageExplain;

  @NonNull
  public final ImageView backgroundImage;

  private CoachmarkViewBinding(@NonNull View rootView, @NonNull TextView titleExplain, @NonNull TextView genderExplain, @NonNull TextView ageExplain, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.titleExplain = titleExplain;
    this.genderExplain = genderExplain;
    this.ageExplain = ageExplain;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachmarkViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coachmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachmarkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_explain;
      TextView titleExplain = ViewBindings.findChildViewById(rootView, id);
      if (titleExplain == null) {
        break missingId;
      }

      id = R.id.gender_explain;
      TextView genderExplain = ViewBindings.findChildViewById(rootView, id);
      if (genderExplain == null) {
        break missingId;
      }

      id = R.id.age_explain;
      TextView ageExplain = ViewBindings.findChildViewById(rootView, id);
      if (ageExplain == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      return new CoachmarkViewBinding(rootView, titleExplain, genderExplain, ageExplain, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
