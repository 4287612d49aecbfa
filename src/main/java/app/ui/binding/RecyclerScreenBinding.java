/*
 * Inflates the first_run_activity layout and wraps its ConstraintLayout root together with nine
 * required children, including a RecyclerView list. inflate checks each child in a fixed order and
 * throws a NullPointerException naming the first one absent, so a binding it returns holds no null
 * field. getLlEmpty differs: it searches the root on every call and can return null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.R;
import util.ViewFinder;

public final class RecyclerScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameContainer;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final LinearLayout actionsRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final RecyclerView listView;

    /**
     * Stores the arguments unchecked; the null checks happen only in inflate, before this is
     * called.
     */
    public RecyclerScreenBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, FrameLayout frameContainer, ImageView leftImage,
                                  ImageView rightImage, LinearLayout actionsRow, TextView titleText, TextView subtitleText, TextView captionText,
                                  RecyclerView listView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionsRow = actionsRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given a container's layout params;
        // attaching it is up to the caller.
        View view = inflater.inflate(R.layout.first_run_activity, null, false);
        // id is moved on before each lookup so the throw below names the view that failed. If
        // leftImage is missing, contentLayout and frameContainer have passed, id is
        // R.id.leftImage, and the message ends with leftImage's full resource name.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.contentLayout, view);
        if (contentLayout != null) {
            id = R.id.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.frameContainer, view);
            if (frameContainer != null) {
                id = R.id.leftImage;
                ImageView leftImage = (ImageView) ViewFinder.findChildViewById(R.id.leftImage, view);
                if (leftImage != null) {
                    id = R.id.rightImage;
                    ImageView rightImage = (ImageView) ViewFinder.findChildViewById(R.id.rightImage, view);
                    if (rightImage != null) {
                        id = R.id.actionsRow;
                        LinearLayout actionsRow = (LinearLayout) ViewFinder.findChildViewById(R.id.actionsRow, view);
                        if (actionsRow != null) {
                            // The three text fields are found under screen-prefixed ids, so here
                            // the id names differ from the field names.
                            id = R.id.screenTitleText;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.screenTitleText, view);
                            if (titleText != null) {
                                id = R.id.screenSubtitleText;
                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(R.id.screenSubtitleText, view);
                                if (subtitleText != null) {
                                    id = R.id.screenCaptionText;
                                    TextView captionText = (TextView) ViewFinder.findChildViewById(R.id.screenCaptionText, view);
                                    if (captionText != null) {
                                        id = R.id.listView;
                                        RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(R.id.listView, view);
                                        if (listView != null) {
                                            // view must be a ConstraintLayout, or this cast throws
                                            // even when all nine children were found.
                                            return new RecyclerScreenBinding((ConstraintLayout) view, contentLayout, frameContainer, leftImage, rightImage, actionsRow, titleText, subtitleText, captionText, listView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The list's empty view (hidden until the list turns out empty). */
    public View getLlEmpty() {
        // Uses the platform findViewById on every call with no check, so it returns null when the
        // root holds no llEmpty view.
        return rootView.findViewById(R.id.llEmpty);
    }
}
