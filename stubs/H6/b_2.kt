// Package-manager flag helpers under the short name the code calls: f() the flags for reading the
// app's signing info, d() those for reading its meta-data.
package H6

import android.content.pm.PackageManager
import android.os.Build

object b_2 {
    @JvmStatic
    fun f(): Int =
        if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES

    @JvmStatic
    fun d(): Int = PackageManager.GET_META_DATA
}
