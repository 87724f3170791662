/*
 * Auth error with a required code and a nullable SsoHardStopError kept alongside it.
 */
package com.mivaria.nova.common.oauth.error

import sso.errors.SsoHardStopError

class AkyceSMBHardStopException(marvelErrorCode: String, title: String?, message: String?, val exceptionType: SsoHardStopError?) :
        AuthBaseException(marvelErrorCode, title, message)
