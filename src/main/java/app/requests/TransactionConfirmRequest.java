/*
 * Builds the body for confirming a transaction: transaction key, security answer, recipient memo
 * and account key, serialized by Gson under the annotated names. Unlike the sibling requests, the
 * private constructor takes the builder itself and pulls each value through the builder's static
 * accessors, so build simply passes this.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

public class TransactionConfirmRequest {

  @SerializedName("transaction_key")
  private String transactionKey;

  @SerializedName("security_answer")
  private String securityAnswer;

  @SerializedName("recipient_memo")
  private String recipientMemo;

  @SerializedName("account_key")
  private String accountKey;

  /**
   * Values are read once here, so setter calls made on the builder after build do not reach this
   * instance.
   */
  private TransactionConfirmRequest(TransactionConfirmRequestBuilder builder) {
    this.transactionKey = TransactionConfirmRequestBuilder.getTransactionKey(builder);
    this.securityAnswer = TransactionConfirmRequestBuilder.getSecurityAnswer(builder);
    this.recipientMemo = TransactionConfirmRequestBuilder.getRecipientMemo(builder);
    this.accountKey = TransactionConfirmRequestBuilder.getAccountKey(builder);
  }

  /**
   * Has the implicit public constructor, so callers start with new
   * TransactionConfirmRequestBuilder(); any value not set is null in the built request.
   */
  public static final class TransactionConfirmRequestBuilder {
    private String transactionKey;
    private String securityAnswer;
    private String recipientMemo;
    private String accountKey;

    public TransactionConfirmRequestBuilder setAccountKey(String accountKey) {
      this.accountKey = accountKey;
      return this;
    }

    public TransactionConfirmRequest build() {
      return new TransactionConfirmRequest(this);
    }

    public TransactionConfirmRequestBuilder setRecipientMemo(String recipientMemo) {
      this.recipientMemo = recipientMemo;
      return this;
    }

    public TransactionConfirmRequestBuilder setSecurityAnswer(String securityAnswer) {
      this.securityAnswer = securityAnswer;
      return this;
    }

    public TransactionConfirmRequestBuilder setTransactionKey(String transactionKey) {
      this.transactionKey = transactionKey;
      return this;
    }

    /**
     * These package-private accessors serve the constructor above and return the raw field, null
     * included.
     */
    static String getAccountKey(TransactionConfirmRequestBuilder builder) {
      return builder.accountKey;
    }

    static String getRecipientMemo(TransactionConfirmRequestBuilder builder) {
      return builder.recipientMemo;
    }

    static String getSecurityAnswer(TransactionConfirmRequestBuilder builder) {
      return builder.securityAnswer;
    }

    static String getTransactionKey(TransactionConfirmRequestBuilder builder) {
      return builder.transactionKey;
    }
  }
}
