/*
 * Concrete BaseModel subclass that adds no members of its own.
 */
package app.options;

public class ExtendedModel extends BaseModel {

}
