/*
 * Screen contract the accounts presenter drives: it shows filter state and the categorized
 * accounts map built on each load.
 */
package app.notifications

import app.ui2.BaseView
import com.mivaria.nova.sharedmodels.models.details.statements.StatementAccount
import java.util.TreeMap

interface AccountsView : BaseView {
    fun showFilter(filter: String, enabled: Boolean, selected: Boolean)
    fun showAccountCategories(accountCategories: LinkedHashMap<Int, TreeMap<String, StatementAccount>>)
}
