package app.ad;

import app.context.AppHelper;
import app.thread.TimeUtils;

import com.sylabex.config.AppConfig;
import com.sylabex.config.AppConfigManager;

/**
 * The hot-start app-open ad rules: an ad is shown when the app comes back to the front, at most
 * once per hotStartAdRate seconds, and only while the config enables hot-start ads.
 */
public final class AdRuleManager {
    private static AdRuleManager instance;

    /** The AppOpenAdManager that loads and shows the hot-start ads. */
    public final Object adManager;

    /** Least number of seconds between two hot-start ads; AdInitListener sets it from the config. */
    public int hotStartAdRate = 3600;

    /** When the last hot-start ad was shown, in ms of the corrected clock. */
    public long lastShowTime;

    private AdRuleManager() {
        this.adManager = new AppOpenAdManager(AppHelper.getApplication());
    }

    public static synchronized AdRuleManager getInstance() {
        if (instance == null) {
            instance = new AdRuleManager();
        }
        return instance;
    }

    public static boolean isEnabled() {
        AppConfig config = AppConfigManager.getAppConfig();
        return config.getEnable_ad() && config.getAd_rule().getEnableHotStartAd();
    }

    public final boolean canShowAd() {
        return TimeUtils.now() - lastShowTime >= hotStartAdRate * 1000L;
    }

    /** Shows the cached ad of the current unit when it is fresh; otherwise starts loading one. */
    public final void init() {
        AppOpenAdManager manager = (AppOpenAdManager) adManager;
        String unitId = manager.getUnitId();
        if (manager.isAdFresh(unitId)) {
            lastShowTime = TimeUtils.now();
            manager.show(unitId);
        } else {
            manager.load(unitId);
        }
    }
}
