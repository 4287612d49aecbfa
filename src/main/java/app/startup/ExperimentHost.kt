package app.startup

/**
 * Marks a screen that hosts the experiment (GrowthBook) start-up; DelayedStartTask's default kind
 * takes its target as one before it starts the GrowthBook demo.
 */
interface ExperimentHost
