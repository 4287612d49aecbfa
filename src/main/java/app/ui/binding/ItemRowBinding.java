/*
 * Inflates one of two row layouts that share the same child ids, checks that the content
 * LinearLayout and the TextView are present, and records in kind which layout was used (1 or 2). A
 * missing child stops the build with a NullPointerException naming its resource. The root is cast
 * to LinearLayout only after both lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class ItemRowBinding implements ViewBinding {
  public final int kind;
  public final LinearLayout root;
  public final LinearLayout content;
  public final TextView label;

  public static ItemRowBinding inflateItem(LayoutInflater inflater) {
    // Inflated without a parent, so the caller must add the root to a container itself.
    View root = inflater.inflate(2131559558, null, false);
    // id is advanced before each lookup, so the throw below names the child that was not found.
    int id = 2131363060;
    LinearLayout content = (LinearLayout) ViewFinder.findView(2131363060, root);
    if (content != null) {
      id = 2131365664;
      TextView text = (TextView) ViewFinder.findView(2131365664, root);
      if (text != null) {
        return new ItemRowBinding(
          (LinearLayout)root,
          content,
          text,
          1
        );
      }
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemRowBinding inflateAltItem(LayoutInflater inflater) {
    // Only the layout resource and the kind differ from inflateItem.
    View root = inflater.inflate(2131559830, null, false);
    int id = 2131363060;
    LinearLayout content = (LinearLayout) ViewFinder.findView(2131363060, root);
    if (content != null) {
      id = 2131365664;
      TextView text = (TextView) ViewFinder.findView(2131365664, root);
      if (text != null) {
        return new ItemRowBinding(
          (LinearLayout)root,
          content,
          text,
          2
        );
      }
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ItemRowBinding(LinearLayout root, LinearLayout content,
      TextView label, int kind) {
    this.kind = kind;
    this.root = root;
    this.content = content;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** The list footer row: the same as inflateItem. */
  public static ItemRowBinding inflate(LayoutInflater inflater) {
    return inflateItem(inflater);
  }

  /** The footer's content row. */
  public LinearLayout getFooterLl() {
    return content;
  }
}
