/*
 * Checked exception carrying a PrivoRia response body, returned unchanged by getResponseBody; no
 * message or cause is set.
 */
package com.mivaria.nova.details.investments.network;

public class PrivoRiaResponseException extends Exception {

  private final String responseBody;

  public PrivoRiaResponseException(String responseBody) {
    this.responseBody = responseBody;
  }

  public String getResponseBody() {
    return responseBody;
  }
}
