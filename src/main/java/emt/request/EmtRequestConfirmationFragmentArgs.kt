/*
 * Reads the confirmation screen's optional ownershipType argument from a navigation Bundle.
 */
package emt.request

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmtRequestConfirmationFragmentArgs(
	val ownershipType: String? = null
) : NavArgs {
	companion object {
    	@JvmStatic
    	fun fromBundle(bundle: Bundle): EmtRequestConfirmationFragmentArgs {
		    bundle.setClassLoader(EmtRequestConfirmationFragmentArgs::class.java.classLoader)
		    val ownershipType : String?
		    if (bundle.containsKey("ownershipType")) {
		        	ownershipType = bundle.getString("ownershipType")
	        } else {
	        	ownershipType = null
	        }
		    return EmtRequestConfirmationFragmentArgs(ownershipType)
		}
	}
}
