/*
 * Screen callbacks a presenter uses to open the enrolment settings destinations.
 */
package app.di3

import app.ui2.BaseView

interface EnrolmentView : BaseView {
    fun showManageItems()
    fun showEligibleAccounts()
    fun showEnrolment()
}
