// Stand-in for the InMobi SDK's ad configuration under the name the app's merged dispatchers
// pass on; the ad engine is not rebuilt, so it carries no settings.
package com.inmobi.commons.core.configs;

public class AdConfig {
}
