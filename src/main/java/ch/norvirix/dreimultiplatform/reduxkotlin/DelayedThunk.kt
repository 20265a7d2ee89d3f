package ch.norvirix.dreimultiplatform.reduxkotlin

import ch.norvirix.dreimultiplatform.coroutines.ioDispatcher
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns a thunk that dispatches [thunk] on the IO dispatcher after [duration] has passed.
 */
fun <State> delayed(
    duration: Duration,
    thunk: (dispatch: (Any) -> Any, getState: () -> State, extraArg: Any?) -> Any
): (dispatch: (Any) -> Any, getState: () -> State, extraArg: Any?) -> Any {
    // Returns the Job immediately; getState and extraArg are ignored, and the wrapped thunk reads
    // state only when dispatched.
    return { dispatch: (Any) -> Any, _: () -> State, _: Any? ->
        CoroutineScope(ioDispatcher).launch {
            delay(duration)
            // Runs on the IO dispatcher after the delay, in a fresh scope per call.
            dispatch(thunk)
        }
    }
}
