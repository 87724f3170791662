/*
 * Binds a fixed position to a page-selected event and forwards both to a callback.
 */
package app.ui.listener;

import ui.extensions.PageSelectedListener;

public final class PositionChangeListener implements PageSelectedListener {

    public interface PositionChangeCallback {
        void onPositionChanged(int oldPosition, int newPosition);
    }

    final int position;
    final PositionChangeCallback callback;

    public PositionChangeListener(PositionChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onPageSelected(int newPosition) {
        // position is final, so oldPosition is the same on each call: built with 2, selecting page
        // 5 then page 3 gives (2, 5) then (2, 3).
        callback.onPositionChanged(position, newPosition);
    }
}
