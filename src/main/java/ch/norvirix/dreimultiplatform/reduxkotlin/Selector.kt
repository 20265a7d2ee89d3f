/*
 * Declares Selector, an interface whose single method takes a callback on T.
 */
package ch.norvirix.dreimultiplatform.reduxkotlin

interface Selector<T> {
    fun executeIfChanged(action: (T) -> Unit)
}
