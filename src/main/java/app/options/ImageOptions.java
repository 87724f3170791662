package app.options;

import io.noties.markwon.Prop;

/**
 * This class is abstract and cannot be instantiated; read the static keys directly.
 */
public abstract class ImageOptions {

  /**
   * The image destination.
   * <p>String value.</p>
   */
  public static final Prop<String> destination = Prop.of("image-destination");

  /**
   * Whether the image replacement text is a link.
   * <p>Boolean value</p>
   */
  public static final Prop<Boolean> replacementTextIsLink =
      Prop.of("image-replacement-text-is-link");

  /**
   * The size of the image.
   */
  public static final Prop<Object> size = Prop.of("image-size");

}
