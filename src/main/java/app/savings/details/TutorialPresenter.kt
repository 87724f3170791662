/*
 * Handles tutorial dismissal: it first stores the hasSeenTutorial flag as true in the preference
 * store, then asks the view to hide the tutorial.
 */
package app.savings.details

import app.ui2.BasePresenter
import app.preferences.PreferenceStore

class TutorialPresenter(private val persistentStorage: PreferenceStore) : BasePresenter<TutorialView>() {

    fun onTutorialDismissed() {
        saveTutorialSeen()
        runOnView { dismissTutorial(view) }
    }

    private fun saveTutorialSeen() {
        persistentStorage.putBoolean("hasSeenTutorial", true)
    }

    private fun dismissTutorial(view: TutorialView) {
        view.hideTutorial()
    }
}
