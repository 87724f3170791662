/*
 * Keeps the latest snackbar request and draws it with Compose. show() stores a SnackBarState and
 * bumps updateCounter. Content() then picks a layout by the state's subtype: text with an optional
 * action button, or text with an optional leading icon. Both layouts share the same background
 * colour, padding and text styling. The state field is a plain var, so the counter flow is the
 * only observable sign that a new snackbar was requested.
 */
package snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.log.Logger2
import app.di.resources.Colors2
import compose.item.ImageItem
import compose.item.TextItem
import kotlinx.coroutines.flow.MutableStateFlow
import ui.compose.TextType

class SnackBarInfo
{
  // Null until show() is first called; Content() only logs while it stays null.
  private var state: SnackBarState? = null
  // A counter is used because a MutableStateFlow drops a value equal to the current one. A fresh
  // number makes every show() emit, even for the same state object.
  val updateCounter = MutableStateFlow(0)

  @Composable
  private fun addText(text: AnnotatedString?, @StringRes textRes: Int)
  {
    // Non-null annotated text takes precedence over the string resource.
    if (text != null) TextItem(text, TextType.CAPTION, colorRes = Colors2.snackBarText).compose()
    else              TextItem(textRes,  TextType.CAPTION, colorRes = Colors2.snackBarText).compose()
  }

  @Composable
  private fun singleOrMultiLine(state: SnackBarState.ActionState)
  {
    // The action goes on its own line when its label has more than one word
    val   multiLine = state.actionTextRes != 0 && stringResource(state.actionTextRes).split(" ").size > 1
    val   modifier  = Modifier.padding(SnackBarSpacing.wideSpacing)
    val   color     = colorResource(Colors2.snackBarBackground)
    // Null when there is no action label, so Snackbar draws no action slot.
    val   action    = createActionContent(state.actionIcon, state.actionTextRes, state.onAction)
    Snackbar(modifier, action, actionOnNewLine = multiLine, backgroundColor = color) {
      addText(state.text, state.textRes)
    }
  }

  @Composable
  private fun status(state: SnackBarState.IconTextState)
  {
    val   modifier  = Modifier.padding(SnackBarSpacing.wideSpacing)
    val   color     = colorResource(Colors2.snackBarBackground)
    Snackbar(modifier, backgroundColor = color) {
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // A zero id means no icon, and the text alone fills the row.
        if (state.startIconRes != 0) {
          ImageItem(state.startIconRes, colorRes = Colors2.snackBarText)
            .toCompose(modifier = Modifier.padding(end = SnackBarSpacing.wideSpacing))
        }
        addText(state.text, state.textRes)
      }
    }
  }

  private fun createActionContent(
    @DrawableRes actionIcon: Int,
    @StringRes actionTextRes: Int,
    onAction: () -> Unit): (@Composable () -> Unit)?
  {
    // The label id gates the whole button, so an icon without a label produces no action. The
    // lambda is only built here and is composed later inside Snackbar.
    return if (actionTextRes != 0) {
      val action: @Composable (() -> Unit) = {
        TextButton(onAction,
          colors = ButtonDefaults.textButtonColors(contentColor = colorResource(Colors2.snackBarAction))) {
          if (actionIcon != 0) {
            ImageItem(actionIcon, colorRes = Colors2.snackBarAction)
              .toCompose(modifier = Modifier.padding(end = SnackBarSpacing.narrowSpacing))
          }
          TextItem(actionTextRes, TextType.CAPTION, colorRes = Colors2.snackBarAction, fontWeight = FontWeight.Bold).compose()
        }
      }
      action
    } else null
  }

  @Composable
  fun Content()
  {
    // Copying into a local val lets the mutable property be smart-cast in each branch.
    when (val curState = state) {
      is SnackBarState.ActionState     -> singleOrMultiLine(curState)
      is SnackBarState.IconTextState   -> status(curState)
      else                            -> Logger2.d("Invalid SnackBar State")
    }
  }

  fun show(snackState: SnackBarState)
  {
    state = snackState
    updateCounter.value = updateCounter.value + 1
  }
}
