package app.ad;

import app.thread.TimeUtils;

import com.sylabex.bill.AccountInfo;
import com.sylabex.bill.PaymentManager;
import com.sylabex.config.AppConfigManager;
import com.sylabex.config.SubscriberAdRule;
import com.valdator.app.ad.bean.AdConf;

import java.util.List;

/**
 * The process-wide ad state: the rewarded-ad configs the server sent (AdConfCallback stores the
 * default placement in startConf and the "im_push_rv" placement in insertConf), the Mobile Ads
 * init state and the callback waiting for that init.
 */
public final class AdConfigHolder {

    public static final AdConfigHolder instance = new AdConfigHolder();

    /** Config of the default rewarded placement (request with an empty placement). */
    public Object startConf;

    /** Config of the "im_push_rv" rewarded placement. */
    public Object insertConf;

    /** Mobile Ads init: 0 not started, 1 running, 2 done, 3 failed. */
    public volatile int state;

    /** Called once Mobile Ads reports its init done; may be null. */
    public Object readyCallback;

    private AdConfigHolder() {
    }

    public static AdConfigHolder getInstance() {
        return instance;
    }

    public static AdConfigHolder get() {
        return instance;
    }

    public AdConf getAdConf() {
        return (AdConf) startConf;
    }

    public int getInitState() {
        return state;
    }

    public void setInitState(int value) {
        state = value;
    }

    /**
     * False while a paying user is inside the ad-free period the subscriber rule grants for
     * rewarded ads after a deposit (limit_day days, for the types in limit_ad_type); true otherwise.
     */
    public boolean isVipHideAd() {
        SubscriberAdRule rule = AppConfigManager.getAppConfig().getSubscriber_ad_rule();
        AccountInfo account = PaymentManager.accountInfo;
        if (account.is_first_charge_diamonds || rule == null || rule.getLimit_day() <= 0) {
            return true;
        }
        List<String> types = rule.getLimit_ad_type();
        if (types == null || !types.contains("rewardAd")) {
            return true;
        }
        return TimeUtils.nowSeconds() - account.last_deposit_time >= rule.getLimit_day() * 24 * 3600L;
    }
}
