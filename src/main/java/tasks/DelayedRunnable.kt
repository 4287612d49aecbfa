package tasks

import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.home.HomeCardStackListener
import com.sylabex.ofo.business.home.HomeFragment
import com.sylabex.ofo.business.home.category.CategoryCardStackListener
import com.sylabex.ofo.business.home.category.CategoryFilterFragment
import app.billing.SkuDetailsTask
import app.util.ThreadBoundExchanger
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Work posted to the main thread by the card screens; [kind] picks the job:
 * 20 reveals the chat header's tag row (laid out transparent, [first] is the ProfileCardView);
 * 21 / 22 a right swipe past the daily limit once unlimited swipes ran out: the card goes back
 * ([target] the home or category swipe listener, [first] its fragment, [second] the page as a
 * Ref<String>) and the right-swipe offer opens for that page;
 * 25 runs a task on the looper's thread for MainThreadExecutor.runAndGet ([first] the SkuDetailsTask)
 * and hands its result (null when it threw) back through [second], the waiting thread's exchanger.
 */
class DelayedRunnable(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            20 -> (first as ProfileCardView).binding.tagFlowLayout.animate().alpha(1.0f).setDuration(200L).start()
            21 -> {
                (target as HomeCardStackListener).scrollBack()
                (first as HomeFragment).viewModel.openTabPage((second as Ref.ObjectRef<String>).element)
            }
            22 -> {
                (target as CategoryCardStackListener).scrollBack()
                (first as CategoryFilterFragment).homeModel.openTabPage((second as Ref.ObjectRef<String>).element)
            }
            25 -> {
                val result = try {
                    (first as SkuDetailsTask).call()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                (second as ThreadBoundExchanger).exchangeWithTimeout(result, TimeUnit.MILLISECONDS)
            }
        }
    }
}
