/*
 * Bundles a confirmation config with its call-to-action and close handlers for data binding.
 */
package app.onboarding

class OnBoardingConfirmationParams(val config: OnBoardingConfirmationConfig, val onCtaClick: () -> Unit, val onCloseClick: () -> Unit)
