package datepicker

/** pickerlistener.DateSetListener under the name these callers import. */
typealias DateSetListener = pickerlistener.DateSetListener
