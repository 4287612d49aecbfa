package com.sylabex.ofo.business

/** MainActivity's injector: the activity component as MainActivity's Hilt base asks for it (ContextInjectionListener). */
interface MainActivityInjector
