package app.requests;

import app.payment.Amount;

import w3.c_2;

public class RequestMoneyRequest {
  @c_2("nonce")
  private String nonce;

  @c_2("account_key")
  private String accountKey;

  @c_2("request_reference_number")
  private String requestReferenceNumber;

  @c_2("amount")
  private Amount amount;

  @c_2("message")
  private String message;

  /**
   * The constructor is private, so RequestMoneyRequestBuilder.create() is the only entry point.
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
     * Unset fields stay null. Nonce, account key and reference number are all Strings, so the
     * compiler cannot catch a positional mix-up.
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
