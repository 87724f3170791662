package autopay

import w3.c_2

/**
 * Both values are private and nullable; their c_2 keys are snake_case.
 */
class AutopayRequest(
  @c_2("from_account_key")
  private val fromAccountKey: String?,
  @c_2("autopay_code")
  private val autopayCode: String?
)
