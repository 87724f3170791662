/*
 * Auth error that forwards the code, title and message to the base without changes.
 */
package com.mivaria.nova.common.oauth.error

class FuaCardMismatchException(errorCode: String?, title: String?, message: String?) :
        AuthBaseException(errorCode, title, message)
