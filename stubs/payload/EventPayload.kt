// Stand-in for Firebase Messaging's client event extension: the envelope a messaging delivery
// metric is logged in, holding the one messaging event it reports (field 1 of its wire form).
package payload

import com.google.protobuf.MessageLite

class EventPayload(@JvmField val event: MessageLite?)
