/*
 * Robolectric tests of createMainThreadStore. They check that it reduces only actions of its own
 * type, that it notifies subscribers, that it runs a dispatch from another thread on the main
 * looper, and that it hands enhancers a creator which builds MainThreadStore instances.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

import android.os.Looper
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.reduxkotlin.TypedStore
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadStoreTest {
    @Test
    fun reducesOnlyActionsOfItsTypeAndNotifiesSubscribers() {
        val store = createMainThreadStore({ state: Int, action: Int -> state + action }, 0)
        var notified = 0
        val unsubscribe = store.subscribe { notified++ }
        store.dispatch(2)
        // A String sent through the untyped inner store leaves the Int state unchanged.
        store.store.dispatch("not an Int")
        assertEquals(2, store.getState())
        store.replaceReducer { state, action -> state * action }
        store.dispatch(3)
        store.store.dispatch("not an Int")
        assertEquals(6, store.getState())
        // All four dispatches notify the subscriber, including the two Strings that the reducer
        // ignored.
        assertEquals(4, notified)
        unsubscribe()
        store.dispatch(1)
        assertEquals(4, notified)
    }

    @Test
    fun dispatchFromBackgroundThreadReducesOnMainThread() {
        var reducedOn: Thread? = null
        val store = createMainThreadStore({ state: Int, action: Int ->
            reducedOn = Thread.currentThread()
            state + action
        }, 0)
        var result: Any? = null
        val background = thread { result = store.dispatch(5) }
        // Robolectric's main looper runs posted work only when it is idled, so the loop keeps
        // idling it until the background dispatch has finished.
        while (background.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            background.join(10)
        }
        assertEquals(Looper.getMainLooper().thread, reducedOn)
        assertEquals(5, result)
        assertEquals(5, store.getState())
    }

    @Test
    fun enhancerWrapsMainThreadStores() {
        var created: TypedStore<Int, Any>? = null
        // The enhancer records whatever store its creator builds, so the test can check that the
        // creator yields a MainThreadStore.
        val store = createMainThreadStore({ state: Int, action: Int -> state + action }, 0, { creator ->
            { reducer, state, enhancer -> creator(reducer, state, enhancer).also { created = it } }
        })
        store.dispatch(4)
        assertEquals(4, store.getState())
        assertTrue(created is MainThreadStore<*, *>)
        assertEquals(4, created!!.getState())
    }
}
