// Stand-in name for lifecycle's ReportFragment (the headless fragment that reports an activity's
// lifecycle events before API 29); kind 0 is that fragment, all its work is the library's.
package androidx.lifecycle;

public class b0_2 extends ReportFragment {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }
}
