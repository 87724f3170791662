/*
 * Supplies hard-coded onboarding dialog configurations for the More area. A private list of nine
 * tiles varies the indicator shape, the light/dark image pair, the CTA text and the target view
 * id. createTourPage wraps one randomly picked tile in a TOUR dialog. createEnrollPage builds a
 * fixed two-page enrol flow with a randomly picked DialogStyle. Because both builders call
 * random(), repeated calls can return different layouts.
 */
package app.more

import app.onboarding.DialogStyle
import app.onboarding.IndicatorShape
import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingContent
import com.mivaria.banking.R

object OnboardingContent {

    /**
     * All nine tiles share the same header and description and differ only in type, images,
     * ctaText and targetViewId. Omitted fields take the constructor's default values. For example,
     * scenario 3 sets RECTANGLE with no images and no CTA, and targets the profile settings
     * container.
     */
    private val tiles = listOf(
        // scenario 1
        OnBoardingContent(
            imageUrlLight = "https://assets.example/chat_beta.svg",
            imageUrlDark = "https://assets.example/chat_beta_darkmode.svg",
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            ctaText = "View feature",
            targetViewId = R.id.move_money_graph
        ),
        // scenario 2
        OnBoardingContent(
            type = IndicatorShape.CIRCLE,
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            ctaText = "View feature",
            targetViewId = R.id.home_graph
        ),
        // scenario 3 - no image
        OnBoardingContent(
            type = IndicatorShape.RECTANGLE,
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            targetViewId = R.id.more_profile_settings_container
        ),
        // scenario 4
        OnBoardingContent(
            targetViewId = R.id.move_money_graph,
            imageUrlLight = "https://assets.example/chat_beta.svg",
            imageUrlDark = "https://assets.example/chat_beta_darkmode.svg",
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        ),
        // scenario 5
        OnBoardingContent(
            imageUrlLight = "https://assets.example/chat_beta.svg",
            imageUrlDark = "https://assets.example/chat_beta_darkmode.svg",
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            targetViewId = R.id.more_graph
        ),
        // scenario 6
        OnBoardingContent(
            type = IndicatorShape.RECTANGLE,
            imageUrlLight = "https://assets.example/chat_beta.svg",
            imageUrlDark = "https://assets.example/chat_beta_darkmode.svg",
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            targetViewId = R.id.more_profile_settings_container
        ),

        // scenario 7 - no image
        OnBoardingContent(
            targetViewId = R.id.move_money_graph,
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        ),
        // scenario 8 - no image
        OnBoardingContent(
            targetViewId = R.id.more_graph,
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        ),
        // scenario 9 - no image
        OnBoardingContent(
            type = IndicatorShape.RECTANGLE,
            targetViewId = R.id.more_profile_settings_container,
            header = "Move your money easily",
            desc = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        )

    )

    /**
     * entries.toTypedArray().random() picks uniformly among every DialogStyle constant, so this
     * flow may appear as TOUR or any other style. Both pages pass a null targetViewId, so neither
     * is anchored to a view, and shouldDismissOnClick is true.
     */
    fun createEnrollPage(): OnBoardingConfig {
        return OnBoardingConfig(
            type = DialogStyle.entries.toTypedArray().random(),
            ctaText = "Enroll",
            shouldDismissOnClick = true,
            content = listOf(
                OnBoardingContent(
                    targetViewId = null,
                    header = "Get smarter with money",
                    desc = "Easily monitor your money and make smarter financial decisions on the go with Acme Budget Coach.",
                    imageUrlLight = "https://assets.example/chat_beta.svg",
                    imageUrlDark = "https://assets.example/chat_beta_darkmode.svg"
                ),
                OnBoardingContent(
                    targetViewId = null,
                    header = "Save better and grow faster",
                    desc = "Track cashflow, set and monitor budgets, and get personalized insights, reminders, and alerts based on your spending habits.",
                    imageUrlLight = "https://assets.example/chat_beta.svg",
                    imageUrlDark = "https://assets.example/chat_beta_darkmode.svg"
                )
            )
        )
    }

    /**
     * tiles.random() returns exactly one of the nine tiles, so each has a one-in-nine chance per
     * call and the tour always shows a single page. Tiles without their own ctaText still sit
     * under the config's "Got it" button text.
     */
    fun createTourPage(): OnBoardingConfig {
        return OnBoardingConfig(
            type = DialogStyle.TOUR,
            ctaText = "Got it",
            shouldDismissOnClick = true,
            content = listOf(tiles.random())
        )
    }

}
