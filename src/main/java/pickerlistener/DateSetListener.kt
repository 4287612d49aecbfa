package pickerlistener

/** datepicker.DateSetListener under the name these callers import. */
typealias DateSetListener = datepicker.DateSetListener
