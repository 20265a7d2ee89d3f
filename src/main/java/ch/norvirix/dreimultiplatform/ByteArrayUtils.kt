/*
 * Renders a byte array as space-separated lowercase hex pairs, e.g. [1, -1] gives "01 ff".
 */
package ch.norvirix.dreimultiplatform

fun ByteArray.hex(): String = joinToString(" ") { it.hex() }
