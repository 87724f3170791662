package app.accounts3

import app.di4.BackPressHandler
import app.ui2.ErrorDialogView
import com.mivaria.nova.common.ui.FeatureOnboardingComponent

/**
 * Contract used by the presenter component to communicate
 * with specific view layer implementations
 *
 */
interface SliceOnboardingView : ErrorDialogView, BackPressHandler {

    /**
     * Renders a model that encapsulates all the presentation specific details
     *
     * @param model Encapsulates data that the view layer requires in order to render itself
     */
    fun renderModel(model: FeatureOnboardingComponent.FeatureOnboardingComponentUiModel)

    /**
     * Sets the proceed button text for the on boarding flow
     * @param buttonText Proceed button text
     */
    fun setButtonText(buttonText: String)

    /**
     * Opens the given url
     */
    fun openUrl(url: String)

    /**
     * Dismisses the view without delivering any result
     */
    fun dismiss()

    /**
     * Closes the view and delivers result to parent screen
     */
    fun closeView()
}
