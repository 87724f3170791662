/*
 * Holds one bounding-box result: an integer rectangle (x, y, width, height), four corner points as
 * float pairs, an orientation and a sizeIndicator, plus the error fields inherited from
 * JNIResultBase. It crosses process or component boundaries as a Parcelable. writeToParcel writes
 * these 14 values in a fixed order, and CREATOR rebuilds the object through the Parcel
 * constructor, which reads them back in the same order. The inherited error fields and timestamp
 * are not written to the Parcel or copied by clone.
 */
package com.zenrivik.micr;

import android.os.Parcel;
import android.os.Parcelable;

import geometry.BoundariesRect;

public class GenericBoundingBoxResult extends JNIResultBase implements Parcelable {

  public int x; // top left X value of the bounding box
  public int y; // top left Y value of the bounding box
  public int width; // width of the bounding box
  public int height; // height of the bounding box

  public float topLeftX;
  public float topLeftY;

  public float topRightX;
  public float topRightY;

  public float bottomLeftX;
  public float bottomLeftY;

  public float bottomRightX;
  public float bottomRightY;

  public double orientation;

  public int sizeIndicator;

  public GenericBoundingBoxResult() {}

  /**
   * Builds a new BoundariesRect on each call from the four integer fields only. The corner floats
   * play no part.
   */
  public BoundariesRect getRect() {
    return new BoundariesRect(x, y, width, height);
  }

  /**
   * Updates only the integer rectangle. The corner points, orientation and sizeIndicator keep
   * their values.
   */
  public void setRect(int x, int y, int w, int h) {
    this.x = x;
    this.y = y;
    this.width = w;
    this.height = h;
  }

  @Override
  public String toString() {
    // Includes the inherited error text through super.toString(), but leaves out orientation and
    // sizeIndicator.
    return "GenericBoundingBoxResult ["
        + super.toString()
        + " [x="
        + x
        + ", y="
        + y
        + ", width="
        + width
        + ", height="
        + height
        + "]"
        + " [topLeft="
        + topLeftX
        + ","
        + topLeftY
        + " topRight="
        + topRightX
        + ","
        + topRightY
        + " bottomLeft="
        + bottomLeftX
        + ","
        + bottomLeftY
        + " bottomRight="
        + bottomRightX
        + ","
        + bottomRightY
        + "]]";
  }

  // Parcelable methods

  /** Flatten this object in to a Parcel. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in the Parcel constructor exactly. Inserting a field in
    // only one place shifts every later value, for example making a float be read as an int.
    dest.writeInt(x);
    dest.writeInt(y);
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeFloat(topLeftX);
    dest.writeFloat(topLeftY);
    dest.writeFloat(topRightX);
    dest.writeFloat(topRightY);
    dest.writeFloat(bottomLeftX);
    dest.writeFloat(bottomLeftY);
    dest.writeFloat(bottomRightX);
    dest.writeFloat(bottomRightY);
    dest.writeDouble(orientation);
    dest.writeInt(sizeIndicator);
  }

  /**
   * Android looks up this static CREATOR field by name when unparceling.
   */
  public static final Parcelable.Creator<GenericBoundingBoxResult> CREATOR =
      new Parcelable.Creator<GenericBoundingBoxResult>() {
        @Override
        public GenericBoundingBoxResult createFromParcel(Parcel in) {
          return new GenericBoundingBoxResult(in);
        }

        @Override
        public GenericBoundingBoxResult[] newArray(int size) {
          return new GenericBoundingBoxResult[size];
        }
      };

  /**
   * Not static, so each instance needs an enclosing GenericBoundingBoxResult to be created.
   */
  public class quadPoint {
    int x, y;
  }

  /** Recreate object from Parcel. */
  protected GenericBoundingBoxResult(Parcel in) {
    // Reads in the same order as writeToParcel: four ints, eight floats, a double, then an int.
    x = in.readInt();
    y = in.readInt();
    width = in.readInt();
    height = in.readInt();
    topLeftX = in.readFloat();
    topLeftY = in.readFloat();
    topRightX = in.readFloat();
    topRightY = in.readFloat();
    bottomLeftX = in.readFloat();
    bottomLeftY = in.readFloat();
    bottomRightX = in.readFloat();
    bottomRightY = in.readFloat();
    orientation = in.readDouble();
    sizeIndicator = in.readInt();
  }

  @Override
  public GenericBoundingBoxResult clone() {
    // Builds the copy with the no-arg constructor instead of super.clone(). Inherited errorCodeId,
    // errorMessage and timestamp therefore stay at their defaults in the copy.
    GenericBoundingBoxResult copy = new GenericBoundingBoxResult();
    copy.x = this.x;
    copy.y = this.y;
    copy.width = this.width;
    copy.height = this.height;
    copy.topLeftX = this.topLeftX;
    copy.topLeftY = this.topLeftY;
    copy.topRightX = this.topRightX;
    copy.topRightY = this.topRightY;
    copy.bottomLeftX = this.bottomLeftX;
    copy.bottomLeftY = this.bottomLeftY;
    copy.bottomRightX = this.bottomRightX;
    copy.bottomRightY = this.bottomRightY;
    copy.orientation = this.orientation;
    copy.sizeIndicator = this.sizeIndicator;
    return copy;
  }

  @Override
  public int describeContents() {
    // 0 means the Parcel carries no file descriptors.
    return 0;
  }
}
