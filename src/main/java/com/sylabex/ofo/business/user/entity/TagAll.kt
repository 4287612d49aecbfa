/*
 * Groups optional ClassV2 and RelationshipGoal lists with a count; relationship_goal has no
 * default and must be passed.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.RelationshipGoal

data class TagAll(
        var class_v2: MutableList<ClassV2>? = null,
        var count: Int = 0,
        var relationship_goal: MutableList<RelationshipGoal>?
) : BaseBean
