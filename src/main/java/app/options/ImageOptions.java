package app.options;

import op.o_2;

/**
 * This class is abstract and cannot be instantiated; read the static keys directly.
 */
public abstract class ImageOptions {

  /**
   * The image destination.
   * <p>String value.</p>
   */
  public static final o_2<String> destination = o_2.b("image-destination");

  /**
   * Whether the image replacement text is a link.
   * <p>Boolean value</p>
   */
  public static final o_2<Boolean> replacementTextIsLink =
      o_2.b("image-replacement-text-is-link");

  /**
   * The size of the image.
   */
  public static final o_2<Object> size = o_2.b("image-size");

}
