/*
 * Renders a four-field PIN entry row with a header, a show/hide toggle and an optional error line
 * below. toCompose keeps four remembered PinFieldState holders and passes them to addPins, which
 * draws one single-character field per holder through pinContent. Every accepted edit rebuilds the
 * public pin string by joining all fields in order. The shared showError state is set only by
 * showErrorState() and is cleared by any accepted edit; while set, the header and underlines use
 * the error color and addError shows and announces the message.
 */
package pin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.di.resources.Colors
import app.di.resources.Drawables
import app.di.resources.ResIds
import compose.item.ComposeItem
import compose.item.TextItem
import ui.compose.DpInsets
import ui.compose.TextType
import ui.extensions.announceStringRes
import ui.extensions.announceText

/**
 * pinHeader is shown as an empty header when null; pinErrorText falls back to a default string
 * resource when null or empty.
 */
class PinItem(
    private val pinHeader: String?,
    private val pinErrorText: String?,
) : ComposeItem {

    /**
     * Plain property, not Compose state, so changing it never triggers recomposition; it starts
     * empty and holds the digits of fields 0 to 3 concatenated, for example "4" and "" and "9" and
     * "" gives "49".
     */
    var pin = ""
        private set

    /**
     * Created with the item rather than remembered, so it lives as long as this PinItem instance;
     * toCompose reads it, so writes from showErrorState() recompose the row.
     */
    private val showError = mutableStateOf(false)

    @Composable
    private fun addError() {
        // The same string serves as the visible caption, the announced text and the row's
        // stateDescription.
        val errorTextForSemantics = pinErrorText.takeUnless { it.isNullOrEmpty() } ?: stringResource(ResIds.defaultPinError)
        val context = LocalContext.current
        // Keyed on the message, so it is announced once when the error row enters composition and
        // again only if the text changes.
        LaunchedEffect(errorTextForSemantics) {
            context.announceText(errorTextForSemantics)
        }
        // Descendants are merged so accessibility services treat icon and caption as one node
        // described by the error text.
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) { stateDescription = errorTextForSemantics },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Decorative icon with no content description; the meaning is carried by the row's
            // stateDescription.
            Image(
                painter = painterResource(Drawables.errorIcon),
                contentDescription = null,
            )
            // The caption's own semantics are cleared so the message is not read a second time
            // besides the merged stateDescription.
            TextItem(
                text = errorTextForSemantics,
                style = TextType.CAPTION,
                padding = DpInsets(start = PinFieldDimens.smallSpacing),
                colorRes = Colors.error,
            ).toCompose(modifier = Modifier.clearAndSetSemantics { })
        }
    }

    @Composable
    private fun addPins(pinFields: List<PinFieldState>, hasError: Boolean) {
        // Edits longer than one character are dropped whole, so pasting "12" changes nothing.
        // Focus then moves with a clamp: typing in field 1 focuses field 2, typing in field 3
        // stays on field 3, and clearing field 0 stays on field 0.
        pinFields.forEachIndexed { index, pinFieldState ->
            pinContent(
                text = pinFieldState.pinText.value,
                focusRequester = pinFieldState.focusRequester,
                isTypePassword = pinFieldState.isTypePassword.value,
                hasError = hasError,
                onValueChange = { new ->
                    if (new.length > 1) return@pinContent
                    showError.value = false
                    pinFieldState.pinText.value = new
                    pin = pinFields.joinToString(separator = "") { it.pinText.value }
                    // Typing a digit moves to the next field, deleting one moves back
                    if (new.isNotEmpty()) pinFields[(index + 1).coerceAtMost(pinFields.lastIndex)]
                        .focusRequester.requestFocus()
                    else pinFields[(index - 1).coerceAtLeast(0)]
                        .focusRequester.requestFocus()
                },
            )
            // Added after every field, the last one included, which also spaces the final field
            // from the toggle button.
            Spacer(modifier = Modifier.padding(PinFieldDimens.smallSpacing))
        }
    }

    @Composable
    private fun pinContent(
        text: String,
        focusRequester: FocusRequester,
        isTypePassword: Boolean,
        hasError: Boolean,
        onValueChange: (String) -> Unit,
    ) {
        // Underline color priority is error first, then filled when the field holds exactly one
        // character, else empty.
        val colorText = colorResource(
            id = if (hasError) Colors.error else if (text.length == 1) Colors.underlineFilled else Colors.underlineEmpty,
        )
        val focusManager = LocalFocusManager.current

        // Uses the NumberPassword keyboard, and any IME action clears focus, closing input without
        // submitting anything.
        BasicTextField(
            modifier = Modifier
                .width(PinFieldDimens.fieldHeight)
                .focusRequester(focusRequester)
                .drawBehind {
                    // Draws the underline along the bottom edge across the full field width, using
                    // the color chosen above.
                    drawLine(
                        color = colorText,
                        start = Offset(x = 0f, y = size.height),
                        end = Offset(
                            x = size.width,
                            y = size.height,
                        ),
                        strokeWidth = PinFieldDimens.borderWidth.toPx(),
                    )
                },
            value = text,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = colorResource(Colors.pinText),
                fontSize = PinFieldDimens.textSize,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Default,
            ),
            keyboardActions = KeyboardActions(
                onAny = { focusManager.clearFocus() },
            ),
            singleLine = true,
            // The digit is shown in plain text only while the pin is revealed
            visualTransformation = if (isTypePassword) VisualTransformation.None else PasswordVisualTransformation(),
            cursorBrush = SolidColor(colorResource(Colors.pinText)),
        )
    }

    @Composable
    override fun toCompose(
        modifier: Modifier,
    ) {
        // Saveable so the reveal choice survives configuration changes, unlike the digits held in
        // the remembered field states.
        var showPin by rememberSaveable { mutableStateOf(false) }
        val showErrorState by showError
        // The list is rebuilt on each composition, but each remember call keeps its PinFieldState
        // at its call position, so digits and focus requesters persist.
        val pinFields = listOf(
            remember { PinFieldState() },
            remember { PinFieldState() },
            remember { PinFieldState() },
            remember { PinFieldState() },
        )
        val focusManager = LocalFocusManager.current
        val context = LocalContext.current

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(PinFieldDimens.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the header color differs between the two branches.
            val title = if (showErrorState) TextItem(
                text = pinHeader.orEmpty(),
                style = TextType.SUBTITLE2,
                colorRes = Colors.error,
            )
            else TextItem(
                text = pinHeader.orEmpty(),
                style = TextType.SUBTITLE2,
            )
            title.compose()

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                addPins(pinFields, showErrorState)
                // Icon and description are both picked from showPin, so they always describe the
                // current reveal state.
                val imageRes = if (showPin) Drawables.pinVisibleIcon else Drawables.pinHiddenIcon
                val contentDescriptionRes = if (showPin) ResIds.pinVisibleDescription else ResIds.pinHiddenDescription
                // Copies the toggle into every field; a true value shows the digit in plain text.
                pinFields.forEach { it.isTypePassword.value = showPin }
                IconButton(
                    onClick = {
                        showPin = !showPin

                        if (showPin) {
                            // Focus is cleared on reveal so the keyboard closes while the digits
                            // are visible.
                            focusManager.clearFocus()

                            // Digits are separated so accessibility services read them one by one
                            val announceMsg = pin.chunked(1).joinToString(" ")
                            // For pin "1234" the message is formatted with "1 2 3 4"; with no
                            // digits entered it gets an empty argument.
                            context.announceText(context.getString(ResIds.pinShownAnnouncement, announceMsg))
                        } else {
                            // Hiding only announces a fixed string resource and does not change
                            // focus.
                            context.announceStringRes(ResIds.pinHiddenAnnouncement)
                        }
                    },
                ) {
                    Image(
                        painter = painterResource(id = imageRes),
                        contentDescription = stringResource(id = contentDescriptionRes),
                    )
                }
            }

            // The error row is placed below the fields and leaves composition, cancelling its
            // LaunchedEffect, once any accepted edit clears showError.
            if (showErrorState) addError()
        }
    }

    /**
     * Leaves the entered digits in place; the flag is reset by the next accepted keystroke in any
     * field.
     */
    fun showErrorState() {
        showError.value = true
    }
}
