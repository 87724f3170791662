/*
 * The loading UI state, a singleton that carries no data.
 */
package app.ui

object LoadingState : UiState()
