package com.valdator.app.ad.ui

/** AdWebLauncher under the name the party room opens its web pages with. */
typealias WebLauncher = AdWebLauncher
