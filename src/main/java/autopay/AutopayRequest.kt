package autopay

import com.google.gson.annotations.SerializedName

/**
 * Both values are private and nullable; their SerializedName keys are snake_case.
 */
class AutopayRequest(
  @SerializedName("from_account_key")
  private val fromAccountKey: String?,
  @SerializedName("autopay_code")
  private val autopayCode: String?
)
