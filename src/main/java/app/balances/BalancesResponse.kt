package app.balances

import w3.c_2

/**
 * Both getters return null when the data block is absent.
 */
class BalancesResponse(
  @c_2("data") private var data: Data?) {

  val businessAccounts: List<MyBalancesAccount>?
    get() = data?.businessAccounts

  val personalAccounts: List<MyBalancesAccount>?
    get() = data?.personalAccounts

  data class Data(
    @c_2("personal") var personalAccounts: List<MyBalancesAccount>?,
    @c_2("business") var businessAccounts: List<MyBalancesAccount>?)
}
