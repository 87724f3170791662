package app.markup;

public interface MarkupHandler {
    boolean isContainer();

    boolean acceptsLines();

    /**
     * Callers must allow a null result, the value BlockStartAction.none() produces.
     */
    BlockStartAction tryStart(ParserCursor state);

    xr.a_2 getBlock();

    void addLine(CharSequence line);

    void closeBlock();

    void addChild(yr.a_2 block);

    boolean canContain(xr.a_2 child);
}
