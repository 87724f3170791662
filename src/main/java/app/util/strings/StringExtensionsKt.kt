/*
 * Gives a non-null string, replacing null with an empty one.
 */
package app.util.strings

fun String?.toNotNull() = this ?: ""
