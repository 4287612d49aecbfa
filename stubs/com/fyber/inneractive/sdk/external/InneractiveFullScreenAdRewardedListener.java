// Stand-in for DT Exchange's InneractiveFullScreenAdRewardedListener.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullScreenAdRewardedListener {
    void onAdRewarded(InneractiveAdSpot spot);
}
