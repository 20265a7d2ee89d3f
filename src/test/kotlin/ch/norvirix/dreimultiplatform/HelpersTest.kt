/*
 * Plain JVM tests of shared helpers: hex formatting of byte arrays, the Either accessors, the
 * DateTimeFormatter wrapper over kotlinx-datetime values, and the countdown and count-up flows.
 * The flow test runs under runTest, so its delays advance virtual time instead of waiting.
 */
package ch.norvirix.dreimultiplatform

import ch.norvirix.dreimultiplatform.coroutines.countDownFlow
import ch.norvirix.dreimultiplatform.coroutines.countUpFlow
import java.time.format.DateTimeParseException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HelpersTest {
    @Test
    fun hexJoinsTwoDigitLowercaseBytes() {
        // The byte -1 prints as ff and 10 as 0a: each byte gives two lowercase digits, and the
        // bytes are separated by single spaces.
        assertEquals("01 ff 0a", byteArrayOf(1, -1, 10).hex())
        assertEquals("", byteArrayOf().hex())
    }

    @Test
    fun eitherGivesOnlyItsOwnSide() {
        assertEquals(1, Either.First<Int, String>(1).first)
        assertEquals("b", Either.Second<Int, String>("b").second)
        // Reading the side that a value does not hold throws IllegalStateException rather than
        // giving null.
        assertThrows(IllegalStateException::class.java) { Either.First<Int, String>(1).second }
        assertThrows(IllegalStateException::class.java) { Either.Second<Int, String>("b").first }
    }

    @Test
    fun dateTimeFormatterFormatsAndParses() {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val dateTime = LocalDateTime(2024, 3, 5, 14, 7)
        assertEquals("2024-03-05 14:07", formatter.format(dateTime))
        assertEquals("05.03.2024", DateTimeFormatter.ofPattern("dd.MM.yyyy").format(LocalDate(2024, 3, 5)))
        assertEquals(dateTime, formatter.parse("2024-03-05 14:07"))
        assertEquals(LocalDate(2024, 3, 5), formatter.parseDate("2024-03-05 14:07"))
        assertEquals(LocalTime(14, 7), formatter.parseTime("2024-03-05 14:07"))
        // Input that lacks the time part of the pattern fails to parse, and a pattern containing
        // the reserved character { is rejected when the formatter is built.
        assertThrows(DateTimeParseException::class.java) { formatter.parse("2024-03-05") }
        assertThrows(IllegalArgumentException::class.java) { DateTimeFormatter.ofPattern("yyyy {") }
    }

    @Test
    fun countDownAndUpTickOneSecondApart() = runTest {
        // The first value comes at once and each later one comes a second after the one before, so
        // 3, 2, 1 and 0 take 3000 virtual milliseconds.
        assertEquals(listOf(3.seconds, 2.seconds, 1.seconds, 0.seconds), countDownFlow(3.seconds).take(4).toList())
        assertEquals(3000L, currentTime)
        // Counting up starts at 0 with no delay, so three values add two more seconds and bring
        // the total to 5000.
        assertEquals(listOf(0.seconds, 1.seconds, 2.seconds), countUpFlow().take(3).toList())
        assertEquals(5000L, currentTime)
    }
}
