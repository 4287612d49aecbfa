// Stand-in for DT Exchange's InneractiveAdSpot: an ad placement (never filled here).
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
}
