/*
 * Checks the outbox that toOutbox builds from a config map and a match predicate: messages are
 * listed and deleted per receiver in store order, and the oldest are dropped past a capacity.
 */
package raven

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

class OutboxTest {

  /**
   * Any message matches the empty receiver, so sent("") lists everything.
   */
  private val isSent = { message: String, receiver: String -> message.startsWith(receiver) }

  @Test
  fun storesListsAndDeletesByReceiver() = runBlocking {
    val outbox = mapOf<String, String>().toOutbox(isSent)
    assertEquals("ann:1", outbox.store("ann:1"))
    outbox.store("bob:1")
    outbox.store("ann:2")
    assertEquals(listOf("ann:1", "ann:2"), outbox.sent("ann"))
    assertEquals(listOf("ann:1", "ann:2"), outbox.delete("ann"))
    assertEquals(listOf(), outbox.sent("ann"))
    assertEquals(listOf("bob:1"), outbox.sent("bob"))
  }

  @Test
  fun evictsOldestPastConfiguredCapacity() = runBlocking {
    val outbox = mapOf("capacity" to "2").toOutbox(isSent)
    // The third store exceeds capacity 2 and evicts "a".
    listOf("a", "b", "c").forEach { outbox.store(it) }
    assertEquals(listOf("b", "c"), outbox.sent(""))
  }

  @Test
  fun nonIntegerCapacityFallsBackToTen() = runBlocking {
    val outbox = mapOf("capacity" to "ten").toOutbox(isSent)
    (1..11).forEach { outbox.store("$it") }
    // "ten" is not an integer, so eleven stores keep the last ten, "2" to "11".
    assertEquals((2..11).map { "$it" }, outbox.sent(""))
  }

}
