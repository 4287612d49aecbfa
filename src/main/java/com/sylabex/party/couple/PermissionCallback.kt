package com.sylabex.party.couple

import com.sylabex.ofo.util.PermissionCancelListener

/**
 * The storage permission answer of the lover certificate: once granted (result 0) the certificate
 * is drawn and saved to the album; a refusal saves nothing.
 */
class PermissionCallback(private val dialog: LoverCertificateDialog, private val type: Int) : PermissionCancelListener {
    override fun onResult(result: Int) {
        if (result == 0) dialog.getBitmap(SaveBitmapToAlbum)
    }
}
