/*
 * Maps true to 1 and false to 0 for numeric use.
 */
package app.util

internal fun Boolean.toInt(): Int {
    return if (this) 1 else 0;
}
