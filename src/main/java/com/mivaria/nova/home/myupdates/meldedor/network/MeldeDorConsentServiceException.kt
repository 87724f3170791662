/*
 * A consent failure that, unlike its siblings, exposes its title and message publicly for display,
 * while its code stays private.
 */
package com.mivaria.nova.home.myupdates.meldedor.network

class MeldeDorConsentServiceException(
    private val errorCode: String,
    val errorTitle: String,
    val errorMessage: String,
    override val analyticsCode: String
) : MeldeDorException(errorCode, errorMessage, analyticsCode)
