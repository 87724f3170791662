/*
 * Renders one Material Text as a ComposeItem from a resource id, a plain String or an
 * AnnotatedString. Each constructor fills at most one private text field, and toCompose checks
 * them to choose the source while applying shared typography, padding, color and alignment.
 */
package compose.item

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.di.resources.Colors2
import app.di.resources.ResIds
import androidx.compose.material.Text
import ui.compose.DpInsets
import ui.compose.TextType
import ui.compose.typography

class TextItem(
  private val resId: Int = ResIds.defaultText,
  private val style: TextType = TextType.H6,
  private val padding: DpInsets = DpInsets(),
  private val colorRes: Int = Colors2.defaultTextColor,
  private val textAlign: TextAlign = TextAlign.Start,
  private val fontWeight: FontWeight? = null
) : ComposeItem {
  /**
   * Set only by the String constructor; when null, the plain branch shows the string resource
   * resId instead.
   */
  private var text: String? = null
  /**
   * Set only by the AnnotatedString constructor; when non-null it wins over both text and resId.
   */
  private var annotatedText: AnnotatedString? = null

  constructor(
    text: String,
    style: TextType = TextType.H6,
    padding: DpInsets = DpInsets(),
    colorRes: Int = Colors2.defaultTextColor,
    textAlign: TextAlign = TextAlign.Start
  ) : this(
    style = style,
    padding = padding,
    colorRes = colorRes,
    textAlign = textAlign
  ) { this.text = text }

  constructor(
    string: AnnotatedString,
    style: TextType = TextType.H6,
    padding: DpInsets = DpInsets(),
    colorRes: Int = Colors2.defaultTextColor,
    textAlign: TextAlign = TextAlign.Start
  ) : this(
    style = style,
    padding = padding,
    colorRes = colorRes,
    textAlign = textAlign
  ) { this.annotatedText = string }

  /**
   * Only the plain branch passes fontWeight, and only the primary constructor can set it, so the
   * String and AnnotatedString constructors always render with a null fontWeight.
   */
  @Composable
  override fun toCompose(modifier: Modifier) = when (annotatedText) {
    // For example, text "Hi" shows "Hi" without reading resId, while the primary constructor
    // leaves text null, so resId is resolved.
    null -> Text(
      text = stringOrResource(text, resId),
      style = style.typography(),
      modifier = modifier.padding(
        start = padding.start,
        top = padding.top,
        end = padding.end,
        bottom = padding.bottom,
      ),
      color = colorResource(colorRes),
      textAlign = textAlign,
      fontWeight = fontWeight
    )
    else -> Text(
      text = annotatedText!!,
      style = style.typography(),
      modifier = modifier.padding(
        start = padding.start,
        top = padding.top,
        end = padding.end,
        bottom = padding.bottom,
      ),
      color = colorResource(colorRes),
      textAlign = textAlign,
    )
  }
}
