/*
 * Base for list entries. Each subclass fixes a viewType, while the description, account category
 * and display type are optional and default to null.
 */
package app.listing

abstract class ListItem(private val description: CharSequence? = null,
                        private val accountCategory: String? = null,
                        private val displayType: String? = null) {
    abstract val viewType: Int

    fun getAccountCategory() = accountCategory

    fun getDisplayType() = displayType

    fun getDescription() = description

    companion object {
        const val DEFAULT_SPAN = 8

    }
}
