/*
 * Offers a value without suspending, and returns false if the channel is closed, full or
 * cancelled.
 */
package co.drasafen.mp3converter.util

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.SendChannel

fun <E> SendChannel<E>.safeOffer(value: E): Boolean {
    return !isClosedForSend && try {
        trySend(value).isSuccess
    } catch (e: CancellationException) {
        false
    }
}
