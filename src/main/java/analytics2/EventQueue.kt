/*
 * Holds events in a queue capped at 512 entries; enqueue drops an event when full rather than
 * blocking.
 */
package analytics2

import java.util.concurrent.ArrayBlockingQueue

class EventQueue(channel: EventChannel) {
  
  val lock: Any = Any()
  
  val queue: ArrayBlockingQueue<Event> = ArrayBlockingQueue(128 * 4)
  
  fun enqueue(event: Event) {
    synchronized(lock) {
      queue.offer(event)
    }
  }
  
}
