package app.executor

import java.util.concurrent.Executor

/**
 * A direct executor: runs each task at once on the calling thread (the platform measurement calls
 * hand their results to it, so the receiver resumes its coroutine from the platform's thread). kind
 * tells the call sites apart and does not change what runs.
 */
class ProfileInstallResult(val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
