/*
 * Holds exactly one of two values; first and second unwrap the matching case and throw
 * IllegalStateException on the other.
 */
package ch.norvirix.dreimultiplatform

sealed class Either<A, B> {

    data class First<A, B>(val value: A) : Either<A, B>()
    data class Second<A, B>(val value: B) : Either<A, B>()

    val first: A
        get() = if (this is First<A, B>) value else throw IllegalStateException()

    val second: B
        get() = if (this is Second<A, B>) value else throw IllegalStateException()
}
