package ui.extensions

import androidx.annotation.StringRes
import androidx.compose.ui.text.AnnotatedString
import app.errors6.ErrorDictionary

/** The dictionary's content under [key] as Compose text, or the [fallback] string while the dictionary lacks it. */
fun ErrorDictionary.buildAnnotatedString(key: String, @StringRes fallback: Int): AnnotatedString =
    AnnotatedString(getContentWithFallback(key, fallback))
