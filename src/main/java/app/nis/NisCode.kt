/*
 * Three code constants, each with a value string equal to its constant name.
 */
package app.nis

enum class NisCode(val value: String) {
    NIS001(value = "NIS001"),
    NIS002(value = "NIS002"),
    NIS003(value = "NIS003"),
}
