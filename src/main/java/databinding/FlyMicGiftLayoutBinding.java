/*
 * Binds fly_mic_gift_layout, whose root is itself a FlyMicGiftLayout, so the binding holds only
 * that root and looks up no children. inflate creates the tree, and bind wraps the root after a
 * null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.R;
import com.sylabex.party.gift.FlyMicGiftLayout;

/** View binding for R.layout.fly_mic_gift_layout: its root is the FlyMicGiftLayout. */
public final class FlyMicGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final FlyMicGiftLayout rootView;

  private FlyMicGiftLayoutBinding(@NonNull FlyMicGiftLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlyMicGiftLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyMicGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyMicGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_mic_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyMicGiftLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root to be a FlyMicGiftLayout; any other root view throws
    // ClassCastException here.
    return new FlyMicGiftLayoutBinding((FlyMicGiftLayout) rootView);
  }
}
