// Where a native library was found inside an APK: the opened APK and the library's entry in it
// (the caller keeps the APK open for reading the entry).
package nativelib;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class LibraryLocation {
    public final ZipFile zipFile;
    public final ZipEntry zipEntry;

    public LibraryLocation(ZipFile zipFile, ZipEntry zipEntry) {
        this.zipFile = zipFile;
        this.zipEntry = zipEntry;
    }
}
