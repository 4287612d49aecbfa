package com.sylabex.core.platform

import java.io.Serializable

/**
 * Marker for the app's data classes that Gson fills from the backend's JSON. Beans are also put
 * into Bundles and Parcels as they are (putSerializable / writeSerializable), so every bean is
 * Serializable.
 */
interface BaseBean : Serializable
