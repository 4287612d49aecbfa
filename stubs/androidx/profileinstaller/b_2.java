// Stand-in for profileinstaller's profile writer as the result-posting runnable reads it: the
// diagnostics callback (b) that the writer's result codes are handed to.
package androidx.profileinstaller;

public class b_2 {
    public final ProfileInstaller.DiagnosticsCallback b;

    public b_2(ProfileInstaller.DiagnosticsCallback b) {
        this.b = b;
    }
}
