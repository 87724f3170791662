/*
 * Carries an error code, which is also passed up as the exception message.
 */
package com.mivaria.nova.details.rewards.network

class RedeemRewardsException(val errorCode: String) : Exception(errorCode)
