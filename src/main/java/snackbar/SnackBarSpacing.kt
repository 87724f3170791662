/*
 * Padding sizes shared by the snackbar layouts and their icon gaps.
 */
package snackbar

import androidx.compose.ui.unit.dp

object SnackBarSpacing
{
  val wideSpacing = 12.dp
  val narrowSpacing = 6.dp
}
