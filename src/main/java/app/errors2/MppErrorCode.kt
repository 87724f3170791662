/*
 * Each constant's value equals its own name; ErrorRouter compares these strings with exception
 * codes.
 */
package app.errors2

enum class MppErrorCode(val value: String) {
    MPP001("MPP001"),
    MPP002("MPP002"),
    MPP003("MPP003"),
    MPP004("MPP004"),
    MPP005("MPP005"),
    MPP006("MPP006"),
    MPP007("MPP007"),
    MPP008("MPP008"),
    MPP009("MPP009")
}
