// Stand-in for the native LibGuard token guard: no native library here; tokens from the stand-in backend are plain, so they pass through as given.
package com.litatom.libguard;

public final class LibGuard {
    private static final LibGuard INSTANCE = new LibGuard();

    private LibGuard() {
    }

    public static LibGuard getInstance() {
        return INSTANCE;
    }

    /** Same as getInstance(), under the name most callers use. */
    public static LibGuard b() {
        return INSTANCE;
    }

    public String decode(String guarded) {
        return guarded;
    }

    /** Same as decode(String). */
    public String a(String guarded) {
        return decode(guarded);
    }

    /** Same as decode(String). */
    public String decodeToken(String guarded) {
        return decode(guarded);
    }
}
