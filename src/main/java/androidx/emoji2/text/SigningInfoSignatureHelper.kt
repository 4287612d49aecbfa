package androidx.emoji2.text

import android.content.pm.PackageManager
import android.content.pm.Signature
import app.shared.EmojiSignatureHelper

/** From API 28: the package's signers as its signing info gives them (the current signers). */
class SigningInfoSignatureHelper : EmojiSignatureHelper {
    @Suppress("DEPRECATION")
    override fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature> {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        return info.signingInfo?.apkContentsSigners ?: info.signatures ?: emptyArray()
    }
}
