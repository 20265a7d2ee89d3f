/*
 * Exposes the main, default and IO coroutine dispatchers as CoroutineContext properties, read from
 * Dispatchers on each access.
 */
package ch.norvirix.dreimultiplatform.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

val uiDispatcher: CoroutineContext get() = Dispatchers.Main
val defaultDispatcher: CoroutineContext get() = Dispatchers.Default
val ioDispatcher: CoroutineContext get() = Dispatchers.IO
