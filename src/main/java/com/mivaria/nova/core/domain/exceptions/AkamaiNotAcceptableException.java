/*
 * An IOException subtype with no message or cause, recognised by its type.
 */
package com.mivaria.nova.core.domain.exceptions;

import java.io.IOException;

public class AkamaiNotAcceptableException extends IOException {

  public AkamaiNotAcceptableException() {}
}
