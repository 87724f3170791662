/*
 * Turns a nullable error entry into a one-item list; a null entry gives a null title and message.
 */
package app.errors5

import compose.item.ComposeItem
import compose.item.FullPageErrorItem
import modalerror.ErrorEntry

fun ErrorEntry?.toFullPageErrorItem(): List<ComposeItem> = listOf(
    FullPageErrorItem(
        title = this?.title,
        message = this?.message
    )
)
