package com.sylabex.ofo.business

/** Marks the activity that hosts the main tabs (MainActivity); tab fragments check their host for it. */
interface MainTabHost

typealias HomeHost = MainTabHost
