package loading.ui

/**
 * Parameters object for [LoadingOverlay] configuration.
 *
 * @property shouldShowLoopingStrings Whether to rotate loading messages
 * @property onShowCallback Callback associated with showing the overlay
 */
class LoadingParameters @JvmOverloads constructor(
    val shouldShowLoopingStrings: Boolean,
    val onShowCallback: () -> Unit = {}
)
