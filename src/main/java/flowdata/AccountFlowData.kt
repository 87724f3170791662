package flowdata

/**
 * The account a details screen hands to the flow it opens (stored in FlowRegistry by the chequing
 * screen).
 */
class AccountFlowData(val accountId: String?)
