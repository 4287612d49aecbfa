package ui

/** ui.LayoutInflaters under the name these callers import. */
typealias ViewInflater = LayoutInflaters
