/*
 * A second fieldless UiState singleton, told apart from DefaultStateObject by type and identity.
 */
package app.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object DefaultStateObjectB : UiState()
