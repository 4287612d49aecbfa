/*
 * Inflates a bubble layout whose root is a BubbleRelativeLayout holding one required TextView, and
 * exposes that root and the text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cpiz.android.bubbleview.BubbleRelativeLayout;

import util.ViewFinder;

public final class BubbleBinding implements ViewBinding {
  public final int kind;
  public final BubbleRelativeLayout bubble;
  public final BubbleRelativeLayout bubble_alt;
  public final TextView label;

  public static BubbleBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
    // a caller adds the view to a container.
    View root = inflater.inflate(2131558558, null, false);
    BubbleRelativeLayout bubbleView = (BubbleRelativeLayout)root;
    int id = 2131365664;
    TextView text = (TextView) ViewFinder.findView(2131365664, root);
    if (text != null) {
      // The same root fills both bubble and bubble_alt, and kind is fixed at 2 here.
      return new BubbleBinding(
        bubbleView,
        bubbleView,
        text,
        2
      );
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public BubbleBinding(BubbleRelativeLayout bubble,
      BubbleRelativeLayout bubble_alt, TextView label, int kind) {
    this.kind = kind;
    this.bubble = bubble;
    this.bubble_alt = bubble_alt;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return bubble;
  }
}
