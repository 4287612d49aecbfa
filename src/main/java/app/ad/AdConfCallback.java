/*
 * Stores an ad configuration returned by a network call into AdConfigHolder, in the start slot
 * when kind is 0 and in the insert slot for any other kind, then runs the optional follow-up
 * Runnable. Successful responses of either kind go through deliver().
 */
package app.ad;

import app.common.BaseCallback;

import com.valdator.app.ad.bean.AdConf;
import com.sylabex.ofo.util.LogUtils;

import com.sylabex.ofo.network.IResult;

import retrofit2.Call;

public final class AdConfCallback extends BaseCallback<AdConf> {

    /**
     * 0 selects the start config slot; every other value selects the insert slot.
     */
    public final int kind;
    public final AdConfigHolder manager;
    public final Runnable callback;

    public AdConfCallback(AdConfigHolder manager, Runnable taskRunner, int i) {
        this.kind = i;
        this.manager = manager;
        this.callback = taskRunner;
    }

    @Override
    public final void onFailure(Call<IResult<AdConf>> call, Throwable th) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onResponse(Call<IResult<AdConf>> call, AdConf obj) {
        switch (this.kind) {
            case 0:
                deliver(obj);
                return;
            default:
                deliver(obj);
                return;
        }
    }

    /**
     * A null config is still stored and replaces any earlier one; only a non-null start config is
     * logged with its times-left count, and the Runnable runs after the store so it sees the new
     * value.
     */
    public final void deliver(AdConf extra) {
        int i = this.kind;
        Runnable callback = this.callback;
        AdConfigHolder adConfigHolder = this.manager;
        switch (i) {
            case 0:
                adConfigHolder.startConf = extra;
                if (extra != null) {
                    LogUtils.logObject("onData" + ((AdConf) adConfigHolder.startConf).getTimes_left(), "Ads");
                }
                if (callback != null) {
                    callback.run();
                    return;
                }
                return;
            default:
                adConfigHolder.insertConf = extra;
                if (callback != null) {
                    callback.run();
                    return;
                }
                return;
        }
    }
}
