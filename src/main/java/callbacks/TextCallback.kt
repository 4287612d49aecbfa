package callbacks

/** A text watcher step (text, start, and the two counts of beforeTextChanged / onTextChanged). */
typealias TextCallback = (CharSequence?, Int, Int, Int) -> Unit
