// A menu's model (appcompat's menu builder under the name the code uses): who hears that its
// items changed.
package menu;

public class MenuModel {
    public Callback callback;

    public interface Callback {
        void onMenuUpdated(MenuModel menu);
    }
}
