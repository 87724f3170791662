/*
 * The sealed root for UI states; IdleState and LoadingState extend it.
 */
package app.ui

sealed class UiState
