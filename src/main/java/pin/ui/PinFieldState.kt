/*
 * Holds PIN field state: a focus requester, the entered text starting empty and isTypePassword
 * starting true. Both are MutableState, so Compose readers recompose when they change.
 */
package pin.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

class PinFieldState(
    val focusRequester: FocusRequester = FocusRequester(),
    val pinText: MutableState<String> = mutableStateOf(""),
    val isTypePassword: MutableState<Boolean> = mutableStateOf(true)
)
