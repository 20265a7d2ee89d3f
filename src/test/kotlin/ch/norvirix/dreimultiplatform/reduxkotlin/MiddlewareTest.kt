/*
 * Robolectric tests of the middleware helpers: action logging, the kermit logger,
 * coroutineMiddleware and delayed thunks. A store with a fixed state serves as the middleware's
 * store argument, and printed captures standard output so that log lines can be checked.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

import ch.norvirix.dreimultiplatform.kermit
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.reduxkotlin.createStore
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiddlewareTest {
    /**
     * The reducer ignores every action, so the state stays 0; the tests need a store only to pass
     * it to the middleware.
     */
    private val store = createStore({ state: Int, _: Any -> state }, 0, null)

    private fun printed(block: () -> Unit): String {
        val original = System.out
        val out = ByteArrayOutputStream()
        System.setOut(PrintStream(out, true))
        // The finally block restores the real System.out even when the block throws, so later
        // tests still print normally.
        try { block() } finally { System.setOut(original) }
        return out.toString()
    }

    @Test
    fun actionLoggingMiddlewareLogsAndForwards() {
        val next = actionLoggingMiddleware<Int>()(store)({ action -> "next got $action" })
        var result: Any? = null
        assertTrue(printed { result = next("Hello") }.contains("DISPATCHED action: Hello"))
        assertEquals("next got Hello", result)
        // A function sent as an action is logged as Thunk Function and not through its toString.
        assertTrue(printed { next { -> } }.contains("DISPATCHED action: Thunk Function"))
    }

    @Test
    fun kermitWritesDebugMessages() {
        assertTrue(printed { kermit().d { "kermit says hi" } }.contains("kermit says hi"))
    }

    @Test
    @Suppress("DEPRECATION")
    fun coroutineMiddlewareForwardsThroughItsScope() {
        val received = mutableListOf<Any>()
        val dispatcher = StandardTestDispatcher()
        val next: (Any) -> Any = { action -> received.add(action); "done" }
        // Nothing runs on the test dispatcher until its scheduler advances, so the call returns a
        // Job and next has not yet been called.
        val job = coroutineMiddleware<Int>(dispatcher)(store)(next)("later")
        assertTrue(job is Job && received.isEmpty())
        dispatcher.scheduler.advanceUntilIdle()
        assertEquals(listOf("later"), received)
        // With checkMainThread set, the action now reaches next on this call and next's result is
        // returned; the first action is still recorded ahead of it.
        assertEquals("done", coroutineMiddleware<Int>(dispatcher, checkMainThread = true)(store)(next)("now"))
        assertEquals(listOf("later", "now"), received)
    }

    @Test
    fun delayedDispatchesTheThunkOnceAfterItsDuration() {
        val thunk = { _: (Any) -> Any, _: () -> Int, _: Any? -> Unit }
        val dispatched = mutableListOf<Any>()
        val start = System.nanoTime()
        var elapsed = 0L
        // Calling the thunk that delayed returns, with dispatch, getState and an extra argument,
        // starts a Job that later dispatches the original thunk.
        val job = delayed(200.milliseconds, thunk)({ action ->
            elapsed = System.nanoTime() - start
            dispatched.add(action)
        }, { 0 }, null) as Job
        assertTrue(dispatched.isEmpty())
        runBlocking { job.join() }
        assertEquals(listOf<Any>(thunk), dispatched)
        // The elapsed time is taken inside dispatch, so this shows that the dispatch came no
        // earlier than 200 milliseconds after the start.
        assertTrue(elapsed >= 200.milliseconds.inWholeNanoseconds)
    }
}
