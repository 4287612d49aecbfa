// Stand-in for the Facebook SDK's GraphRequestBatch: the Graph requests to send together.
package com.facebook

class GraphRequestBatch(requests: Collection<GraphRequest>) {
    @JvmField
    val requests: MutableList<GraphRequest> = ArrayList(requests)
}
