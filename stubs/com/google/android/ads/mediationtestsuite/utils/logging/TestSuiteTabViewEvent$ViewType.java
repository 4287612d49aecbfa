// Stand-in for the mediation test suite's list-page kinds (the debugging tool is not rebuilt), under the
// binary name the code imports: which list a page of the home screen shows.
package com.google.android.ads.mediationtestsuite.utils.logging;

public enum TestSuiteTabViewEvent$ViewType {
    FIRST_PAGE,
    SECOND_PAGE
}
