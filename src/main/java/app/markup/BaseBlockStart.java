/*
 * Empty abstract base; subclasses must still implement startBlock from BlockStart.
 */
package app.markup;

abstract public class BaseBlockStart implements BlockStart {
}
