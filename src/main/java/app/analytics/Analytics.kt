package app.analytics

import com.sylabex.ofo.business.analyse.GAEvent
import analytics.Analytics as Events
import app.builder.TagBuilder
import app.encoders.FieldDescriptor
import app.model.ExtrasKeywordsPair

/** The GAEvent builders and senders of analytics.Analytics, for the callers (Java ones too) that import them here. */
object Analytics {
    @JvmStatic fun event(name: String, k1: String, v1: Any?, k2: String, v2: Any?): GAEvent = Events.event(name, k1, v1, k2, v2)
    @JvmStatic fun newEvent(name: String, k1: String, v1: Any?, k2: String, v2: Any?): GAEvent = Events.newEvent(name, k1, v1, k2, v2)
    @JvmStatic fun buildEvent(name: String, k1: String, v1: Any?, k2: String, v2: Any?): GAEvent = Events.buildEvent(name, k1, v1, k2, v2)

    @JvmStatic fun put(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = Events.put(event, k1, v1, k2, v2)
    @JvmStatic fun report(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = Events.report(event, k1, v1, k2, v2)
    @JvmStatic fun logEvent(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = Events.logEvent(event, k1, v1, k2, v2)
    @JvmStatic fun addParams(event: GAEvent, k1: String, v1: Any?, k2: String, v2: Any?) = Events.addParams(event, k1, v1, k2, v2)

    @JvmStatic fun concat(vararg parts: Any?): String = Events.concat(*parts)

    /** The field of [field] written with the protobuf tag settings of [tag] (ProtobufEncoder's map key and value). */
    @JvmStatic fun buildField(tag: TagBuilder, field: ExtrasKeywordsPair): FieldDescriptor = field.withProperty(tag.build()).build()
}
