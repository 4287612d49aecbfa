package ads

import com.inmobi.ads.InMobiBanner

/** The InMobi banner view that one bidding banner request loads into. */
class BannerAdHolder(val banner: InMobiBanner)
