package raven

/**
 * Stores messages locally.
 *
 * Since this outbox cannot be shared between server instances, it is suitable only for single-server deployments or
 * local development.
 */
class LocalOutbox<P>(private val capacity: Int = DEFAULT_CAPACITY, private val isSent: (P, String) -> Boolean) : Outbox<P> {

  private val messages: MutableList<P> = mutableListOf()
  
  /**
   * Always returns the stored message, never null.
   */
  override suspend fun store(params: P): P? {
    
    messages.add(params)
    
    // Evict the oldest message once the outbox has grown past its capacity
    if (messages.size > capacity) {
      messages.removeFirst()
    }
    
    return params
  }
  
  /**
   * Returns matches oldest first, without removing them.
   */
  override suspend fun sent(to: String): List<P> =
    messages.filter { message -> isSent(message, to) }
  
  override suspend fun delete(receiver: String): List<P> {
    // Collects matches before removing, so the returned list holds exactly the messages deleted.
    val matches = sent(receiver)
    messages.removeAll(matches)
    return matches
  }
  
  override fun toString(): String = "LocalOutbox(capacity = $capacity)"
  
  companion object {
    
    val DEFAULT_CAPACITY = 10
    
  }
  
}
