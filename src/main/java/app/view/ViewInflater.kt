package app.view

/** ui.LayoutInflaters under the name these callers import. */
typealias ViewInflater = ui.LayoutInflaters
