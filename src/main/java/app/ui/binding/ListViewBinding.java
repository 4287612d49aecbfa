/*
 * Inflates a layout with a LinearLayout root and exposes its one required list view, throwing
 * NullPointerException with the resource name if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.sylabex.ofo.business.components.OfoListView;

import util.ViewFinder;

public final class ListViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final OfoListView listView;

  public ListViewBinding(LinearLayout rootView, OfoListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  public static ListViewBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(2131558843, null, false);
    // The root cast comes before the list lookup, so a root of the wrong type throws
    // ClassCastException before the missing-view check.
    LinearLayout root = (LinearLayout) view;
    OfoListView listView = (OfoListView) ViewFinder.findChildView(2131363889, view);
    if (listView == null) {
      String missingId = view.getResources().getResourceName(2131363889);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ListViewBinding(root, listView);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
