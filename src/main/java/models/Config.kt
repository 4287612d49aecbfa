package models

/** model.Config under the name these callers import. */
typealias Config = model.Config
