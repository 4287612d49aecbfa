/*
 * Wraps a touch target in one of two modes chosen by the constructor. Mode 0 holds a bottom sheet
 * dialog and swallows every touch. Mode 1 holds another OnTouchListener: it recolours the touched
 * TextView while recording permission checks pass, then always forwards the event.
 */
package app.chat.touch

import com.google.android.material.bottomsheet.BottomSheetDialog as TouchListenerHolder

class RecordTouchListener : android.view.View.OnTouchListener {

    val delegate: Any
    val mode: Int
    constructor(onTouchListener: android.view.View.OnTouchListener) {
        mode = 1
        delegate = onTouchListener

    }
    constructor(d: TouchListenerHolder) {
        mode = 0
        delegate = d

    }

    override fun onTouch(view: android.view.View?, event: android.view.MotionEvent?): Boolean {

        when(mode) {
            // Mode 0 consumes each event without reading the view, the event or the held dialog.
            0 -> return true
            else -> {
                val ss: Array<String> = arrayOf("android.permission.RECORD_AUDIO")
                // view and event must be non-null, and view must be a TextView. Press and move set
                // one colour, and up or cancel set another. Forwarding happens even when the
                // permission check fails.
                if (io.rong.imkit.utils.PermissionCheckUtil.checkPermissions(
                        view!!.context,
                        ss
                    )
                ) {
                    if (event!!.action == android.view.MotionEvent.ACTION_DOWN || event.action == android.view.MotionEvent.ACTION_MOVE) {
                        (view as android.widget.TextView).setTextColor(android.graphics.Color.parseColor("#838995"))
                    } else if (event.action == android.view.MotionEvent.ACTION_UP || event.action == android.view.MotionEvent.ACTION_CANCEL) {
                        (view as android.widget.TextView).setTextColor(android.graphics.Color.parseColor("#14DA9F"))
                    }
                }

                return (delegate as android.view.View.OnTouchListener).onTouch(
                    view,
                    event
                )
            }
        }
    }
}
