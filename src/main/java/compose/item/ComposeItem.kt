/*
 * Defines a renderable element, and compose() renders it with an empty Modifier.
 */
package compose.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface ComposeItem {

  @Composable
  fun toCompose(modifier: Modifier)

  @Composable
  fun compose() {
    toCompose(Modifier)
  }
}
