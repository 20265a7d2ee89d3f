package ch.norvirix.dreimultiplatform.coroutines

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Exposes a flow that emits the remaining time down from [duration],
 * repeating every second by default (can be customised with [period]).
 */
fun countDownFlow(
    duration: Duration,
    period: Duration = 1.toDuration(DurationUnit.SECONDS),
): Flow<Duration> {
    // Negating the period makes countUpFlow subtract it, e.g. 10s gives 10s, 9s, 8s, one second
    // apart.
    return countUpFlow(duration, period * -1)
}

/**
 * Emits [initial] and then, after waiting the absolute value of [period] each time,
 * the previous value advanced by [period], indefinitely.
 */
fun countUpFlow(
    initial: Duration = 0.toDuration(DurationUnit.SECONDS),
    period: Duration = 1.toDuration(DurationUnit.SECONDS),
): Flow<Duration> = flow {
    var current = initial
    // A negative period from countDownFlow would otherwise make delay return immediately.
    val delayDuration = period.absoluteValue
    emit(current)
    while (true) {
        current += period
        delay(delayDuration)
        emit(current)
    }
}
