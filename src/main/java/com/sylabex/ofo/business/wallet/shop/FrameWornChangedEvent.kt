package com.sylabex.ofo.business.wallet.shop

/** Posted when a frame was worn or taken off; the frame shop pages reload their list. */
class FrameWornChangedEvent
