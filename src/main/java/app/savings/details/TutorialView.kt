/*
 * Screen contract that lets TutorialPresenter hide the tutorial once it is dismissed.
 */
package app.savings.details

import app.ui2.BaseView

interface TutorialView : BaseView {
    fun hideTutorial()
}
