@file:JvmName("StringExtensionsKt")

package app.contacts.support

// Applies the same transformation to every space-separated word and trims the joined result.
fun String?.normalizeWhitespace() =
    if (this == null || isEmpty()) {
        this
    } else {
        // Splitting on a single space turns runs of spaces into empty words, each still followed
        // by a space; trim only removes the outer ones.
        var normalizedString = ""
        split(" ").forEach {
            normalizedString += (it.trim() + " ")
        }

        normalizedString.trim()
    }

/**
 * The result is characterLimit + 1 long, e.g. "abcdef" with 3 gives "abc…".
 */
fun String?.truncateWithEllipsis(characterLimit: Int) = this?.let { if (length > characterLimit) this.substring(0, characterLimit) + '…' else this }


// Drops a trailing " (yyyy)" from the text, keeping a final period if there was one.
fun String.removeYearSuffix(): String {



    val yearRegex = Regex("[ ]" + "[(]" + "[0-9]{4}" + "[)]" + "\$")

    val yearRegexDot = Regex("[ ]" + "[(]" + "[0-9]{4}" + "[)]" + "[.]" + "\$")

    return when {
        // "Title (2020)" has length 12; removing 6 + 1 for the space leaves "Title".
        yearRegex.containsMatchIn(this) -> this.substring(0, this.length - "(yyyy)".length - 1)
        // "Title (2020)." has length 13; removing 8 leaves "Title", and the period is added back.
        yearRegexDot.containsMatchIn(this) -> this.substring(0, this.length - "(yyyy).".length - 1) + "."
        else -> this
    }
}

fun String?.removeWhitespace() = this?.replace("\\s".toRegex(), "") ?: ""

fun String?.replaceWithBullet(separatorString: String) = this?.replace(separatorString, "• ")

fun String?.toLongOrZero() = this?.toLongOrNull() ?: 0L

fun CharSequence?.nullToEmpty() = this ?: ""
fun String?.nullToEmptyString() = this ?: ""
@JvmName("nullToEmptyStringOf")
fun nullToEmptyString(value: String?) = value ?: ""
