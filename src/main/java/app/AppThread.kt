package app

/** The app's thread helper (app.thread.ThreadUtil) as a type. */
interface AppThread
