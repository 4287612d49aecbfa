package com.valdator.app.ad.ui

/** AdWebLauncher under the name the coin shop builds its web payment intent with (create). */
typealias PayIntentFactory = AdWebLauncher
