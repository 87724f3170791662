/*
 * The idle UI state, a singleton that carries no data.
 */
package app.ui

object IdleState : UiState()
