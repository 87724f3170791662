/*
 * Bundles optional title and description text with CTA and dismiss callbacks.
 */
package app.zalrono

import app.text.SpannableBuilder

data class DmmStartOnboardingUiModel(
    val title: SpannableBuilder?,
    val description: SpannableBuilder?,
    val onCtaClick: () -> Unit,
    val onDismiss: () -> Unit
)
