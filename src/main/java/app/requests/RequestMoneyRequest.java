/*
 * Models a money request body with a nonce, account key, reference number, amount and message,
 * each bound by Gson to its annotated key. Both the request and its builder have private
 * constructors, so the only route is RequestMoneyRequestBuilder.create(), chained setters, then
 * build.
 */
package app.requests;

import app.payment.Amount;

import com.google.gson.annotations.SerializedName;

public class RequestMoneyRequest {
  @SerializedName("nonce")
  private String nonce;

  @SerializedName("account_key")
  private String accountKey;

  @SerializedName("request_reference_number")
  private String requestReferenceNumber;

  @SerializedName("amount")
  private Amount amount;

  @SerializedName("message")
  private String message;

  /**
   * Three String parameters sit side by side ahead of amount; build must pass them in this order,
   * because swapping nonce and accountKey would still compile.
   */
  private RequestMoneyRequest(String nonce, String accountKey, String requestReferenceNumber
          , Amount amount, String message) {
    this.nonce = nonce;
    this.accountKey = accountKey;
    this.requestReferenceNumber = requestReferenceNumber;
    this.amount = amount;
    this.message = message;
  }

  public static final class RequestMoneyRequestBuilder {
    private String nonce;
    private String accountKey;
    private String requestReferenceNumber;
    private Amount amount;
    private String message;

    private RequestMoneyRequestBuilder() {
    }

    public static RequestMoneyRequestBuilder create() {
      return new RequestMoneyRequestBuilder();
    }

    public RequestMoneyRequestBuilder setAccountKey(String accountKey) {
      this.accountKey = accountKey;
      return this;
    }

    public RequestMoneyRequestBuilder setAmount(Amount amount) {
      this.amount = amount;
      return this;
    }

    /**
     * Copies the current values, so unset ones become null and the builder can be reused to make
     * further requests.
     */
    public RequestMoneyRequest build() {
      return new RequestMoneyRequest(nonce, accountKey, requestReferenceNumber, amount, message);
    }

    public RequestMoneyRequestBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    public RequestMoneyRequestBuilder setNonce(String nonce) {
      this.nonce = nonce;
      return this;
    }

    public RequestMoneyRequestBuilder setRequestReferenceNumber(String requestReferenceNumber) {
      this.requestReferenceNumber = requestReferenceNumber;
      return this;
    }
  }
}
