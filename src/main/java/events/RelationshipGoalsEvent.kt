package events

import com.sylabex.ofo.business.login.entity.RelationshipGoal

/** The relationship goals saved. */
class RelationshipGoalsEvent(val goals: List<RelationshipGoal>)
