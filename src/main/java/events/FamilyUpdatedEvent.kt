package events

import com.sylabex.family.Family

/** Posted with the family after its name, intro or cover changed. */
class FamilyUpdatedEvent(val family: Family)
