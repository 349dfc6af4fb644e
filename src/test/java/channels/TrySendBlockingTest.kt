/*
 * Checks trySendBlocking on a channel with room for one element. A send into free space succeeds.
 * After the channel is closed with a cause, the result reports it closed and carries that cause.
 */
package channels

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TrySendBlockingTest {
    @Test
    fun sendsOrReportsTheChannelClosedWithItsCause() = runBlocking {
        val channel = Channel<Int>(1)
        assertTrue(trySendBlocking(channel, 1).isSuccess)
        // Receiving frees the single slot, so the later failure comes from the close and not from
        // a full buffer.
        assertEquals(1, channel.receive())
        val cause = IllegalStateException("gone")
        channel.close(cause)
        val result = trySendBlocking(channel, 2)
        assertTrue(result.isClosed)
        assertEquals("gone", result.exceptionOrNull()!!.message)
    }
}
