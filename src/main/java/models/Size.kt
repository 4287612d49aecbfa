package models

/** model.Size under the name these callers import. */
typealias Size = model.Size
