// Stand-in for a row (list item) of the AppLovin mediation debugger under the short name the code
// uses; no debugger runs here.
package com.applovin.impl.mediation.debugger.ui.d;

public class a {
}
