// Stand-in for a configuration library's entry and value types, which FloatingView's kind 2 only
// stores (an entry and four values, kept exactly as passed).
package config

/** A configuration entry: its key. */
open class ConfigEntry(val key: String? = null)

/** One configuration value: its raw string form. */
open class ConfigValue(val raw: String? = null)
