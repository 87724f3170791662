/*
 * errorCode and title are private, so callers read only the overridden message.
 */
package com.mivaria.nova.common.oauth.network

class ProspectCustomerAut55Exception(private val errorCode: String, private val title: String?,
                                     override val message: String?) : Exception(errorCode)
