package com.sylabex.party

/** The event a gift preview posts when its animation ends is AnimPreviewClosedEvent (field source). */
typealias PreviewGiftAnimEndEvent = AnimPreviewClosedEvent
