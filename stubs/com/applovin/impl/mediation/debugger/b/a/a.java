// Stand-in for an ad unit as the AppLovin mediation debugger lists it, under the short name the
// code uses; no debugger runs here.
package com.applovin.impl.mediation.debugger.b.a;

public class a {
}
