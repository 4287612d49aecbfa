// Shows a menu's popup next to its anchor view (appcompat's menu popup helper under the name the
// code uses).
package menu;

import android.view.View;
import android.widget.PopupWindow;

public class PopupHelper {
    private final PopupWindow popup;
    private View anchorView;

    public PopupHelper(PopupWindow popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Shows the popup below the anchor, moved by (x, y) when useOffsets; a title isn't shown. */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        if (anchorView == null) {
            return;
        }
        if (useOffsets) {
            popup.showAsDropDown(anchorView, x, y);
        } else {
            popup.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
