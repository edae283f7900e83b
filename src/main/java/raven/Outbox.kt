package raven

/**
 * Holds messages until their receivers have been served.
 */
interface Outbox<P> {

  suspend fun store(params: P): P?

  suspend fun sent(to: String): List<P>

  suspend fun delete(receiver: String): List<P>

}
