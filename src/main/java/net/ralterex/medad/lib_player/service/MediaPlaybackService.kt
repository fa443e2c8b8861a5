/*
 * Keeps an ExoPlayer inside a media session service: both are built in onCreate and released
 * together in onDestroy.
 */
package net.ralterex.medad.lib_player.service

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * Owns the one ExoPlayer of the app and its media session; SHPlayerView connects to it with a
 * MediaController built from a SessionToken naming this service.
 */
@UnstableApi
class MediaPlaybackService : MediaSessionService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    /**
     * Every controller gets the same session; the value is null before onCreate and after
     * onDestroy, and Media3 takes null as refusing the connection.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
