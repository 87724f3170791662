/*
 * Pairs nullable personal and business account UI model lists.
 */
package app.balances

data class CustomizeAccountsUiModel(
  val personalAccounts: List<MyBalancesAccountUiModel>?,
  val businessAccounts: List<MyBalancesAccountUiModel>?)
