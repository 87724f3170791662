package app.fundaccount.ui

import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel

/**
 * UI model for displaying details about the views relevant to displaying the header and the CTA button in the fund account screen.
 *
 * @property title the title identifying the section
 * @property subtitle the subtitle providing the necessary details of the section identified by the [title]
 * @property buttonText the CTA button text
 * @property fundAccountFragmentUiModel instance of [FundAccountUiModel]
 * @property onButtonClickListener a callback function that will be associated to the button to handle its click events
 */
data class FundAccountCardDetailsComponentUiModel(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val fundAccountFragmentUiModel: FundAccountUiModel,
    val onButtonClickListener: (FundAccountCardDetailsComponentUiModel) -> Unit
)
