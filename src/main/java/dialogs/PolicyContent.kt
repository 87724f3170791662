package dialogs

/**
 * The texts of a policy page: PolicyFragment reads the one registered in FlowRegistry and hands
 * them to PolicyPresenter.
 */
class PolicyContent(
    val headerText: String?,
    val bodyText: String?,
    val footerText: String?,
    val titleText: String?,
    val subtitleText: String?,
    val noteText: String?
)
