package compose.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Returns s, or the string resource resId when s is null.
@Composable
  fun stringOrResource(s: String?, resId: Int = 0) =  s ?: stringResource(resId)
