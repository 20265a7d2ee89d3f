/*
 * Looks up string resources by name via getIdentifier in this package; an unknown name yields id
 * 0, which getString rejects with NotFoundException.
 */
@file:JvmName("LocalizeKt")

package ch.norvirix.dreimultiplatform

import android.content.Context

fun Context.getString(identifier: String): String {
    return resources.getString(stringId(identifier))
}

private fun Context.stringId(identifier: String): Int {
    return resources.getIdentifier(identifier, "string", packageName)
}

fun Context.getString(identifier: String, vararg args: Any): String {
    return resources.getString(stringId(identifier), *args)
}
