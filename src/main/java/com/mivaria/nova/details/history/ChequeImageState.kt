/*
 * Three singleton cheque image states, Empty, Loading and Failed, none carrying data.
 */
package com.mivaria.nova.details.history

sealed class ChequeImageState {
  object Empty : ChequeImageState()
  object Loading : ChequeImageState()
  object Failed : ChequeImageState()
}
