// Stand-in for the AppLovin mediation debugger's list under the short name the code uses: a hears a
// tap on one item of one cell.
package com.applovin.impl.mediation.debugger.ui.d;

public class d_2 {
    public interface a {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a item, c_2 cell);
    }
}
