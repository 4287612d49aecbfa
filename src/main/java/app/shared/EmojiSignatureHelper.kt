package app.shared

import android.content.pm.PackageManager
import android.content.pm.Signature

/** Reads the signing certificates of an installed package (the emoji font provider's). */
interface EmojiSignatureHelper {
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature>
}
