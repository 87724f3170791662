package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Hands a result back to the screen below this one: it is kept under the key in that back stack
 * entry's saved state, where the screen reads it when it shows again.
 */
fun <T> Fragment.setNavigationResult(result: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
