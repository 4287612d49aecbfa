// Stand-in for a cell (list adapter) of the AppLovin mediation debugger under the short name the
// code uses; no debugger runs here.
package com.applovin.impl.mediation.debugger.ui.d;

public class c_2 {
}
