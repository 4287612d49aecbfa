// The action menu's overflow popup under the short name the code uses.
package androidx.appcompat.widget;

import android.view.View;
import android.widget.PopupWindow;

import menu.PopupHelper;

public class h_2 extends PopupHelper {
    public h_2(PopupWindow popup, View anchorView) {
        super(popup, anchorView);
    }
}
