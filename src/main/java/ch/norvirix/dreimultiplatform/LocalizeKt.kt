@file:JvmName("LocalizeKt")

package ch.norvirix.dreimultiplatform

import android.content.Context

/**
 * Looks up the string resource by name at runtime. An unknown name resolves to id 0, and getString
 * then throws.
 */
fun Context.getString(identifier: String): String {
    val resourceId = stringId(identifier)
    return resources.getString(resourceId)
}

private fun Context.stringId(identifier: String): Int {
    return resources.getIdentifier(identifier, "string", packageName)
}

fun Context.getString(identifier: String, vararg args: Any): String {
    val stringId = stringId(identifier)
    return resources.getString(stringId, *args)
}
