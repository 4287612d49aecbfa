// Replacement for WheelView's OnItemSelectedListener under the name wheellistener.OnWheelItemSelectedListener that the code uses.
package wheellistener

typealias OnWheelItemSelectedListener = com.contrarywind.listener.OnItemSelectedListener
