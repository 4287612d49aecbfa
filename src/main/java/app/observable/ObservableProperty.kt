/*
 * Provides a property delegate that holds one value and lets subclasses veto or react to writes.
 * setValue asks beforeChange first, and only then stores the value and calls afterChange.
 */
package app.observable

import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    private var value = initialValue

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
