/*
 * A checked exception whose responseBody holds a first error code, an HTTP status or an empty
 * string.
 */
package com.mivaria.nova.details.chequing.network;

public class ChequingDetailsResponseException extends Exception {

  private final String responseBody;

  public ChequingDetailsResponseException(String responseBody) {
    super();
    this.responseBody = responseBody;
  }

  public String getResponseBody() {
    return responseBody;
  }
}
