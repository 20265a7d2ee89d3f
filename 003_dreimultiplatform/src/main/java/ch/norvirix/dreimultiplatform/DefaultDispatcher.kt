package ch.norvirix.dreimultiplatform

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

/**
 * Getter, not a stored value, so Main is resolved on every read.
 */
val uiDispatcher: CoroutineContext get() = Dispatchers.Main
val defaultDispatcher: CoroutineContext get() = Dispatchers.Default
