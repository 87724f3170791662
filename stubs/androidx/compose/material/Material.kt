/*
 * Stand-in for androidx.compose.material (Compose Material isn't served): the theme, text, icon,
 * surface, card, button, switch, progress, divider, scaffold, app bar and snackbar calls the app
 * makes, drawn with compose-foundation. Only the members the app calls are here.
 */
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
class Colors(
    val primary: Color, val primaryVariant: Color, val secondary: Color, val secondaryVariant: Color,
    val background: Color, val surface: Color, val error: Color, val onPrimary: Color, val onSecondary: Color,
    val onBackground: Color, val onSurface: Color, val onError: Color, val isLight: Boolean
)

fun lightColors(
    primary: Color = Color(0xFF6200EE), primaryVariant: Color = Color(0xFF3700B3), secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = Color(0xFF018786), background: Color = Color.White, surface: Color = Color.White,
    error: Color = Color(0xFFB00020), onPrimary: Color = Color.White, onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black, onSurface: Color = Color.Black, onError: Color = Color.White
): Colors = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, true)

fun darkColors(
    primary: Color = Color(0xFFBB86FC), primaryVariant: Color = Color(0xFF3700B3), secondary: Color = Color(0xFF03DAC6),
    secondaryVariant: Color = secondary, background: Color = Color(0xFF121212), surface: Color = Color(0xFF121212),
    error: Color = Color(0xFFCF6679), onPrimary: Color = Color.Black, onSecondary: Color = Color.Black,
    onBackground: Color = Color.White, onSurface: Color = Color.White, onError: Color = Color.Black
): Colors = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, false)

@Immutable
class Typography(
    defaultFontFamily: FontFamily = FontFamily.Default,
    h1: TextStyle = TextStyle(fontSize = 96.sp), h2: TextStyle = TextStyle(fontSize = 60.sp), h3: TextStyle = TextStyle(fontSize = 48.sp),
    h4: TextStyle = TextStyle(fontSize = 34.sp), h5: TextStyle = TextStyle(fontSize = 24.sp), h6: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
    subtitle1: TextStyle = TextStyle(fontSize = 16.sp), subtitle2: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    body1: TextStyle = TextStyle(fontSize = 16.sp), body2: TextStyle = TextStyle(fontSize = 14.sp),
    button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium), caption: TextStyle = TextStyle(fontSize = 12.sp),
    overline: TextStyle = TextStyle(fontSize = 10.sp)
) {
    private fun TextStyle.withFamily(family: FontFamily) = if (fontFamily != null) this else copy(fontFamily = family)
    val h1 = h1.withFamily(defaultFontFamily); val h2 = h2.withFamily(defaultFontFamily); val h3 = h3.withFamily(defaultFontFamily)
    val h4 = h4.withFamily(defaultFontFamily); val h5 = h5.withFamily(defaultFontFamily); val h6 = h6.withFamily(defaultFontFamily)
    val subtitle1 = subtitle1.withFamily(defaultFontFamily); val subtitle2 = subtitle2.withFamily(defaultFontFamily)
    val body1 = body1.withFamily(defaultFontFamily); val body2 = body2.withFamily(defaultFontFamily)
    val button = button.withFamily(defaultFontFamily); val caption = caption.withFamily(defaultFontFamily)
    val overline = overline.withFamily(defaultFontFamily)
}

@Immutable
class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(0.dp)
)

private val LocalColors = staticCompositionLocalOf { lightColors() }
private val LocalTypography = staticCompositionLocalOf { Typography() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }
val LocalContentColor = compositionLocalOf { Color.Black }
val LocalContentAlpha = compositionLocalOf { 1f }

object MaterialTheme {
    val colors: Colors @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: Typography @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: Shapes @Composable @ReadOnlyComposable get() = LocalShapes.current
}

/**
 * Only colors, typography, shapes and the content color are provided. Material's MaterialTheme
 * also provides typography.body1 as the current text style. Here, a Text given no style falls back
 * to TextStyle.Default.
 */
@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalColors provides colors, LocalTypography provides typography, LocalShapes provides shapes,
        LocalContentColor provides colors.onSurface, content = content
    )
}

/**
 * These values are fixed here. Material's ContentAlpha picks these or lower ones (0.87 for high,
 * 0.60 for medium), depending on whether the theme is light and how bright the content color is.
 */
object ContentAlpha {
    val high: Float @Composable get() = 1f
    val medium: Float @Composable get() = 0.74f
    val disabled: Float @Composable get() = 0.38f
}

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default
) {
    val textColor = if (color != Color.Unspecified) color else style.color.takeOrElse(LocalContentColor.current.copy(alpha = LocalContentAlpha.current))
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(TextStyle(color = textColor, fontWeight = fontWeight, textAlign = textAlign ?: TextAlign.Unspecified)),
        overflow = overflow,
        maxLines = maxLines
    )
}

