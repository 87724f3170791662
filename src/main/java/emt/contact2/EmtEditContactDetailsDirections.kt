/*
 * Exposes the action to the contact-details edit screen by forwarding both arguments to
 * Directions.actionEmtEditContactDetails.
 */
package emt.contact2

import androidx.navigation.NavDirections
import app.mfa.Directions

class EmtEditContactDetailsDirections private constructor() {
  companion object {
    fun actionEmtEditContactDetails(isFromSend: Boolean, novaException: Exception?): NavDirections =
        Directions.actionEmtEditContactDetails(isFromSend, novaException)
  }
}
