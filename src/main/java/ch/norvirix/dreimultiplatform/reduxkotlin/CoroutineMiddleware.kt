/*
 * Builds a deprecated middleware that forwards each action to the next middleware, normally by
 * launching it in a coroutine scope built from the given context. With checkMainThread set, calls
 * already on the main thread skip the coroutine.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

import ch.norvirix.dreimultiplatform.coroutines.ThreadUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.reduxkotlin.Middleware
import org.reduxkotlin.middleware

@Deprecated("Use MainThreadStore instead")
fun <State> coroutineMiddleware(
    context: CoroutineContext,
    checkMainThread: Boolean = false
): Middleware<State> {
    // One scope per middleware instance, shared by every dispatch.
    val scope = CoroutineScope(context)
    return middleware { _, next, action ->
        // Dispatch directly when already on the main thread, otherwise hand over to the scope
        if (checkMainThread && ThreadUtils.isOnMainThread()) {
            next(action)
        } else {
            // This branch yields the launched Job, not the result of next.
            scope.launch {
                next(action)
            }
        }
    }
}
