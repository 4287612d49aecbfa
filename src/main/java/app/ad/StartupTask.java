package app.ad;

/** Work posted once Mobile Ads is ready. Kind 0 preloads the hot-start ad of the current unit. */
public final class StartupTask implements Runnable {
    public final Object target;
    public final int kind;

    public StartupTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                AppOpenAdManager manager = (AppOpenAdManager) ((AdRuleManager) target).adManager;
                manager.load(manager.getUnitId());
        }
    }
}
