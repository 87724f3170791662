package app.more

import app.onboarding.DialogStyle
import app.onboarding.IndicatorShape
import app.onboarding.OnBoardingConfig
import app.onboarding.OnBoardingContent
import com.mivaria.banking.R

/**
 * Sample onboarding configurations. The tiles set different combinations of the optional fields
 * (indicator shape, light/dark image URLs, button text), so each layout variant can appear.
 */
object OnboardingContent {

    /**
     * All nine tiles share the same title and description. They differ only in shape, images,
     * button text and deeplink target, and their order has no effect because tours pick from them
     * at random.
     */
    private val tiles = listOf(
        // scenario 1
        OnBoardingContent(
            darkLightImageContent = "https://assets.example/chat_beta.svg",
            darkImageUrl = "https://assets.example/chat_beta_darkmode.svg",
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            buttonText = "View feature",
            deeplink = R.id.move_money_graph
        ),
        // scenario 2
        OnBoardingContent(
            shape = IndicatorShape.CIRCLE,
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            buttonText = "View feature",
            deeplink = R.id.home_graph
        ),
        // scenario 3 - no image
        OnBoardingContent(
            shape = IndicatorShape.RECTANGLE,
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            deeplink = R.id.more_profile_settings_container
        ),
        // scenario 4
        OnBoardingContent(
            deeplink = R.id.move_money_graph,
            darkLightImageContent = "https://assets.example/chat_beta.svg",
            darkImageUrl = "https://assets.example/chat_beta_darkmode.svg",
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        ),
        // scenario 5
        OnBoardingContent(
            darkLightImageContent = "https://assets.example/chat_beta.svg",
            darkImageUrl = "https://assets.example/chat_beta_darkmode.svg",
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            deeplink = R.id.more_graph
        ),
        // scenario 6
        OnBoardingContent(
            shape = IndicatorShape.RECTANGLE,
            darkLightImageContent = "https://assets.example/chat_beta.svg",
            darkImageUrl = "https://assets.example/chat_beta_darkmode.svg",
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place.",
            deeplink = R.id.more_profile_settings_container
        ),

        // scenario 7 - no image
        OnBoardingContent(
            deeplink = R.id.move_money_graph,
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        ),
        // scenario 8 - no image
        OnBoardingContent(
            deeplink = R.id.more_graph,
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        ),
        // scenario 9 - no image
        OnBoardingContent(
            shape = IndicatorShape.RECTANGLE,
            deeplink = R.id.more_profile_settings_container,
            title = "Move your money easily",
            description = "Pay your bills, transfer money between accounts, and manage money transfers both within and outside of Canada, all in one place."
        )

    )

    /**
     * The style is drawn at random from every DialogStyle entry on each call, so two calls can
     * produce different dialogs. Both screens have a null deeplink, and the single "Enroll" button
     * belongs to the config.
     */
    fun createEnrollPage(): OnBoardingConfig {
        return OnBoardingConfig(
            style = DialogStyle.entries.toTypedArray().random(),
            buttonText = "Enroll",
            closable = true,
            screens = listOf(
                OnBoardingContent(
                    deeplink = null,
                    title = "Get smarter with money",
                    description = "Easily monitor your money and make smarter financial decisions on the go with Acme Budget Coach.",
                    darkLightImageContent = "https://assets.example/chat_beta.svg",
                    darkImageUrl = "https://assets.example/chat_beta_darkmode.svg"
                ),
                OnBoardingContent(
                    deeplink = null,
                    title = "Save better and grow faster",
                    description = "Track cashflow, set and monitor budgets, and get personalized insights, reminders, and alerts based on your spending habits.",
                    darkLightImageContent = "https://assets.example/chat_beta.svg",
                    darkImageUrl = "https://assets.example/chat_beta_darkmode.svg"
                )
            )
        )
    }

    /**
     * A tour always uses DialogStyle.TOUR with exactly one screen chosen at random from tiles.
     * tiles must stay non-empty, since random() throws on an empty list.
     */
    fun createTourPage(): OnBoardingConfig {
        return OnBoardingConfig(
            style = DialogStyle.TOUR,
            buttonText = "Got it",
            closable = true,
            screens = listOf(tiles.random())
        )
    }

}
