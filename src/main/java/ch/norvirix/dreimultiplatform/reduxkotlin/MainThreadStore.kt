/*
 * Wraps a TypedStore so that dispatching, reading state, replacing the reducer, subscribing and
 * unsubscribing each go through runOnMainThread. Callers on other threads are blocked until the
 * delegate call finishes, and they get its result back.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

import ch.norvirix.dreimultiplatform.coroutines.ThreadUtils
import ch.norvirix.dreimultiplatform.coroutines.uiDispatcher
import kotlinx.coroutines.runBlocking
import org.reduxkotlin.TypedStore

class MainThreadStore<State, Action>(internal val delegate: TypedStore<State, Action>) : TypedStore<State, Action> {
    /**
     * The store is taken from the delegate as it is, so calls made through it are not routed to
     * the main thread.
     */
    override val store = delegate.store

    override var dispatch: (Action) -> Any = { action ->
        runOnMainThread {
            delegate.dispatch(action)
        }
    }


    override val getState: () -> State = {
        runOnMainThread {
            delegate.getState()
        }
    }


    override val replaceReducer: ((State, Action) -> State) -> Unit = { reducer ->
        runOnMainThread {
            delegate.replaceReducer(reducer)
        }
    }


    override val subscribe: (() -> Unit) -> (() -> Unit) = { subscriber ->
        val subscription = runOnMainThread {
            delegate.subscribe(subscriber)
        }
        // Unsubscribing also has to happen on the main thread.
        val onMainThread = { runOnMainThread { subscription() } }
        onMainThread
    }

    // Runs the block on the main thread, blocking the calling thread until it is done.
    internal fun <T> runOnMainThread(block: () -> T): T {
        // On the main thread the block runs inline, so the main thread never blocks while waiting
        // for work queued to itself.
        return if (ThreadUtils.isOnMainThread()) {
            block()
        } else {
            // runBlocking returns the block's value, so results such as the state or the
            // unsubscribe function reach the caller.
            runBlocking(uiDispatcher) {
                block()
            }
        }
    }
}
