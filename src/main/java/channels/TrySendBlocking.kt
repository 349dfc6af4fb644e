package channels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/** Sends [element], reporting any failure but the caller's cancellation as a closed result. */
@OptIn(InternalCoroutinesApi::class)
suspend fun <E> trySendBlocking(channel: SendChannel<E>, element: E): ChannelResult<Unit> {
    // Any exception thrown by send, unless the caller was cancelled, becomes a closed result carrying
    // that exception as its cause.
    val result = runCatching { channel.send(element) }
    if (result.isFailure) currentCoroutineContext().ensureActive()
    return if (result.isSuccess) ChannelResult.success(Unit)
    else ChannelResult.closed(result.exceptionOrNull())
}
