/*
 * Runnable that bumps a config manager's static loadVersion and then starts that manager's load.
 * taskId chooses between AppConfigManager and StrategyConfigManager.
 */
package com.sylabex.config;

public final class StatCounterTask
        implements Runnable {
    public final int taskId;

    public StatCounterTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // 0 reloads the app config, any other id the strategy config.
        switch (this.taskId) {
            case 0:
                // The increment comes first, so loadVersion already holds the new value when
                // fetchAppConfig runs.
                AppConfigManager.loadVersion++;
                AppConfigManager.fetchAppConfig();
                return;
            default:
                StrategyConfigManager.loadVersion++;
                StrategyConfigManager.refreshStrategy();
                return;
        }
    }
}
