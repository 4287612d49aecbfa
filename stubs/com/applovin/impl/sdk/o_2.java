// Stand-in for the AppLovin SDK instance under the short name the code's merged dispatchers pass
// around; no ad SDK runs here, so it carries nothing.
package com.applovin.impl.sdk;

public class o_2 {
}
