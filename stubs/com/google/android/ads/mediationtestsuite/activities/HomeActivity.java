// Stand-in for the mediation test suite's home screen (the debugging tool is not rebuilt): an activity
// whose page adapter (f) tells which kind of list each page shows.
package com.google.android.ads.mediationtestsuite.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.mediationtestsuite.utils.logging.TestSuiteTabViewEvent$ViewType;

public class HomeActivity extends AppCompatActivity {
    public final Pages f = new Pages();

    /** The home screen's pages, one list kind each, in order. */
    public static final class Pages {
        public TestSuiteTabViewEvent$ViewType viewTypeForPosition(int position) {
            TestSuiteTabViewEvent$ViewType[] types = TestSuiteTabViewEvent$ViewType.values();
            return types[Math.max(0, Math.min(position, types.length - 1))];
        }
    }
}
