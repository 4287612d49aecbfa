/*
 * Binds the views of the layout_heat_task_list layout to final fields: seven groups of flame
 * image, completed-mark image, count text and description text, with a divider view after each of
 * the first six groups. inflate builds the layout, optionally adds it to a parent, and hands it to
 * bind. bind finds the thirty-four children by id in a fixed order and either passes them all to
 * the constructor or throws on the first one absent. Once built, the object only hands out these
 * references and holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.ofo.R;

/**
 * A row of up to seven heat room tasks: each a flame, a completed mark, a count and a description, with dividers between them.
 */
public final class HeatTaskListBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind gets it by casting the root view it is given, so the layout's root
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields come in groups of five per task, in the same order as the constructor parameters and
     * the lookups in bind.
     */
    @NonNull
    public final ImageView flameOne;

    @NonNull
    public final ImageView ivCompleteOne;

    @NonNull
    public final TextView tvNumOne;

    @NonNull
    public final TextView tvDescOne;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final ImageView flameTwo;

    @NonNull
    public final ImageView ivCompleteTwo;

    @NonNull
    public final TextView tvNumTwo;

    @NonNull
    public final TextView tvDescTwo;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final ImageView flameThree;

    @NonNull
    public final ImageView ivCompleteThree;

    @NonNull
    public final TextView tvNumThree;

    @NonNull
    public final TextView tvDescThree;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final ImageView flameFour;

    @NonNull
    public final ImageView ivCompleteFour;

    @NonNull
    public final TextView tvNumFour;

    @NonNull
    public final TextView tvDescFour;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final ImageView flameFive;

    @NonNull
    public final ImageView ivCompleteFive;

    @NonNull
    public final TextView tvNumFive;

    @NonNull
    public final TextView tvDescFive;

    @NonNull
    public final View dividerFive;

    @NonNull
    public final ImageView flameSix;

    @NonNull
    public final ImageView ivCompleteSix;

    @NonNull
    public final TextView tvNumSix;

    @NonNull
    public final TextView tvDescSix;

    @NonNull
    public final View dividerSix;

    /**
     * The seventh group stops at its description; there is no dividerSeven, so only six divider
     * fields exist.
     */
    @NonNull
    public final ImageView flameSeven;

    @NonNull
    public final ImageView ivCompleteSeven;

    @NonNull
    public final TextView tvNumSeven;

    @NonNull
    public final TextView tvDescSeven;

    /**
     * Assigns each argument to the field of the same name. Many parameters share a type, so
     * swapping two ImageViews or TextViews in the call from bind would still compile and bind the
     * wrong views; keep the argument order there in step with this list.
     */
    public HeatTaskListBinding(@NonNull LinearLayout rootView, @NonNull ImageView flameOne, @NonNull ImageView ivCompleteOne, @NonNull TextView tvNumOne, @NonNull TextView tvDescOne, @NonNull View dividerOne, @NonNull ImageView flameTwo, @NonNull ImageView ivCompleteTwo, @NonNull TextView tvNumTwo, @NonNull TextView tvDescTwo, @NonNull View dividerTwo, @NonNull ImageView flameThree, @NonNull ImageView ivCompleteThree, @NonNull TextView tvNumThree, @NonNull TextView tvDescThree, @NonNull View dividerThree, @NonNull ImageView flameFour, @NonNull ImageView ivCompleteFour, @NonNull TextView tvNumFour, @NonNull TextView tvDescFour, @NonNull View dividerFour, @NonNull ImageView flameFive, @NonNull ImageView ivCompleteFive, @NonNull TextView tvNumFive, @NonNull TextView tvDescFive, @NonNull View dividerFive, @NonNull ImageView flameSix, @NonNull ImageView ivCompleteSix, @NonNull TextView tvNumSix, @NonNull TextView tvDescSix, @NonNull View dividerSix, @NonNull ImageView flameSeven, @NonNull ImageView ivCompleteSeven, @NonNull TextView tvNumSeven, @NonNull TextView tvDescSeven) {
        this.rootView = rootView;
        this.flameOne = flameOne;
        this.ivCompleteOne = ivCompleteOne;
        this.tvNumOne = tvNumOne;
        this.tvDescOne = tvDescOne;
        this.dividerOne = dividerOne;
        this.flameTwo = flameTwo;
        this.ivCompleteTwo = ivCompleteTwo;
        this.tvNumTwo = tvNumTwo;
        this.tvDescTwo = tvDescTwo;
        this.dividerTwo = dividerTwo;
        this.flameThree = flameThree;
        this.ivCompleteThree = ivCompleteThree;
        this.tvNumThree = tvNumThree;
        this.tvDescThree = tvDescThree;
        this.dividerThree = dividerThree;
        this.flameFour = flameFour;
        this.ivCompleteFour = ivCompleteFour;
        this.tvNumFour = tvNumFour;
        this.tvDescFour = tvDescFour;
        this.dividerFour = dividerFour;
        this.flameFive = flameFive;
        this.ivCompleteFive = ivCompleteFive;
        this.tvNumFive = tvNumFive;
        this.tvDescFive = tvDescFive;
        this.dividerFive = dividerFive;
        this.flameSix = flameSix;
        this.ivCompleteSix = ivCompleteSix;
        this.tvNumSix = tvNumSix;
        this.tvDescSix = tvDescSix;
        this.dividerSix = dividerSix;
        this.flameSeven = flameSeven;
        this.ivCompleteSeven = ivCompleteSeven;
        this.tvNumSeven = tvNumSeven;
        this.tvDescSeven = tvDescSeven;
    }

    /**
     * Returns the stored root; every field's view was found beneath it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build layout params from and the
     * root's layout attributes take effect only once it is added somewhere.
     */
    @NonNull
    public static HeatTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced with addView.
     */
    @NonNull
    public static HeatTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false so the call returns the layout's own root, which bind
        // needs; with true the inflater would return the parent instead. Passing parent still lets
        // it build fitting layout params.
        View root = inflater.inflate(R.layout.layout_heat_task_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /** Finds each child by id; the first one missing is named in the exception. */
    @NonNull
    public static HeatTaskListBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup; when a lookup returns null the break leaves
        // the block with id still naming that view, and the lines after the block report it.
        int id;
        // The labeled block's normal path ends in return, so the code after it runs only through
        // one of the breaks.
        missingId: {
            id = R.id.flame_one;
            // findChildViewById returns null when rootView is not a ViewGroup and otherwise
            // searches each child's subtree, not the root itself. The result is cast to the
            // declared type, so a view of another class under this id throws ClassCastException
            // rather than being reported as missing.
            ImageView flameOne = ViewBindings.findChildViewById(rootView, id);
            if (flameOne == null) {
                break missingId;
            }
            id = R.id.iv_complete_one;
            ImageView ivCompleteOne = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteOne == null) {
                break missingId;
            }
            id = R.id.tv_num_one;
            TextView tvNumOne = ViewBindings.findChildViewById(rootView, id);
            if (tvNumOne == null) {
                break missingId;
            }
            id = R.id.tv_desc_one;
            TextView tvDescOne = ViewBindings.findChildViewById(rootView, id);
            if (tvDescOne == null) {
                break missingId;
            }
            // Divider references are typed as plain View, so any view class under these ids is
            // accepted.
            id = R.id.divider_one;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            // Lookups stop at the first gap: if all of group one is found but flame_two is absent,
            // the block breaks with id equal to R.id.flame_two, the message names that id, and
            // nothing after it is looked up.
            id = R.id.flame_two;
            ImageView flameTwo = ViewBindings.findChildViewById(rootView, id);
            if (flameTwo == null) {
                break missingId;
            }
            id = R.id.iv_complete_two;
            ImageView ivCompleteTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteTwo == null) {
                break missingId;
            }
            id = R.id.tv_num_two;
            TextView tvNumTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvNumTwo == null) {
                break missingId;
            }
            id = R.id.tv_desc_two;
            TextView tvDescTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvDescTwo == null) {
                break missingId;
            }
            id = R.id.divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            id = R.id.flame_three;
            ImageView flameThree = ViewBindings.findChildViewById(rootView, id);
            if (flameThree == null) {
                break missingId;
            }
            id = R.id.iv_complete_three;
            ImageView ivCompleteThree = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteThree == null) {
                break missingId;
            }
            id = R.id.tv_num_three;
            TextView tvNumThree = ViewBindings.findChildViewById(rootView, id);
            if (tvNumThree == null) {
                break missingId;
            }
            id = R.id.tv_desc_three;
            TextView tvDescThree = ViewBindings.findChildViewById(rootView, id);
            if (tvDescThree == null) {
                break missingId;
            }
            id = R.id.divider_three;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }
            id = R.id.flame_four;
            ImageView flameFour = ViewBindings.findChildViewById(rootView, id);
            if (flameFour == null) {
                break missingId;
            }
            id = R.id.iv_complete_four;
            ImageView ivCompleteFour = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteFour == null) {
                break missingId;
            }
            id = R.id.tv_num_four;
            TextView tvNumFour = ViewBindings.findChildViewById(rootView, id);
            if (tvNumFour == null) {
                break missingId;
            }
            id = R.id.tv_desc_four;
            TextView tvDescFour = ViewBindings.findChildViewById(rootView, id);
            if (tvDescFour == null) {
                break missingId;
            }
            id = R.id.divider_four;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }
            id = R.id.flame_five;
            ImageView flameFive = ViewBindings.findChildViewById(rootView, id);
            if (flameFive == null) {
                break missingId;
            }
            id = R.id.iv_complete_five;
            ImageView ivCompleteFive = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteFive == null) {
                break missingId;
            }
            id = R.id.tv_num_five;
            TextView tvNumFive = ViewBindings.findChildViewById(rootView, id);
            if (tvNumFive == null) {
                break missingId;
            }
            id = R.id.tv_desc_five;
            TextView tvDescFive = ViewBindings.findChildViewById(rootView, id);
            if (tvDescFive == null) {
                break missingId;
            }
            id = R.id.divider_five;
            View dividerFive = ViewBindings.findChildViewById(rootView, id);
            if (dividerFive == null) {
                break missingId;
            }
            id = R.id.flame_six;
            ImageView flameSix = ViewBindings.findChildViewById(rootView, id);
            if (flameSix == null) {
                break missingId;
            }
            id = R.id.iv_complete_six;
            ImageView ivCompleteSix = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteSix == null) {
                break missingId;
            }
            id = R.id.tv_num_six;
            TextView tvNumSix = ViewBindings.findChildViewById(rootView, id);
            if (tvNumSix == null) {
                break missingId;
            }
            id = R.id.tv_desc_six;
            TextView tvDescSix = ViewBindings.findChildViewById(rootView, id);
            if (tvDescSix == null) {
                break missingId;
            }
            id = R.id.divider_six;
            View dividerSix = ViewBindings.findChildViewById(rootView, id);
            if (dividerSix == null) {
                break missingId;
            }
            id = R.id.flame_seven;
            ImageView flameSeven = ViewBindings.findChildViewById(rootView, id);
            if (flameSeven == null) {
                break missingId;
            }
            id = R.id.iv_complete_seven;
            ImageView ivCompleteSeven = ViewBindings.findChildViewById(rootView, id);
            if (ivCompleteSeven == null) {
                break missingId;
            }
            id = R.id.tv_num_seven;
            TextView tvNumSeven = ViewBindings.findChildViewById(rootView, id);
            if (tvNumSeven == null) {
                break missingId;
            }
            // Last of the thirty-four lookups; reaching the return below means each was non-null.
            id = R.id.tv_desc_seven;
            TextView tvDescSeven = ViewBindings.findChildViewById(rootView, id);
            if (tvDescSeven == null) {
                break missingId;
            }
            // The root itself is never searched by id; it is only cast, so a root of another
            // ViewGroup type throws ClassCastException here instead of the missing-view exception.
            return new HeatTaskListBinding((LinearLayout) rootView, flameOne, ivCompleteOne, tvNumOne, tvDescOne, dividerOne, flameTwo, ivCompleteTwo, tvNumTwo, tvDescTwo, dividerTwo, flameThree, ivCompleteThree, tvNumThree, tvDescThree, dividerThree, flameFour, ivCompleteFour, tvNumFour, tvDescFour, dividerFour, flameFive, ivCompleteFive, tvNumFive, tvDescFive, dividerFive, flameSix, ivCompleteSix, tvNumSix, tvDescSix, dividerSix, flameSeven, ivCompleteSeven, tvNumSeven, tvDescSeven);
        }
        // getResourceName gives the full package:type/entry name of the id, and throws
        // Resources.NotFoundException if the id is not in the resources.
        String name = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers catching a missing child see that type, with
        // the resource name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
