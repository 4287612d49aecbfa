// Stand-in for ThinkingData's message-saving worker handler (named androidx.media.o_2 in the app's
// code): a Handler on the save worker's own thread, holding the holder it saves for. Each message
// posted to it runs its callback there.
package androidx.media

import android.os.Handler
import android.os.Looper

class o_2(@JvmField val owner: Any?, looper: Looper) : Handler(looper)
