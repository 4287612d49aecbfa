package events

import com.sylabex.family.Family

/** An application to join [family] was sent and waits for approval. */
class JoinApplicationPendingEvent(val family: Family)
