/*
 * Enumerates three named environment constants with no attached values or behavior.
 */
package app.network4

enum class Environment2 {
    NOVA,
    PASSPORT,
    MARVEL
}
