/*
 * Contract for turning a string key into text, optionally with format arguments.
 */
package ch.norvirix.dreimultiplatform

interface Localize {
    fun localize(string: String): String
    fun localize(string: String, vararg args: Any): String
}
