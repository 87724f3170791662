/*
 * Enumerates six campaign codes, each with a stored name equal to its constant.
 */
package valdevex

enum class OrbCampaign(private val campaignName: String) {
    ORBL1("ORBL1"),
    ORBH1("ORBH1"),
    ORBL2("ORBL2"),
    ORBH2("ORBH2"),
    ORBL3("ORBL3"),
    ORBH3("ORBH3")
}
