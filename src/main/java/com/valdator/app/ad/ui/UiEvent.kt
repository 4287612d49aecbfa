package com.valdator.app.ad.ui

/** AdWebLauncher as a plain event carrying a mode (29: a seat's remote mute changed), under the name the member dialog posts it. */
typealias UiEvent = AdWebLauncher
