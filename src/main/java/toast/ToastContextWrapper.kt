package toast

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Context for a toast's view: its window manager drops the BadTokenException that adding a toast
 * window throws once the token has gone (the toast is then not shown, and the app goes on).
 */
class ToastContextWrapper(base: Context) : ContextWrapper(base) {
    override fun getApplicationContext(): Context = this

    override fun getSystemService(name: String): Any? {
        val service = baseContext.getSystemService(name)
        if (name != Context.WINDOW_SERVICE || service !is WindowManager) return service
        return object : WindowManager by service {
            override fun addView(view: View, params: ViewGroup.LayoutParams) {
                try {
                    service.addView(view, params)
                } catch (e: WindowManager.BadTokenException) {
                }
            }
        }
    }
}
