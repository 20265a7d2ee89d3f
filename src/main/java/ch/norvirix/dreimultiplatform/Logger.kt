/*
 * Supplies a Kermit logger that writes through CommonWriter.
 */
package ch.norvirix.dreimultiplatform

import co.touchlab.kermit.CommonWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.loggerConfigInit

/**
 * Each call builds a new Logger and config.
 */
fun kermit() = Logger(loggerConfigInit(CommonWriter()))
