/*
 * A registration failure built exactly like its sibling subclasses, so only its type tells it
 * apart.
 */
package com.mivaria.nova.home.myupdates.meldedor.network

class MeldeDorRegisterException(
    private val errorCode: String,
    private val errorMessage: String,
    override val analyticsCode: String
) : MeldeDorException(errorCode, errorMessage, analyticsCode)
