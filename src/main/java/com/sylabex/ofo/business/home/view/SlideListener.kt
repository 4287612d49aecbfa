package com.sylabex.ofo.business.home.view

/** Listens to a view's swipes; OfoConstraintLayout names it as the type of its slideListener. */
interface SlideListener
