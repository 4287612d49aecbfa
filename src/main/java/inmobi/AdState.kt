package inmobi

import com.inmobi.ads.InMobiBanner

/** The InMobi banner view that one waterfall banner request loads into. */
class AdState(val banner: InMobiBanner)
