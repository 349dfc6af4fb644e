package channels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/** Sends [element], reporting any failure as a closed result instead of throwing. */
@OptIn(InternalCoroutinesApi::class)
suspend fun <E> trySendBlocking(channel: SendChannel<E>, element: E): ChannelResult<Unit> {
    // Any exception thrown by send becomes a closed result carrying that exception as its cause.
    val result = runCatching { channel.send(element) }
    return if (result.isSuccess) ChannelResult.success(Unit)
    else ChannelResult.closed(result.exceptionOrNull())
}
