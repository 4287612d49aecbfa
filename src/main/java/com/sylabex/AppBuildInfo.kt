package com.sylabex

/** DeviceInfo (the app's version, device and locale facts) under the name the party settings screen reads. */
typealias AppBuildInfo = DeviceInfo
