package events

/** Posted after a ring (and its love letter) has been sent. */
class StarRequest
