/*
 * Screen actions the onboarding presenter triggers: paging and sign-in.
 */
package app.factory.limits

import app.ui2.BaseView

interface OnboardingView : BaseView {
    fun scrollToPage(position: Int)
    fun navigateToSignIn()
}
