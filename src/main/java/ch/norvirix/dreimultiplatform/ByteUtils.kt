/*
 * Formats one byte as two lowercase hex digits; negative bytes wrap, so -1 gives "ff".
 */
package ch.norvirix.dreimultiplatform

fun Byte.hex(): String {
    return "%02x".format(this)
}
