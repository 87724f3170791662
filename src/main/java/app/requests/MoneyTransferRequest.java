/*
 * Describes a money transfer request body whose eight fields Gson maps to the snake_case keys
 * given in the annotations. Callers fill a MoneyTransferRequestBuilder through chained setters in
 * any order and call build, which copies the builder's current values into a new request. Any
 * field never set stays null. The builder keeps its own fields, so it can be changed and built
 * again without touching requests already made.
 */
package app.requests;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class MoneyTransferRequest {

  @SerializedName("nonce")
  private String nonce;

  @SerializedName("account_key")
  private String accountKey;

  @SerializedName("recipient_key")
  private String recipientKey;

  @SerializedName("amount")
  private Amount amount;

  @SerializedName("question")
  private String question;

  @SerializedName("question_response")
  private String questionResponse;

  @SerializedName("message")
  private String message;

  @SerializedName("notification_handle_type")
  private String notificationHandleType;

  /**
   * Parameter order must match build's argument list exactly; most parameters are plain Strings,
   * so a swapped pair would still compile and send values under the wrong keys.
   */
  public MoneyTransferRequest(String nonce, String accountKey, String recipientKey, Amount amount,
                              String question, String questionResponse, String message,
                              String notificationHandleType) {
    this.nonce = nonce;
    this.accountKey = accountKey;
    this.recipientKey = recipientKey;
    this.amount = amount;
    this.question = question;
    this.questionResponse = questionResponse;
    this.message = message;
    this.notificationHandleType = notificationHandleType;
  }

  /**
   * Has no explicit constructor, so callers create it with new, and each setter returns the same
   * builder to allow chaining.
   */
  public static class MoneyTransferRequestBuilder {
    private String nonce;
    private String accountKey;
    private String recipientKey;
    private Amount amount;
    private String question;
    private String questionResponse;
    private String message;
    private String notificationHandleType;

    public MoneyTransferRequestBuilder setAccountKey(String accountKey) {
      this.accountKey = accountKey;
      return this;
    }

    public MoneyTransferRequestBuilder setAmount(Amount amount) {
      this.amount = amount;
      return this;
    }

    /**
     * Reads the builder's fields at call time, so a later setter call affects only requests built
     * afterwards.
     */
    public MoneyTransferRequest build() {
      return new MoneyTransferRequest(
              nonce,
              accountKey,
              recipientKey,
              amount,
              question,
              questionResponse,
              message,
              notificationHandleType
      );
    }

    public MoneyTransferRequestBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    public MoneyTransferRequestBuilder setNonce(String nonce) {
      this.nonce = nonce;
      return this;
    }

    public MoneyTransferRequestBuilder setNotificationHandleType(String notificationHandleType) {
      this.notificationHandleType = notificationHandleType;
      return this;
    }

    public MoneyTransferRequestBuilder setQuestion(String question) {
      this.question = question;
      return this;
    }

    public MoneyTransferRequestBuilder setQuestionResponse(String questionResponse) {
      this.questionResponse = questionResponse;
      return this;
    }

    public MoneyTransferRequestBuilder setRecipientKey(String recipientKey) {
      this.recipientKey = recipientKey;
      return this;
    }
  }
}
