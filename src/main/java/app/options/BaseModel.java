/*
 * Abstract base with no members; ExtendedModel extends it.
 */
package app.options;

public abstract class BaseModel {

}
