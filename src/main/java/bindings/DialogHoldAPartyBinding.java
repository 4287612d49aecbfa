package bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The seat-management sheet (party/dialog/MicManageDialog): its five text actions, in the order the
 * dialog looks them up (close, lock, mute, switch, take mic). kind records the layout variant.
 */
public final class DialogHoldAPartyBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    public final TextView closeView;
    public final View lockView;
    public final View muteView;
    public final View switchView;
    public final View takeMicView;
    public final int kind;

    public DialogHoldAPartyBinding(@NonNull ViewGroup rootView, @NonNull TextView closeView, @NonNull View lockView,
                                   @NonNull View muteView, @NonNull View switchView, @NonNull View takeMicView, int kind) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.lockView = lockView;
        this.muteView = muteView;
        this.switchView = switchView;
        this.takeMicView = takeMicView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
