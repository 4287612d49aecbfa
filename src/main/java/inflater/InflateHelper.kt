package inflater

/** ui.LayoutInflaters under the name these callers import. */
typealias InflateHelper = ui.LayoutInflaters
