// Alias: utilcode's PathUtils under the short name the code calls; a() is the app's external files
// directory (where the SDKs write their log files).
package com.blankj.utilcode.util;

public final class o_2 {
    private o_2() {
    }

    public static String a() {
        return PathUtils.getExternalAppFilesPath();
    }
}
