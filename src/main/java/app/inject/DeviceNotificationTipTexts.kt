package app.inject

/**
 * Data class to hold the text content for untrusted device tips
 */
data class DeviceNotificationTipTexts(
    val titleText: String,
    val tip1Text: String,
    val tip2Text: String,
    val tip3Text: String,
    val tip4Text: CharSequence,
    val cta1Text: String,
    val cta2Text: String
)
