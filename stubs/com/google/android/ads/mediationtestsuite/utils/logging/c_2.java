// Stand-in for the mediation test suite's page-view log event (the debugging tool is not rebuilt): the
// kind of list page the user turned to; its text is what gets logged.
package com.google.android.ads.mediationtestsuite.utils.logging;

public final class c_2 {
    public final TestSuiteTabViewEvent$ViewType viewType;
    public final int kind;

    public c_2(TestSuiteTabViewEvent$ViewType viewType, int kind) {
        this.viewType = viewType;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "tab_view: " + viewType;
    }
}
