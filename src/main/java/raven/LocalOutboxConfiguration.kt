package raven

/**
 * Create a local [Outbox] from a configuration map, using its `capacity` entry when it is a valid integer.
 *
 * [isSent] determines if a message was sent to a given receiver.
 */
fun <P> Map<String, String>.toOutbox(isSent: (P, String) -> Boolean): Outbox<P> {
  
  // A missing or non-integer entry, such as "ten", falls back to 10.
  val capacity =
    get("capacity")?.toIntOrNull() ?: LocalOutbox.DEFAULT_CAPACITY
  
  return LocalOutbox(capacity, isSent)
}
