package com.sylabex.ofo.business

/** SplashActivity's injector: the activity component as SplashActivity's Hilt base asks for it (ContextInjectionListener). */
interface SplashActivityInjector
