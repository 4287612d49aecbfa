package events

/** The relationship goals saved. */
class RelationshipGoalsEvent(val goals: List<String>)
