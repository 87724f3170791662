/*
 * Auth error that passes its three nullable fields on to AuthBaseException.
 */
package com.mivaria.nova.common.oauth.error

class IncorrectKtSetupException(errorCode: String?, title: String?, message: String?) : AuthBaseException(errorCode, title, message)