@Composable
fun Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = TextStyle.Default
) {
    val textColor = if (color != Color.Unspecified) color else style.color.takeOrElse(LocalContentColor.current.copy(alpha = LocalContentAlpha.current))
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(TextStyle(color = textColor, textAlign = textAlign ?: TextAlign.Unspecified))
    )
}

private fun Color.takeOrElse(other: Color) = if (this != Color.Unspecified) this else other

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val described = if (contentDescription != null) Modifier.semantics { this.contentDescription = contentDescription } else Modifier
    Box(
        modifier.then(described).size(24.dp)
            .paint(painter, colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint))
    )
}

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    Box(
        modifier.size(48.dp).clip(CircleShape).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) { content() }
}

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = LocalContentColor.current,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    val bordered = if (border != null) Modifier.border(border, shape) else Modifier
    // elevation is ignored, so Surface and Card draw no shadow here, unlike Material.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Box(modifier.then(bordered).background(color, shape).clip(shape), propagateMinConstraints = true) { content() }
    }
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = LocalContentColor.current,
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit
) = Surface(modifier, shape, backgroundColor, contentColor, border, elevation, content)

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.primary, strokeWidth: Dp = 4.dp) {
    // A fixed three-quarter arc starting at the top is drawn. Material's indeterminate indicator
    // animates its rotation and sweep.
    Canvas(modifier.size(40.dp)) {
        drawArc(color, -90f, 270f, false, style = Stroke(strokeWidth.toPx()))
    }
}

@Composable
fun Divider(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f), thickness: Dp = 1.dp, startIndent: Dp = 0.dp) {
    Box(modifier.padding(start = startIndent).fillMaxWidth().height(thickness).background(color))
}

/** Shadow depths of a button; the stand-in draws no shadow. */
interface ButtonElevation

interface ButtonColors {
    @Composable fun backgroundColor(enabled: Boolean): State<Color>
    @Composable fun contentColor(enabled: Boolean): State<Color>
}

private class DefaultButtonColors(
    private val background: Color, private val content: Color,
    private val disabledBackground: Color, private val disabledContent: Color
) : ButtonColors {
    @Composable override fun backgroundColor(enabled: Boolean) = rememberUpdatedState(if (enabled) background else disabledBackground)
    @Composable override fun contentColor(enabled: Boolean) = rememberUpdatedState(if (enabled) content else disabledContent)
}

object ButtonDefaults {
    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = DefaultButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    @Composable
    fun textButtonColors(
        backgroundColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colors.primary,
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = DefaultButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor)
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    val bordered = if (border != null) Modifier.border(border, shape) else Modifier
    // elevation is unused and no minimum size or text style is set. Material's Button draws a
    // shadow, keeps at least 64 by 36 dp, and styles its text with typography.button.
    CompositionLocalProvider(LocalContentColor provides colors.contentColor(enabled).value) {
        Row(
            modifier.then(bordered).background(colors.backgroundColor(enabled).value, shape).clip(shape)
                .clickable(enabled = enabled, onClick = onClick).padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * This uses Button's 16 dp horizontal ContentPadding, whereas Material's TextButton pads 8 dp
 * horizontally.
 */
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    content: @Composable RowScope.() -> Unit
) = Button(onClick, modifier, enabled, colors = colors, content = content)

interface SwitchColors {
    @Composable fun thumbColor(enabled: Boolean, checked: Boolean): State<Color>
    @Composable fun trackColor(enabled: Boolean, checked: Boolean): State<Color>
}

private class DefaultSwitchColors(private val thumb: List<Color>, private val track: List<Color>) : SwitchColors {
    private fun pick(list: List<Color>, enabled: Boolean, checked: Boolean) = list[(if (enabled) 0 else 2) + (if (checked) 0 else 1)]
    @Composable override fun thumbColor(enabled: Boolean, checked: Boolean) = rememberUpdatedState(pick(thumb, enabled, checked))
    @Composable override fun trackColor(enabled: Boolean, checked: Boolean) = rememberUpdatedState(pick(track, enabled, checked))
}

object SwitchDefaults {
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.secondaryVariant,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
        uncheckedTrackAlpha: Float = 0.38f,
        disabledCheckedThumbColor: Color = checkedThumbColor.copy(alpha = ContentAlpha.disabled),
        disabledCheckedTrackColor: Color = checkedTrackColor.copy(alpha = ContentAlpha.disabled),
        disabledUncheckedThumbColor: Color = uncheckedThumbColor.copy(alpha = ContentAlpha.disabled),
        disabledUncheckedTrackColor: Color = uncheckedTrackColor.copy(alpha = ContentAlpha.disabled)
    ): SwitchColors = DefaultSwitchColors(
        listOf(checkedThumbColor, uncheckedThumbColor, disabledCheckedThumbColor, disabledUncheckedThumbColor),
        listOf(
            checkedTrackColor.copy(alpha = checkedTrackAlpha), uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha),
            disabledCheckedTrackColor.copy(alpha = checkedTrackAlpha), disabledUncheckedTrackColor.copy(alpha = uncheckedTrackAlpha)
        )
    )
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors()
) {
    val toggle = if (onCheckedChange != null) Modifier.toggleable(checked, enabled = enabled, onValueChange = onCheckedChange) else Modifier
    // The thumb jumps between the ends of the track with no animation or shadow, whereas
    // Material's Switch slides it.
    Box(
        modifier.then(toggle).width(36.dp).height(20.dp).background(colors.trackColor(enabled, checked).value, CircleShape),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart
    ) {
        Box(Modifier.size(20.dp).background(colors.thumbColor(enabled, checked).value, CircleShape))
    }
}

