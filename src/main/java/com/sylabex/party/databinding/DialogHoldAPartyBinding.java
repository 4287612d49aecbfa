/*
 * Binds the hold-a-party dialog's layout: inflate builds the view tree and passes it to bind,
 * which looks up four required child views by id and throws if any is absent, then looks up two
 * optional views. The constructor takes only the required views, so titleView and iconView stay
 * null until bind assigns them.
 */
package com.sylabex.party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/** View binding for R.layout.dialog_hold_a_party. */
public final class DialogHoldAPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText chartView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView rankView;

  /** The name's length counter ("n/60") and the create button's icon, read by the name watcher. */
  public TextView titleView;

  public ImageView iconView;

  public DialogHoldAPartyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText chartView, @NonNull TextView countView, @NonNull ImageView ivCoin, @NonNull TextView rankView) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.countView = countView;
    this.ivCoin = ivCoin;
    this.rankView = rankView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHoldAPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHoldAPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached so it gets the parent's layout params without being
    // attached, then added by hand only when asked; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_hold_a_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHoldAPartyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first missing view for the error message below.
    missingId: {
      id = R.id.chartView;
      EditText chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.rankView;
      TextView rankView = ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      DialogHoldAPartyBinding binding = new DialogHoldAPartyBinding((ConstraintLayout) rootView, chartView, countView, ivCoin, rankView);
      // These two use plain findViewById and are not checked: either may be null, and bind still
      // returns the binding.
      binding.titleView = rootView.findViewById(R.id.hold_party_name_count);
      binding.iconView = rootView.findViewById(R.id.hold_party_create_icon);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
