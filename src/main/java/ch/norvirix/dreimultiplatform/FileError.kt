/*
 * Exception carrying only a message, for reporting file failures.
 */
package ch.norvirix.dreimultiplatform

class FileError(message: String) : Exception(message)
