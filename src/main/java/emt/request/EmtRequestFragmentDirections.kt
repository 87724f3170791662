/*
 * Builds the navigation action to the confirmation screen by delegating to Directions.factory and
 * passing ownershipType through.
 */
package emt.request

import androidx.navigation.NavDirections
import app.mfa.Directions

class EmtRequestFragmentDirections private constructor() {
  companion object {
    fun actionToConfirmation(ownershipType: String?): NavDirections = Directions.factory.actionToConfirmation(ownershipType)
  }
}
