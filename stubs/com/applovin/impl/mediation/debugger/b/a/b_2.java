// Stand-in for a mediated network as the AppLovin mediation debugger lists it, under the short name
// the code uses; no debugger runs here.
package com.applovin.impl.mediation.debugger.b.a;

public class b_2 {
}
