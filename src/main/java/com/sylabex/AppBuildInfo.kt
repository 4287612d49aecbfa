package com.sylabex

/** AppConfig2 (the app's version, device and locale facts) under the name the party settings screen reads. */
typealias AppBuildInfo = AppConfig2
