/*
 * List entry with view type 1 that adds an account key and a content description to the shared
 * fields.
 */
package app.listing

class AccountItem(private val accountKey: String?, private val contentDescription: String?, description: CharSequence?, accountCategory: String?, displayType: String?) : ListItem(description, accountCategory, displayType) {
    override val viewType = 1


    fun getAccountKey() = accountKey

    fun getContentDescription() = contentDescription
}
