package analytics

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.valdator.app.analyse.GAModel

/** The analytics SDK that GAEvent reports through, for callers that read its ids. */
class AnalyticsManager private constructor() {
    val tracker: ThinkingAnalyticsSDK
        @JvmName("trackerSdk") get() = GAModel.getInstance().getSdk()

    fun getTracker(): ThinkingAnalyticsSDK = tracker

    fun sdk(): ThinkingAnalyticsSDK = tracker

    /** The analytics model GAEvent reports through. */
    val model: GAModel?
        get() = GAModel.getInstance()

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
