/*
 * One shared UiState instance that carries no fields of its own.
 */
package app.ui

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object DefaultStateObject : UiState()
