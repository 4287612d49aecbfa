package ui

/** ViewUtils under the name these callers import. */
typealias ViewHelper = ViewUtils
