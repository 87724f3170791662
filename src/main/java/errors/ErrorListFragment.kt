/*
 * Dialog fragment that shows a list of error events, created through its builder, which hands the
 * same values to both the constructor and an arguments bundle stored under fixed keys.
 */
package errors

import android.os.Bundle
import app.dialog.BaseDialogFragment
import app.dialog.InfoDialogFragment
import app.ui2.CurrencyDataEvent

class ErrorListFragment(
    private val popBackStack: Boolean = false,
    private val postNavigationFragmentTag: String? = null,
    private val errors: ArrayList<CurrencyDataEvent>? = null
) : InfoDialogFragment() {
    class ErrorListFragmentBuilder : BaseDialogFragment.BaseBuilder<ErrorListFragmentBuilder>() {
        private var popBackStack: Boolean = false
        private var postNavigationFragmentTag: String? = null
        private var errors: ArrayList<CurrencyDataEvent>? = null

        companion object {

            private const val ERROR_LIST_KEY = "UI_ERROR_LIST"
            private const val POST_NAVIGATION_FRAGMENT_KEY = "POST_NAVIGATION_FRAGMENT"
            private const val POP_BACKSTACK_KEY = "POP_BACKSTACK"

        }

        fun setPopBackStack(popBackStack: Boolean): ErrorListFragmentBuilder {
            this.popBackStack = popBackStack
            return this
        }

        fun build(): ErrorListFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList(ERROR_LIST_KEY, errors)
            bundle.putString(POST_NAVIGATION_FRAGMENT_KEY, postNavigationFragmentTag)
            bundle.putBoolean(POP_BACKSTACK_KEY, popBackStack)
            // The framework recreates fragments through the no-argument constructor (generated
            // because every parameter has a default), which resets these fields to their defaults,
            // while the arguments bundle is restored, so the bundle keeps the values across
            // recreation.
            val fragment = ErrorListFragment(popBackStack, postNavigationFragmentTag, errors)
            fragment.arguments = bundle
            prepare(fragment)
            return fragment
        }

    }
}
