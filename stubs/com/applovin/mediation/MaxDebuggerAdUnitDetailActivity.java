// Stand-in for the AppLovin mediation debugger's ad-unit detail screen; no debugger runs here.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