enum class SnackbarDuration { Short, Long, Indefinite }

enum class SnackbarResult { Dismissed, ActionPerformed }

interface SnackbarData {
    val message: String
    val actionLabel: String?
    val duration: SnackbarDuration
    fun performAction()
    fun dismiss()
}

class SnackbarHostState {
    private val current = mutableStateOf<SnackbarData?>(null)
    val currentSnackbarData: SnackbarData? get() = current.value

    /**
     * A second call replaces the shown data without queuing, so the first call stays suspended. A
     * cancelled call leaves its data shown. Material's SnackbarHostState makes calls wait their
     * turn behind a mutex and clears the data when a call ends.
     */
    suspend fun showSnackbar(message: String, actionLabel: String? = null, duration: SnackbarDuration = SnackbarDuration.Short): SnackbarResult =
        kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            current.value = object : SnackbarData {
                override val message = message
                override val actionLabel = actionLabel
                override val duration = duration
                override fun performAction() = finish(SnackbarResult.ActionPerformed)
                override fun dismiss() = finish(SnackbarResult.Dismissed)
                private fun finish(result: SnackbarResult) {
                    current.value = null
                    if (continuation.isActive) continuation.resume(result) {}
                }
            }
        }
}

@Composable
fun SnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier, snackbar: @Composable (SnackbarData) -> Unit) {
    // Nothing here dismisses the snackbar once its duration passes, so Short and Long stay until
    // performAction or dismiss is called. Material's SnackbarHost dismisses them after a timeout.
    Box(modifier) { hostState.currentSnackbarData?.let { snackbar(it) } }
}

@Composable
fun Snackbar(
    modifier: Modifier = Modifier,
    action: @Composable (() -> Unit)? = null,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = Color(0xFF323232),
    contentColor: Color = Color.White,
    elevation: Dp = 6.dp,
    content: @Composable () -> Unit
) {
    Surface(modifier.padding(8.dp), shape, backgroundColor, contentColor, elevation = elevation) {
        if (actionOnNewLine) {
            Column(Modifier.padding(16.dp)) {
                content()
                if (action != null) Box(Modifier.align(Alignment.End)) { action() }
            }
        } else {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { content() }
                if (action != null) action()
            }
        }
    }
}

class ScaffoldState(val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }): ScaffoldState =
    remember { ScaffoldState(snackbarHostState) }

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) { data -> Snackbar { Text(data.message) } } },
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = LocalContentColor.current,
    content: @Composable (PaddingValues) -> Unit
) {
    Surface(modifier, color = backgroundColor, contentColor = contentColor) {
        Column {
            topBar()
            Box(Modifier.weight(1f)) {
                content(PaddingValues(0.dp))
                Box(Modifier.align(Alignment.BottomCenter)) { snackbarHost(scaffoldState.snackbarHostState) }
            }
            bottomBar()
        }
    }
}

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    elevation: Dp = 4.dp
) {
    // The title gets no h6 text style and the actions no medium content alpha; Material's
    // TopAppBar provides both.
    Surface(modifier, color = backgroundColor, contentColor = contentColor, elevation = elevation) {
        Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            if (navigationIcon != null) navigationIcon() else Spacer(Modifier.width(16.dp))
            Box(Modifier.weight(1f)) { title() }
            actions()
        }
    }
}
