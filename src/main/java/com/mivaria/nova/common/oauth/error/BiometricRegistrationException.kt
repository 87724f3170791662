/*
 * Auth error built from a code alone, with the title and message both null.
 */
package com.mivaria.nova.common.oauth.error

class BiometricRegistrationException(errorCode: String?) : AuthBaseException(errorCode, null, null)
