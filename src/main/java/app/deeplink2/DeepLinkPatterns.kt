/*
 * Shared regex patterns and URL lists for reading deep link queries.
 */
package app.deeplink2

import java.util.regex.Pattern

internal object DeepLinkPatterns {

    /**
     * The leading and trailing .* let matches() accept the whole link; for
     * "x?requestRefNumber=AB12&y=1", group 1 is "AB12".
     */
    val requestRefNumberPattern: Pattern = Pattern.compile(".*requestRefNumber=([a-zA-Z0-9]+).*")
    val prodCodePattern: Pattern = Pattern.compile(".*prod_code=([a-zA-Z0-9]+).*")
    val prodSubcodePattern: Pattern = Pattern.compile(".*prod_subcode=([a-zA-Z0-9]+).*")

    val sendMoneyUrls: List<String> = listOf(
        "http://schema.googleapis.com/SendMoney"
    )

    val addMoneyUrls: List<String> = listOf(
        "http://schema.googleapis.com/AddMoney"
    )
}
