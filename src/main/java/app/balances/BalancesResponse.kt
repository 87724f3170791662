/*
 * Holds the Gson-parsed balances payload, whose accounts sit under a nested data object split into
 * personal and business lists.
 */
package app.balances

import com.google.gson.annotations.SerializedName

class BalancesResponse(
  @SerializedName("data") private var data: Data?) {

  /**
   * Both getters return null when data is absent.
   */
  val businessAccounts: List<MyBalancesAccount>?
    get() = data?.businessAccounts

  val personalAccounts: List<MyBalancesAccount>?
    get() = data?.personalAccounts

  data class Data(
    @SerializedName("personal") var personalAccounts: List<MyBalancesAccount>?,
    @SerializedName("business") var businessAccounts: List<MyBalancesAccount>?)
}
