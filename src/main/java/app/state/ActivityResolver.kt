package app.state

/** The router's activity listener slot in GlobalState (GlobalState.listener); only held there. */
interface ActivityResolver
