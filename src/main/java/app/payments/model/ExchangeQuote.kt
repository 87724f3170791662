/*
 * Base type for a quote that pairs a send amount, a receive amount and a rate; the constructor
 * keeps them in private fields, and subclasses supply the public values.
 */
package app.payments.model

import java.math.BigDecimal

abstract class ExchangeQuote(
        sendAmount: MoneyAmount?,
        receiveAmount: MoneyAmount?,
        rate: BigDecimal?
) {

    private val storedSendAmount: MoneyAmount? = sendAmount

    private val storedReceiveAmount: MoneyAmount? = receiveAmount

    private val storedRate: BigDecimal? = rate

    abstract val sendAmount: MoneyAmount?

    abstract val receiveAmount: MoneyAmount?

    abstract val rate: BigDecimal?

}
