/*
 * Contract for writing a T, or a subtype of it, to an Appendable with an AutopayStatus.
 */
package json;

import f5.AutopayStatus;

import java.io.IOException;

public interface Serializer<T> {

  public <E extends T> void write(E object, Appendable output, AutopayStatus AutopayStatus)
      throws IOException;

}
