// Stand-in for Firebase messaging's topic operation under the short name the code builds: an
// operation ("S" subscribe, "U" unsubscribe) on a topic; c is how the topics store queues it.
package com.google.firebase.messaging

class v_2(@JvmField val operation: String, @JvmField val topic: String) {
    @JvmField
    val c: String = "$operation!$topic"
}
