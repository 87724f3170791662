package campaign

import app.updates.model.UpdateItem

/**
 * The callback the home updates list (UpdatesAdapter) reports an opened or dismissed update
 * through.
 */
object IntentFactory {

    interface LinkActionCallback {
        fun onItemClicked(item: UpdateItem)

        /**
         * isLastItem is true when the dismissed update was the last one in the list.
         */
        fun onItemDismissed(item: UpdateItem, isLastItem: Boolean)
    }
}
