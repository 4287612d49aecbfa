// Alias: utilcode's FileUtils under the short name the code calls; each member hands on to the FileUtils call it names.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public final class d_2 {
    private d_2() {
    }

    public static boolean h(String path) {
        return FileUtils.isFileExists(path);
    }

    /** createOrExistsDir. */
    public static boolean c(File dir) {
        return FileUtils.createOrExistsDir(dir);
    }

    /** delete. */
    public static boolean d(String path) {
        return FileUtils.delete(path);
    }

    /** getFileByPath. */
    public static File f(String path) {
        return FileUtils.getFileByPath(path);
    }

    /** listFilesInDir. */
    public static List<File> i(String dirPath) {
        return FileUtils.listFilesInDir(dirPath);
    }

    /** listFilesInDirWithFilter. */
    public static List<File> j(File dir, FileFilter filter, boolean isRecursive) {
        return FileUtils.listFilesInDirWithFilter(dir, filter, isRecursive);
    }
}
