/*
 * Declares an exception type that takes no message and no cause.
 */
package com.mivaria.nova.details.mortgages.prepayment.network

class MortgagePrepaymentDetailsResponseException(): Exception()
