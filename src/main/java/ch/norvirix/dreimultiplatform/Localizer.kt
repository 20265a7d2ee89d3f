/*
 * Implements Localize over an Android Context, treating each key as a string resource name.
 */
package ch.norvirix.dreimultiplatform

import android.content.Context

class Localizer(private val context: Context) : Localize {
    override fun localize(string: String): String = context.getString(string)
    override fun localize(string: String, vararg args: Any): String = context.getString(string, *args)
}
