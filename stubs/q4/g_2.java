// Alias: ImmersionBar under the names the code calls: m/n = with(activity/fragment), j = transparentStatusBar,
// k = statusBarDarkFont, d = init; each hands on to the real ImmersionBar.
package q4;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.gyf.immersionbar.ImmersionBar;

public final class g_2 {
    private final ImmersionBar bar;

    private g_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static g_2 m(Activity activity) {
        return new g_2(ImmersionBar.with(activity));
    }

    public static g_2 n(Fragment fragment) {
        return new g_2(ImmersionBar.with(fragment));
    }

    public g_2 j() {
        bar.transparentStatusBar();
        return this;
    }

    public g_2 k(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public void d() {
        bar.init();
    }
}
