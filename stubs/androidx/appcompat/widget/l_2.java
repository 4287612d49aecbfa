// The action menu presenter's state under the short name the code uses: its menu (e), its menu
// view (j), the overflow popup on show (u), and the pending open-overflow job (w).
package androidx.appcompat.widget;

import menu.MenuModel;

public class l_2 {
    public MenuModel e;
    public Object j;
    public h_2 u;
    public Object w;
}
