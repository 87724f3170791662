/*
 * Carries a nonce, account key and recipient key for a Gson request body. The constructor is
 * package-private, so outside the package the only path is a RecipientKeyRequestBuilder: set any
 * of the three values, then build copies them. Any value left unset stays null, which Gson's
 * default settings leave out of the JSON.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

public class RecipientKeyRequest {
  @SerializedName("nonce")
  private String nonce;

  @SerializedName("account_key")
  private String accountKey;

  @SerializedName("recipient_key")
  private String recipientKey;

  RecipientKeyRequest(String nonce, String accountKey, String recipientKey) {
    this.nonce = nonce;
    this.accountKey = accountKey;
    this.recipientKey = recipientKey;
  }

  public static class RecipientKeyRequestBuilder {
    private String nonce;
    private String accountKey;
    private String recipientKey;

    public RecipientKeyRequestBuilder setAccountKey(String accountKey) {
      this.accountKey = accountKey;
      return this;
    }

    public RecipientKeyRequest build() {
      return new RecipientKeyRequest(nonce, accountKey, recipientKey);
    }

    public RecipientKeyRequestBuilder setNonce(String nonce) {
      this.nonce = nonce;
      return this;
    }

    public RecipientKeyRequestBuilder setRecipientKey(String recipientKey) {
      this.recipientKey = recipientKey;
      return this;
    }
  }
}
