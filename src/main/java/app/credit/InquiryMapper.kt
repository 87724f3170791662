/*
 * Maps an inquiry to its UI model, passing both fields through unchanged.
 */
package app.credit

import credit.Inquiry

fun Inquiry.toInquiryUiModel() = InquiryUiModel(
	subscriberName = this.subscriberName,
	inquiryDate = this.inquiryDate
)
