package tags

import android.content.Context
import android.widget.LinearLayout
import app.helper.AppHelper
import com.sylabex.ofo.business.user.entity.TagItem

/** A profile tag chip for [tagItem] (see AppHelper.createTagView); [tagColor] -1 keeps the default grey text. */
fun createTagView(context: Context, tagItem: TagItem, textSize: Float = 0f, tagColor: Int? = -1): LinearLayout =
    AppHelper.createTagView(context, tagItem, textSize, tagColor)
