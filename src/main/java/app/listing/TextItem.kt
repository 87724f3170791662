/*
 * List entry holding only a description, with view type 0.
 */
package app.listing

class TextItem(description: CharSequence?) : ListItem(description) {
    override val viewType = 0
}
