// Which default settings an analytics event is recorded with (DEFAULT: the SDK's own).
package event

enum class EventDefaults {
    DEFAULT
}
