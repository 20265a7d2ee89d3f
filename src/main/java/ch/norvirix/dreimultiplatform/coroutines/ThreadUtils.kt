/*
 * Lets callers check whether they run on Android's main looper thread.
 */
package ch.norvirix.dreimultiplatform.coroutines

import android.os.Looper

object ThreadUtils {
    /**
     * True only on the thread of Android's main looper.
     */
    fun isOnMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
