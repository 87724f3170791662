/*
 * Plain exception with no message, outside the AuthBaseException hierarchy, so auth handlers see
 * no code.
 */
package com.mivaria.nova.common.oauth.error

class BraraVioTokenInvalidException : Exception()
