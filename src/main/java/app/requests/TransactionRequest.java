/*
 * Describes a transaction action body with direction, type, key, security answer and reason
 * fields, each mapped by Gson to its annotated key. The builder is obtained only through
 * TransactionRequestBuilder.create(), and build copies the builder's current values by position
 * into the private constructor.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

public class TransactionRequest {
  @SerializedName("direction")
  private String direction;

  @SerializedName("transaction_type")
  private String transactionType;

  @SerializedName("transaction_key")
  private String transactionKey;

  @SerializedName("security_answer")
  private String securityAnswer;

  @SerializedName("reason")
  private String reason;

  private TransactionRequest(String direction, String transactionType, String transactionKey,
                             String securityAnswer, String reason) {
    this.direction = direction;
    this.transactionType = transactionType;
    this.transactionKey = transactionKey;
    this.securityAnswer = securityAnswer;
    this.reason = reason;
  }

  public static final class TransactionRequestBuilder {
    private String direction;
    private String transactionType;
    private String transactionKey;
    private String securityAnswer;
    private String reason;

    private TransactionRequestBuilder() {
    }

    public static TransactionRequestBuilder create() {
      return new TransactionRequestBuilder();
    }

    /**
     * Argument order mirrors the constructor's five String parameters; since all share one type, a
     * swapped pair would compile and send values under the wrong keys.
     */
    public TransactionRequest build() {
      return new TransactionRequest(direction, transactionType, transactionKey, securityAnswer, reason);
    }

    /**
     * Each setter returns the same builder so calls can be chained before build.
     */
    public TransactionRequestBuilder setSecurityAnswer(String securityAnswer) {
      this.securityAnswer = securityAnswer;
      return this;
    }

    public TransactionRequestBuilder setTransactionKey(String transactionKey) {
      this.transactionKey = transactionKey;
      return this;
    }

    public TransactionRequestBuilder setTransactionType(String transactionType) {
      this.transactionType = transactionType;
      return this;
    }
  }
}
