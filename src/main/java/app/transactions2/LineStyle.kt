/*
 * Lists two line layouts, each paired with the lowercase string in value.
 */
package app.transactions2

enum class LineStyle(val value: String) {
    SINGLE_LINE("single_line"),
    MULTI_LINE("multi_line")
}
