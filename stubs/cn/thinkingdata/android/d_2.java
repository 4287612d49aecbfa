// Stand-in for ThinkingData's instance processor (named d_2 in the app's code): work done on each SDK instance.
package cn.thinkingdata.android;

public interface d_2 {
    void M(ThinkingAnalyticsSDK sdk);
}
