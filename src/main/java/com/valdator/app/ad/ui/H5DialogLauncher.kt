package com.valdator.app.ad.ui

/** AdWebLauncher under the name the home banners open their web dialog with (show). */
typealias H5DialogLauncher = AdWebLauncher
