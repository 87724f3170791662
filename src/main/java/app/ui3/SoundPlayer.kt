/*
 * Holds one MediaPlayer; loadSound releases any previous player before creating the next, and play
 * does nothing when sound is off or nothing is loaded.
 */
package app.ui3

import android.content.Context
import android.media.MediaPlayer

open class SoundPlayer(private val context: Context) {
    private var player: MediaPlayer? = null
    private var settings = AppSettings.create(context)

    fun play() {
        if (!settings.isSoundEnabled()) {
            return
        }
        player?.start()
    }

    fun loadSound(resId: Int) {
        player?.release()
        player = MediaPlayer.create(context, resId)
    }
}
