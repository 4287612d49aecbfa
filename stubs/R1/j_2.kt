// The Facebook SDK's settings callback of one feature under the short name the code registers: it
// waits for the app settings and keeps them when they load.
package R1

import app.web.z_2

class j_2 : z_2.b {
    @JvmField
    var settings: z_2.a? = null

    override fun onSuccess(settings: z_2.a) {
        this.settings = settings
    }

    override fun onError() {
    }
}
