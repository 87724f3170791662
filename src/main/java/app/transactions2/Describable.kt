package app.transactions2

/**
 * Something shown as a line in a picker or list: the label is the main text, the description and
 * hint are the optional second lines.
 */
interface Describable {
    val label: String?
    val description: String?
    val hint: String?
}
