/*
 * Only carries references: the constructor stores what it is given, and getRoot returns rootView
 * typed as View, so code that needs the LinearLayout itself reads the public rootView field. The
 * switches come in the order 17, 11, 14, 13, 12, 15, 16, the same in the fields and in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.widget.switchbutton.SwitchButton;

/**
 * The notification settings screen: a back icon and one row per switch type (layout, switch,
 * name; switch 15 carries a description in place of its layout). NotificationSettingActivity
 * finds the views and builds it.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
    /**
     * Public here, while getRoot widens it to a plain View.
     */
    public final LinearLayout rootView;
    public final ImageView backIcon;
    public final FrameLayout switch17Layout;
    public final SwitchButton switch17;
    public final TextView switch17Name;
    public final FrameLayout switch11Layout;
    public final SwitchButton switch11;
    public final TextView switch11Name;
    public final FrameLayout switch14Layout;
    public final SwitchButton switch14;
    public final TextView switch14Name;
    public final FrameLayout switch13Layout;
    public final SwitchButton switch13;
    public final TextView switch13Name;
    public final FrameLayout switch12Layout;
    public final SwitchButton switch12;
    public final TextView switch12Name;
    /**
     * Switch 15's group is description, switch, name instead of container, switch, name; its first
     * constructor slot is a TextView where the other switches take a FrameLayout.
     */
    public final TextView switch15Desc;
    public final SwitchButton switch15;
    public final TextView switch15Name;
    public final FrameLayout switch16Layout;
    public final SwitchButton switch16;
    public final TextView switch16Name;

    /**
     * Arguments go in field order; since neighbouring parameters mostly share a type (FrameLayout,
     * SwitchButton, TextView), swapping two of the same type still compiles and binds the wrong
     * view without any error.
     */
    public ActivityNotificationSettingBinding(
            LinearLayout rootView,
            ImageView backIcon,
            FrameLayout switch17Layout,
            SwitchButton switch17,
            TextView switch17Name,
            FrameLayout switch11Layout,
            SwitchButton switch11,
            TextView switch11Name,
            FrameLayout switch14Layout,
            SwitchButton switch14,
            TextView switch14Name,
            FrameLayout switch13Layout,
            SwitchButton switch13,
            TextView switch13Name,
            FrameLayout switch12Layout,
            SwitchButton switch12,
            TextView switch12Name,
            TextView switch15Desc,
            SwitchButton switch15,
            TextView switch15Name,
            FrameLayout switch16Layout,
            SwitchButton switch16,
            TextView switch16Name) {
        // Plain assignments with no null checks; the fields are final, so a binding's views never
        // change after this.
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.switch17Layout = switch17Layout;
        this.switch17 = switch17;
        this.switch17Name = switch17Name;
        this.switch11Layout = switch11Layout;
        this.switch11 = switch11;
        this.switch11Name = switch11Name;
        this.switch14Layout = switch14Layout;
        this.switch14 = switch14;
        this.switch14Name = switch14Name;
        this.switch13Layout = switch13Layout;
        this.switch13 = switch13;
        this.switch13Name = switch13Name;
        this.switch12Layout = switch12Layout;
        this.switch12 = switch12;
        this.switch12Name = switch12Name;
        this.switch15Desc = switch15Desc;
        this.switch15 = switch15;
        this.switch15Name = switch15Name;
        this.switch16Layout = switch16Layout;
        this.switch16 = switch16;
        this.switch16Name = switch16Name;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The LinearLayout root, returned as View to satisfy ViewBinding.
        return rootView;
    }
}
