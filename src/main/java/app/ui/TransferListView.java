package app.ui;

/**
 * What a transaction list tells the screen that hosts it: the list reached its end, more rows or
 * a refresh were asked for, and its content was loaded and laid out. A host overrides only what it
 * acts on.
 */
public interface TransferListView {

    default void updateScrollToTop() {
    }

    default void showScrollToTop() {
    }

    default void hideScrollToTop() {
    }

    default void onChildReachedEnd() {
    }

    default void onMoreRequested() {
    }

    default void onListRefreshed() {
    }

    default void onReachedEnd() {
    }

    default void onContentLoaded() {
    }

    default void onLayoutComplete() {
    }

    default void onDataLoaded() {
    }
}
