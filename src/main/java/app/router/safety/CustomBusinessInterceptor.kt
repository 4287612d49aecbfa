/*
 * Follows the same rule as CustomBackendInterceptor, but consults GlobalState.roomRef and keys
 * RouteHistory by request.h. Because isRecorded runs before record, only a value not seen earlier
 * can reach request.z().o().
 */
package app.router.safety

import app.executor.TaskLogger
import app.state.GlobalState
import app.state.RouteHistory
import com.didi.drouter.router.e_2
import com.didi.drouter.router.h_2

class CustomBusinessInterceptor : e_2 {
    override fun a(request: h_2) {
        val filter = GlobalState.roomRef?.accept(request) ?: false
        val near = RouteHistory.isRecorded(request.h)
        RouteHistory.record(request.h)

        if (filter && !near) {
            // 匹配到自定义规则，直接拦截（拒绝）
            TaskLogger.getInstance().log("custom business intercept happened")
            request.z().o()
        } else {
            request.z().a()
        }
    }
}
