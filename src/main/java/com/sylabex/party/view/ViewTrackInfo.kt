package com.sylabex.party.view

/** Tracking data handed to the page a view opens. */
class ViewTrackInfo(val source: SourceType)
