/*
 * Holds a recipient's name and email for Gson serialization under "name" and "email". Both
 * constructors are private, so instances come only from RecipientDetailsBuilder.create(), the
 * setters, then build; values left unset stay null.
 */
package app.requests;

import com.google.gson.annotations.SerializedName;

public class RecipientDetails {
  @SerializedName("name")
  private String name;

  @SerializedName("email")
  private String email;

  private RecipientDetails(String name, String email) {
    this.name = name;
    this.email = email;
  }

  public static final class RecipientDetailsBuilder {
    private String name;
    private String email;

    private RecipientDetailsBuilder() {
    }

    public static RecipientDetailsBuilder create() {
      return new RecipientDetailsBuilder();
    }

    public RecipientDetails build() {
      return new RecipientDetails(name, email);
    }

    public RecipientDetailsBuilder setEmail(String email) {
      this.email = email;
      return this;
    }

    public RecipientDetailsBuilder setName(String name) {
      this.name = name;
      return this;
    }
  }
}
