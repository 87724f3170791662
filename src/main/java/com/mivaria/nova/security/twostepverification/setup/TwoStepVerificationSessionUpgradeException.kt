/*
 * Carries an error code string as the exception message, so a catcher reads it back from message.
 */
package com.mivaria.nova.security.twostepverification.setup

class TwoStepVerificationSessionUpgradeException(errorCode: String) : Exception(errorCode) {

}
