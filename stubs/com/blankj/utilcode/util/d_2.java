// Alias: utilcode's FileUtils under the short name the code calls; h(path) is isFileExists.
package com.blankj.utilcode.util;

public final class d_2 {
    private d_2() {
    }

    public static boolean h(String path) {
        return FileUtils.isFileExists(path);
    }
}
