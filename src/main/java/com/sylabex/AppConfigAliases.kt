package com.sylabex

/** AppConfig2 (device and build facts) under the names other callers give it. */
typealias AppConfig = AppConfig2

typealias CDeviceId = AppConfig2

typealias DeviceInfo = AppConfig2
