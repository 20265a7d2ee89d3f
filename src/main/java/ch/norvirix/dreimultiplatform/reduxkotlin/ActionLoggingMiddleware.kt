/*
 * Builds a generic middleware that logs every dispatched value at debug level through Kermit, then
 * hands it unchanged to the next middleware.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

import co.touchlab.kermit.Logger
import org.reduxkotlin.Middleware
import org.reduxkotlin.middleware

fun <State : Any> actionLoggingMiddleware(): Middleware<State> {
    return middleware { _, next, action: Any ->
        val actionLogName: String = if (action is Function<*>) "Thunk Function" else action.toString()
        Logger.d { "\n********************************************\n******** DISPATCHED action: $actionLogName\n********************************************" }
        // Returns whatever the rest of the chain returns.
        next(action)
    }
}
