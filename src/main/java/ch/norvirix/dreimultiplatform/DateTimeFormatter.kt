/*
 * Wraps a java.time formatter so that kotlinx.datetime values can be formatted and parsed. Each
 * call converts the Kotlin value to its java.time counterpart, hands it to the wrapped formatter,
 * and converts any parsed result back to the Kotlin type. Instances come from an existing
 * formatter or from ofPattern.
 */
package ch.norvirix.dreimultiplatform

import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toKotlinLocalTime

/**
 * java.time exists only from API 26, so every method here needs it.
 */
@RequiresApi(Build.VERSION_CODES.O)
class DateTimeFormatter(
    private val formatter: java.time.format.DateTimeFormatter
) {
    fun format(date: LocalDate): String {
        return formatter.format(date.toJavaLocalDate())
    }

    fun format(date: LocalDateTime): String {
        return formatter.format(date.toJavaLocalDateTime())
    }

    /**
     * Throws DateTimeParseException when the text does not match the pattern or lacks a date or
     * time field.
     */
    fun parse(date: String): LocalDateTime {
        return java.time.LocalDateTime.parse(date, formatter).toKotlinLocalDateTime()
    }

    fun parseDate(date: String): LocalDate {
        return java.time.LocalDate.parse(date, formatter).toKotlinLocalDate()
    }

    fun parseTime(date: String): LocalTime {
        return java.time.LocalTime.parse(date, formatter).toKotlinLocalTime()
    }

    companion object {
        /**
         * An invalid pattern makes ofPattern throw IllegalArgumentException.
         */
        fun ofPattern(pattern: String): DateTimeFormatter {
            return DateTimeFormatter(java.time.format.DateTimeFormatter.ofPattern(pattern))
        }
    }
}
