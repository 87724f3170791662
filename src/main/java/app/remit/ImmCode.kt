/*
 * Codes, each paired with the string it stands for in data.
 */
package app.remit

enum class ImmCode(val value: String) {
    IMM001("IMM001"),
    IMM002("IMM002"),
    IMM003("IMM003"),
    IMM004("IMM004"),
    IMM005("IMM005"),
    IMM007("IMM007"),
    IMM008("IMM008"),
    IMM010("IMM010"),
    IMM011("IMM011"),
    /**
     * Names and values differ here: IMM012_OLD carries "IMM012" while IMM012 carries "IMM012_NEW",
     * so matching must go by value, not by name.
     */
    IMM012_OLD("IMM012"),
    IMM012("IMM012_NEW"),
    IMM013("IMM013"),
    IMM014("IMM014"),
    IMM016("IMM016"),
    IMM018("IMM018"),
    IMM019("IMM019"),
}
