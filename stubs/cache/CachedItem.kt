// One slot of a small key/value cache: the key and the value kept for it.
package cache

class CachedItem(@JvmField val key: Any?, @JvmField val value: Any?)
