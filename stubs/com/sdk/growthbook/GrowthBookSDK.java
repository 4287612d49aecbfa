// Stand-in for GrowthBook's GrowthBookSDK: the remote feature-flag client; the app only holds a reference to it here.
package com.sdk.growthbook;

public class GrowthBookSDK {
}
