/*
 * Collects a gift panel layout's six dividers, fourteen icons and fourteen labels into final
 * fields, so callers can reach them without looking each one up again. The static bind method is
 * the entry point. It searches under the given root for each child by a fixed integer id, in a
 * fixed order, and stops at the first one it cannot find. On success it passes every view to the
 * constructor, whose parameter order differs from the field declaration order. On failure it
 * reports the resource name of the id that failed, and getRoot hands back the root
 * ConstraintLayout the views were found under.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import util.ViewFinder;

public final class ActivityGiftPanelBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; getRoot returns it, and every other field
   * is a descendant found under it.
   */
  public final ConstraintLayout rootView;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public final View divider5;

  public final View divider6;

  /**
   * Icons and labels are numbered 1 to 14 but declared in text order (1, 10, 11, ..., 2, 3), while
   * the constructor and bind handle them in numeric order.
   */
  public final ImageView icon1;

  public final ImageView icon10;

  public final ImageView icon11;

  public final ImageView icon12;

  public final ImageView icon13;

  public final ImageView icon14;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final ImageView icon5;

  public final ImageView icon6;

  public final ImageView icon7;

  public final ImageView icon8;

  public final ImageView icon9;

  public final TextView label1;

  public final TextView label10;

  public final TextView label11;

  public final TextView label12;

  public final TextView label13;

  public final TextView label14;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView label7;

  public final TextView label8;

  public final TextView label9;

  /**
   * Parameters run dividers first, then icons 1 to 14, then labels 1 to 14. All icons share one
   * type, so a caller passing them in field declaration order would put icon10 into the icon2 slot
   * and still compile.
   */
  public ActivityGiftPanelBinding(ConstraintLayout rootView, View divider1,
      View divider2, View divider3, View divider4,
      View divider5, View divider6, ImageView icon1,
      ImageView icon2, ImageView icon3, ImageView icon4,
      ImageView icon5, ImageView icon6, ImageView icon7,
      ImageView icon8, ImageView icon9, ImageView icon10,
      ImageView icon11, ImageView icon12, ImageView icon13,
      ImageView icon14, TextView label1, TextView label2,
      TextView label3, TextView label4, TextView label5,
      TextView label6, TextView label7, TextView label8,
      TextView label9, TextView label10, TextView label11,
      TextView label12, TextView label13, TextView label14) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Looks up every child by id and throws naming the first one that is missing.
  public static ActivityGiftPanelBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed and can be read once the block is left.
    int id;
    // Every null check breaks out of this block, and the block ends in a return, so the code after
    // it runs only when a view is missing.
    missingId: {
      id = 2131362759;
      // Lookups go in a fixed order and the first null ends the search, so no view after a failed
      // one is looked up.
      View divider1 = ViewFinder.findChildViewById(id, rootView);
      if (divider1 == null) {
        // Example: if divider1 through icon2 are found but icon3 comes back null, the break leaves
        // id at the value set just before the icon3 lookup, and the exception names that resource.
        break missingId;
      }

      id = 2131362760;
      View divider2 = ViewFinder.findChildViewById(id, rootView);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131362762;
      View divider3 = ViewFinder.findChildViewById(id, rootView);
      if (divider3 == null) {
        break missingId;
      }

      id = 2131362763;
      View divider4 = ViewFinder.findChildViewById(id, rootView);
      if (divider4 == null) {
        break missingId;
      }

      id = 2131362765;
      View divider5 = ViewFinder.findChildViewById(id, rootView);
      if (divider5 == null) {
        break missingId;
      }

      id = 2131362766;
      View divider6 = ViewFinder.findChildViewById(id, rootView);
      if (divider6 == null) {
        break missingId;
      }

      id = 2131363019;
      // The cast comes before the null check. A null result casts without error, but a view of
      // another type under this id throws ClassCastException instead of the missing-view message.
      ImageView icon1 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131363020;
      ImageView icon2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131363021;
      ImageView icon3 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131363022;
      ImageView icon4 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon4 == null) {
        break missingId;
      }

      id = 2131363023;
      ImageView icon5 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon5 == null) {
        break missingId;
      }

      id = 2131363024;
      ImageView icon6 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon6 == null) {
        break missingId;
      }

      id = 2131363025;
      ImageView icon7 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon7 == null) {
        break missingId;
      }

      id = 2131363465;
      ImageView icon8 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon8 == null) {
        break missingId;
      }

      id = 2131363466;
      ImageView icon9 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon9 == null) {
        break missingId;
      }

      id = 2131363467;
      ImageView icon10 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon10 == null) {
        break missingId;
      }

      id = 2131363468;
      ImageView icon11 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon11 == null) {
        break missingId;
      }

      id = 2131363469;
      ImageView icon12 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon12 == null) {
        break missingId;
      }

      id = 2131363470;
      ImageView icon13 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon13 == null) {
        break missingId;
      }

      id = 2131363471;
      ImageView icon14 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (icon14 == null) {
        break missingId;
      }

      id = 2131365796;
      // Same pattern as the icons: a TextView or subclass passes the cast, and any other view type
      // throws ClassCastException.
      TextView label1 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label1 == null) {
        break missingId;
      }

      id = 2131365797;
      TextView label2 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label2 == null) {
        break missingId;
      }

      id = 2131365798;
      TextView label3 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label3 == null) {
        break missingId;
      }

      id = 2131365799;
      TextView label4 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label4 == null) {
        break missingId;
      }

      id = 2131365800;
      TextView label5 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label5 == null) {
        break missingId;
      }

      id = 2131365801;
      TextView label6 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label6 == null) {
        break missingId;
      }

      id = 2131365803;
      TextView label7 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label7 == null) {
        break missingId;
      }

      id = 2131365968;
      TextView label8 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label8 == null) {
        break missingId;
      }

      id = 2131365969;
      TextView label9 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label9 == null) {
        break missingId;
      }

      id = 2131365970;
      TextView label10 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label10 == null) {
        break missingId;
      }

      id = 2131365971;
      TextView label11 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label11 == null) {
        break missingId;
      }

      id = 2131365972;
      TextView label12 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label12 == null) {
        break missingId;
      }

      id = 2131365973;
      TextView label13 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label13 == null) {
        break missingId;
      }

      id = 2131365974;
      TextView label14 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label14 == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null; the root itself must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ActivityGiftPanelBinding((ConstraintLayout) rootView, divider1, divider2, divider3,
          divider4, divider5, divider6, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9,
          icon10, icon11, icon12, icon13, icon14, label1, label2, label3, label4, label5, label6,
          label7, label8, label9, label10, label11, label12, label13, label14);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException carrying a message, so callers need no throws clause and a
    // missing view surfaces as a runtime failure at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
