package app.ad;

import com.sylabex.ofo.util.LogUtils;

/**
 * Hears the load results of an AppOpenAdManager. Kind 0 belongs to the hot-start rules
 * (AdRuleManager) and kind 1 to a splash screen (SplashLauncher). The load callbacks show a loaded
 * ad themselves for kind 1; a failed load lets the splash move on at once.
 */
public final class AdLoadListener {
    public final Object owner;
    public final int kind;

    public AdLoadListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onLoadFailed(int code) {
        switch (this.kind) {
            case 0:
                LogUtils.logObject("hot start ad load failed: " + code, "Ads");
                return;
            default:
                SplashLauncher launcher = (SplashLauncher) this.owner;
                launcher.setWaitingForAd(false);
                launcher.getActivity().navigateNext();
        }
    }
}
