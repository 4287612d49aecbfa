/*
 * Reads a package's signatures through getPackageInfo with the deprecated GET_SIGNATURES flag, and
 * gives an empty array where the package info holds none.
 */
package androidx.emoji2.text

import android.content.pm.PackageManager
import android.content.pm.Signature
import app.shared.EmojiSignatureHelper

/** Before API 28: the package's signatures from its package info. */
class PackageSignatureHelper : EmojiSignatureHelper {
    @Suppress("DEPRECATION")
    override fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
}
