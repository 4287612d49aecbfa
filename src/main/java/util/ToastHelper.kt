package util

/** ui.ToastHelper under the name these callers import. */
typealias ToastHelper = ui.ToastHelper
