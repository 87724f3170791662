package app.accounts3

import app.ui2.BasePresenter

class OnboardingPromptPresenter : BasePresenter<OnboardingView>() {

    fun onPromptClicked(){
        runOnView {
            view.showPrompt()
        }

    }

    companion object {
        // Shared across all instances for the lifetime of the process.
        private var promptShown = true

        /**
         * promptShown starts true, so this reports true until setPromptShown(false) is called.
         */
        fun isPromptShown() = promptShown

        fun setPromptShown(show: Boolean){

            promptShown = show
        }
    }

}
