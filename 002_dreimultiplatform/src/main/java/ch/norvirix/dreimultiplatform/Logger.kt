package ch.norvirix.dreimultiplatform

import co.touchlab.kermit.CommonLogger
import co.touchlab.kermit.Kermit

/**
 * Builds a new logger on every call; no instance is shared.
 */
fun kermit() = Kermit(CommonLogger())
