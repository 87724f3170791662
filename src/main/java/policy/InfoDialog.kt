/*
 * The Builder collects the titles, the heading and up to three descriptions, and build hands them
 * to the private constructor.
 */
package policy

/**
 * The cheque hold policy's texts, which a screen builds and stores in FlowRegistry before it opens
 * the POLICY destination.
 */
class InfoDialog private constructor(
    val title: String?,
    val bankTitle: String?,
    val heading: String?,
    val policyDescriptions: List<String?>
) {
    class Builder {
        private var title: String? = null
        private var bankTitle: String? = null
        private var heading: String? = null
        /**
         * Fixed slots: setPolicyDescription1 fills index 0, and any slot left unset stays null, so
         * the list always has three entries.
         */
        private val descriptions = arrayOfNulls<String>(3)

        fun setTitle(title: String?) = apply { this.title = title }
        fun setBankTitle(bankTitle: String?) = apply { this.bankTitle = bankTitle }
        fun setHeading(heading: String?) = apply { this.heading = heading }
        fun setPolicyDescription1(text: String?) = apply { descriptions[0] = text }
        fun setPolicyDescription2(text: String?) = apply { descriptions[1] = text }
        fun setPolicyDescription3(text: String?) = apply { descriptions[2] = text }
        /**
         * toList copies the array, so later setter calls do not change a dialog that was already
         * built.
         */
        fun build() = InfoDialog(title, bankTitle, heading, descriptions.toList())
    }
}
