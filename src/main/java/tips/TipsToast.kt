package tips

/** ui.ToastHelper under the name these callers import. */
typealias TipsToast = ui.ToastHelper
