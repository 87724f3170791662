/*
 * A sealed type with two states, Loaded or Empty, so a when over it needs no else branch.
 */
package app.theme

sealed class UiState {

    object Loaded : UiState()
    object Empty : UiState()

}
