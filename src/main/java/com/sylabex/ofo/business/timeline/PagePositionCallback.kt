package com.sylabex.ofo.business.timeline

/** PagePositionListener under the name the photo preview dialogs are given it. */
typealias PagePositionCallback = PagePositionListener
