package models

/** model.Shape under the name these callers import. */
typealias Shape = model.Shape
