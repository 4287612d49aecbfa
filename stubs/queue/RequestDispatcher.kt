// A worker's queue of waiting requests; put blocks while the queue is full.
package queue

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class RequestDispatcher(@JvmField val queue: BlockingQueue<Request> = LinkedBlockingQueue())
