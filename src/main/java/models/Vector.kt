package models

/** model.Vector under the name these callers import. */
typealias Vector = model.Vector
