/*
 * Registration config bean: enable_aptitudes starts false and interest_max_num defaults to 20. The
 * five option lists start empty but are nullable, so readers must handle null.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.entity.TagItem

class RegisterData : BaseBean {

    var enable_aptitudes = false

    var interest_max_num: Int = 20

    var aptitudes: List<RelationshipGoal>? = ArrayList()

    var relationship_goal: List<RelationshipGoal>? = ArrayList()

    var custom_progress: List<String>? = ArrayList()

    var interest: List<TagItem>? = ArrayList()

    var need: List<TagItem>? = ArrayList()

}
