/*
 * Base handler with leaf defaults: not a container, takes no lines, contains no children, and
 * ignores addLine, closeBlock and addChild; subclasses supply tryStart and getBlock.
 */
package app.markup;

abstract public class DefaultMarkupHandler implements MarkupHandler {
    @Override
    public boolean isContainer() {
        return false;
    }

    @Override
    public boolean acceptsLines() {
        return false;
    }


    @Override
    public void addLine(CharSequence line) {

    }

    @Override
    public void closeBlock() {
    }

    @Override
    public void addChild(org.commonmark.node.Block block) {
    }

    @Override
    public boolean canContain(org.commonmark.node.Block child) {
        return false;
    }

}
