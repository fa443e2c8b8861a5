/*
 * Hosts a media player screen inside a FrameLayout. It connects a Media3 MediaController to
 * MediaPlaybackService and gives it media items. It also drives seek feedback cards, controller
 * overlay visibility, video quality selection and a text watermark drawn over the child views.
 * Control clicks, surface gestures and scrubbing go to listener objects that receive this view,
 * and timed hides run as coroutines on a main-thread scope. A media item set before the controller
 * connects waits in pendingMediaItem until playPendingItem uses it. Attaching to a window starts
 * the controller connection; detaching stops playback, releases the controller and cancels running
 * coroutines and the watermark callback.
 */
package net.ralterex.medad.lib_player.ui

import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.github.vkay94.timebar.YouTubeTimeBar
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import databinding.PlayerViewBinding
import gesture.SurfaceGestureListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ralterex.medad.lib_player.R
import net.ralterex.medad.lib_player.service.MediaPlaybackService
import app.player.controls.PlayerSetupTask
import playerview.OnFullScreenClickListener
import app.player.controls.PlayerControlClickListener
import app.player.controls.PlayerEventListener
import app.player.controls.ScrubListener
import app.player.controls.VideoQuality
import kotlin.random.Random

@OptIn(UnstableApi::class)
class SHPlayerView
    /**
     * JvmOverloads generates the one-, two- and three-argument constructors that Android uses when
     * it creates the view in code or inflates it from XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        val binding: PlayerViewBinding

        // The aspect pair is used only when computing the portrait player height in
        // onOrientationChanged, which resets it to 16:9 on every call.
        var aspectWidth: Int = 16
        var aspectHeight: Int = 9

        val rewindIcon: View
        val fastForwardIcon: View
        val seekLabel: TextView
        val eventListener: PlayerEventListener
        val coroutineScope: CoroutineScope
        var loadingJob: Job? = null
        var overlayJob: Job? = null

        var watermarkText: String = ""
        val watermarkPaint: Paint
        val watermarkPaintLarge: Paint
        var watermarkX: Float = 0f
        var watermarkY: Float = 0f
        val watermarkRunnable: Runnable

        // Stays null until onOrientationChanged runs. While it is null, setFillHeight falls back
        // to 220 dp, and the watermark code treats the height as 0.
        var playerHeight: Int? = null

        // Drawing of the moving watermark and the tiled watermark depends on whether this equals
        // Player.STATE_READY; this view only reads it.
        var playbackState: Int? = null

        var player: MediaController? = null

        // Holds an item that could not be played yet because no controller was available.
        // playPendingItem clears it once playback starts.
        var pendingMediaItem: MediaItem? = null
        var playbackSpeedScale: Float = 1.0f
        var hasPendingSeek: Boolean = false

        var isFullScreen: Boolean = false

        // Non-null while a connection is being built or after it is built. initializePlayer uses
        // isDone to avoid starting a second build while one is still running.
        var controllerFuture: ListenableFuture<MediaController>? = null

        // Shows the total seconds on the active seek card label. showSeekFeedback sets it to one
        // step, and seekByStep adds one step for each seek that actually moves the position.
        var seekOffsetSeconds: Int = 0
        var isForwardSeek: Boolean = false
        var seekFeedbackJob: Job? = null

        var isScrubbing: Boolean = false

        init {
            // SupervisorJob keeps one failing hide timer from cancelling the whole scope.
            // Main.immediate lets the view changes inside launched blocks run directly when the
            // caller is already on the main thread.
            coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

            // Inflating with attachToParent true adds the layout as children of this FrameLayout,
            // so dispatchDraw paints the watermark over them.
            binding = PlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

            rewindIcon = binding.controllerView.findViewById(R.id.exo_rew_with_amount)
            fastForwardIcon = binding.controllerView.findViewById(R.id.exo_ffwd_with_amount)
            // seekLabel and setupFullscreenTitle look up the same R.id.title view, so hiding it
            // here also hides any title set later until something makes it visible again.
            seekLabel = binding.controllerView.findViewById(R.id.title)

            val timeBar = binding.controllerView.findViewById<YouTubeTimeBar>(androidx.media3.ui.R.id.exo_progress)
            seekLabel.visibility = GONE
            timeBar.invalidate()

            binding.surfaceTransformView.controller.setOnGesturesListener(SurfaceGestureListener(17, this))

            // A long press shows the controller and starts the 4-second auto-hide timer in
            // showOverlay.
            binding.surfaceTransformView.setOnLongClickListener {
                showOverlay(true)
                true
            }

            timeBar.addListener(ScrubListener(0, this))

            rewindIcon.setOnClickListener(PlayerControlClickListener(this, 7))
            fastForwardIcon.setOnClickListener(PlayerControlClickListener(this, 0))

            binding.controllerView.findViewById<ImageView>(R.id.exo_play)
                .setOnClickListener(PlayerControlClickListener(this, 5))
            binding.controllerView.findViewById<ImageView>(R.id.exo_pause)
                .setOnClickListener(PlayerControlClickListener(this, 6))
            binding.controllerView.findViewById<ImageView>(2131362777)
                .setOnClickListener(PlayerControlClickListener(this, 1))

            binding.leftSeekCard.setOnClickListener(PlayerControlClickListener(this, 2))
            binding.rightSeekCard.setOnClickListener(PlayerControlClickListener(this, 3))
            binding.playerContainer.setOnClickListener(PlayerControlClickListener(this, 4))

            // Created once with this view as its argument. Nothing in this class registers it on
            // the player.
            eventListener = PlayerEventListener(this)

            watermarkText = ""
            watermarkPaint =
                Paint().apply {
                    color = Color.GRAY
                    alpha = 40
                    textSize = 70f
                    isAntiAlias = true
                    textAlign = Paint.Align.LEFT
                    setShadowLayer(5f, 2f, 2f, Color.LTGRAY)
                }

            watermarkPaintLarge =
                Paint().apply {
                    color = Color.BLACK
                    alpha = 3
                    textSize = 30f
                    isAntiAlias = false
                    textAlign = Paint.Align.LEFT
                }

            // Posted by setWatermark: it picks a new random spot, then invalidate makes
            // dispatchDraw paint the text there.
            watermarkRunnable =
                Runnable {
                    randomizeWatermarkPosition()
                    invalidate()
                }
        }

        // Uses integer division, so milliseconds are truncated. For example, 3,725,000 ms becomes
        // 3725 s, which is 1 h 2 m 5 s and gives "01:02:05". 125,000 ms has no hours and gives
        // "02:05".
        fun formatTime(timeMs: Long): String {
            val totalSeconds = timeMs / 1000
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            return if (hours > 0L) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        fun showSeekFeedback(
            isForward: Boolean,
            show: Boolean,
        ) {
            // With show false only the two cards are hidden. Running timers and the offset are
            // left as they are.
            if (!show) {
                binding.leftSeekCard.visibility = GONE
                binding.rightSeekCard.visibility = GONE
                return
            }

            isForwardSeek = isForward
            // Resets the offset to a single step (10 s forward, 5 s back). This call does not
            // seek; seekByStep performs seeks and adds to the offset.
            seekOffsetSeconds = if (isForward) 10 else 5
            // Cancelling the old timer keeps an earlier hide from removing the card that is shown
            // now.
            seekFeedbackJob?.cancel()

            setupSeekFeedbackAnimationViews(isForward)

            val card = if (isForward) binding.leftSeekCard else binding.rightSeekCard
            if (isForward) binding.rightSeekCard.visibility = GONE else binding.leftSeekCard.visibility = GONE
            val animationView = if (isForward) binding.leftSeekAnimation else binding.rightSeekAnimation
            val label = if (isForward) binding.leftSeekLabel else binding.rightSeekLabel

            label.text = "${seekOffsetSeconds}s"
            card.visibility = VISIBLE
            animationView.progress = 0f
            animationView.playAnimation()
            vibrate()
            // The card hides 1 second after the latest feedback. Each new call or step restarts
            // this timer.
            seekFeedbackJob =
                coroutineScope.launch {
                    delay(1000)
                    card.visibility = GONE
                }
        }

        // Does nothing without a controller. It reuses the direction stored by the last
        // showSeekFeedback call and does not change card visibility, so the card shown there stays
        // up.
        fun seekByStep() {
            val player = player ?: return
            seekFeedbackJob?.cancel()

            val stepSeconds = if (isForwardSeek) 10 else 5
            val stepMs = stepSeconds * 1000L
            val position = player.currentPosition
            val duration = player.duration

            if (isForwardSeek) {
                // A duration of 0 or less is treated as unknown, so a forward seek has no upper
                // bound. A known duration allows a seek only while the position is before the end.
                if (duration > 0L && position < duration || duration <= 0L) {
                    var target = stepMs + position
                    if (duration > 0L) {
                        // For example, position 95,000 and duration 100,000: the target 105,000 is
                        // clamped to 100,000. That is still ahead of the position, so the player
                        // seeks and the offset grows by 10.
                        target = target.coerceAtMost(duration)
                    }
                    if (target > position) {
                        player.seekTo(target)
                        seekOffsetSeconds += stepSeconds
                    }
                }
            } else if (position > 0L) {
                // For example, position 3,000 gives a target of -2,000, which is clamped to 0.
                // Because 0 is before 3,000, the seek happens. At position 0 this branch is
                // skipped entirely.
                val target = (position - stepMs).coerceAtLeast(0L)
                if (target < position) {
                    player.seekTo(target)
                    seekOffsetSeconds += stepSeconds
                }
            }

            val card = if (isForwardSeek) binding.leftSeekCard else binding.rightSeekCard
            val animationView = if (isForwardSeek) binding.leftSeekAnimation else binding.rightSeekAnimation
            val label = if (isForwardSeek) binding.leftSeekLabel else binding.rightSeekLabel

            label.text = "${seekOffsetSeconds}s"
            animationView.progress = 0f
            animationView.playAnimation()
            seekFeedbackJob =
                coroutineScope.launch {
                    delay(1000)
                    card.visibility = GONE
                }
        }

        // Shows both the controller back button and backTarget, and sends both clicks to the same
        // callback.
        fun setOnBackClickListener(onBackClickListener: () -> Unit) {
            binding.controllerView.findViewById<View>(R.id.back_click).visibility = VISIBLE
            binding.controllerView.findViewById<ImageView>(R.id.back_click).setOnClickListener {
                onBackClickListener()
            }
            binding.backTarget.visibility = VISIBLE
            binding.backTarget.setOnClickListener {
                onBackClickListener()
            }
        }

        fun onOrientationChanged(activity: AppCompatActivity) {
            aspectWidth = 16
            aspectHeight = 9

            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the height is 220 dp rounded to pixels. For example, density 2.75
                // gives 605.5, which truncates to 605.
                playerHeight = (resources.displayMetrics.density * 220 + 0.5f).toInt()
            } else {
                // In portrait the height is screen width times 9/16 with integer division. For
                // example, 1080 gives 9720 / 16 = 607.
                playerHeight = (context.resources.displayMetrics.widthPixels * aspectHeight) / aspectWidth
            }

            // Reapplies the stored full-screen state so the new height takes effect at once,
            // unless the view is in full screen.
            setFillHeight(isFullScreen)
        }

        fun setupFullscreenTitle(title: String) {
            binding.controllerView.findViewById<TextView>(R.id.title).text = title
        }

        // Gives both containers the same height: MATCH_PARENT in full screen, otherwise
        // playerHeight or the 220 dp fallback. Passing the params back through setLayoutParams
        // makes the change take effect.
        fun setFillHeight(isFullscreen: Boolean) {
            (binding.controlsContainer.layoutParams as LayoutParams).apply {
                height =
                    if (isFullscreen) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        playerHeight ?: (resources.displayMetrics.density * 220 + 0.5f).toInt()
                    }
            }.also(binding.controlsContainer::setLayoutParams)
            (binding.playerContainer.layoutParams as LayoutParams).apply {
                height =
                    if (isFullscreen) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        playerHeight ?: (resources.displayMetrics.density * 220 + 0.5f).toInt()
                    }
            }.also(binding.playerContainer::setLayoutParams)
        }

        // Does nothing without both a controller and a pending item, so the item stays queued. The
        // player is stopped and cleared before loading, and speed is reset to 1.0 for each new
        // item.
        fun playPendingItem() {
            val player = player ?: return
            val mediaItem = pendingMediaItem ?: return
            player.stop()
            player.clearMediaItems()
            player.setPlaybackSpeed(1.0f)
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
            pendingMediaItem = null
        }

        // The children draw first, so both watermarks appear above the video and controls.
        override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)

            if (watermarkText.isEmpty()) {
                return
            }

            // A position of (0, 0) means no spot has been picked yet, so one is chosen on the
            // first draw that has a width.
            if (watermarkX == 0f && watermarkY == 0f && width > 0) {
                randomizeWatermarkPosition()
            }

            // The faint tiled watermark is skipped only when the height is zero and playback is not ready
            if (width != 0 && (playerHeight != 0 || playbackState == Player.STATE_READY)) {
                val screenW = width.toFloat()
                // A null playerHeight gives 0 here, so no rows are drawn.
                val screenH = (playerHeight ?: 0).toFloat()
                val paint = watermarkPaintLarge
                val textWidth = 350f
                val spacingX = textWidth
                // Rows are 30 + 100 = 130 px apart and columns 350 px apart. Even rows start at x
                // 0 and odd rows at -175, which staggers the tiles.
                val spacingY = paint.textSize + 100f
                var yOffset = 0f

                while (yOffset < screenH) {
                    val shiftRow = (yOffset / spacingY).toInt() % 2 == 0
                    var xOffset = 0f - (if (shiftRow) 0f else textWidth / 2)

                    while (xOffset < screenW) {
                        canvas.drawText(watermarkText, xOffset, yOffset, paint)
                        xOffset += spacingX
                    }
                    yOffset += spacingY
                }
            }

            if (playbackState == Player.STATE_READY) {
                // The faint moving copy is drawn only while playback is ready, at the spot chosen
                // by randomizeWatermarkPosition.
                canvas.drawText(watermarkText, watermarkX, watermarkY, this.watermarkPaint)
            }
        }

        // Card sizes depend on the surface size. Until the surface has been measured, the call is
        // posted again so it retries after the next layout pass.
        private fun setupSeekFeedbackAnimationViews(isForward: Boolean) {
            val card = if (isForward) binding.leftSeekCard else binding.rightSeekCard
            val animationView = if (isForward) binding.leftSeekView else binding.rightSeekView

            val cardLayoutParams = (card.layoutParams as FrameLayout.LayoutParams)
            if (binding.surfaceTransformView.width <= 0 || binding.surfaceTransformView.height <= 0) {
                card.post {
                    setupSeekFeedbackAnimationViews(isForward)
                }
            } else {
                val verticalMarginPx = -90
                val desiredSeekSize = 220f
                val desiredSeekSizePx = (desiredSeekSize * resources.displayMetrics.density + 0.5f).toInt()
                // The card is 180 px taller than the surface and shifted up by 90 px, so it
                // extends 90 px past both the top and the bottom edge.
                val regionHeight = binding.surfaceTransformView.height + 180
                // The card width is two thirds of the surface width. For example, 1080 gives 360 *
                // 2 = 720, and the -360 side margin pushes half of it past the surface edge.
                val rawCardWidth = binding.surfaceTransformView.width / 3 * 2
                val cardWidth = rawCardWidth
                val cardHeight = regionHeight

                cardLayoutParams.apply {
                    width = cardWidth
                    height = cardHeight
                    topMargin = verticalMarginPx
                }
                val animationLayoutParams = (animationView.layoutParams as FrameLayout.LayoutParams)

                if (isForward) {
                    cardLayoutParams.rightMargin = -cardWidth / 2
                    cardLayoutParams.leftMargin = 0

                    animationLayoutParams.leftMargin =
                        (cardWidth / 2 - desiredSeekSizePx) / 2
                    animationLayoutParams.rightMargin = 0
                } else {
                    cardLayoutParams.leftMargin = -cardWidth / 2
                    cardLayoutParams.rightMargin = 0

                    animationLayoutParams.rightMargin =
                        (cardWidth / 2 - desiredSeekSizePx) / 2
                    animationLayoutParams.leftMargin = 0
                }

                card.layoutParams = cardLayoutParams
                animationView.layoutParams = animationLayoutParams
            }
        }

        // API 31 and later get the default vibrator through VibratorManager. API 26 and later use
        // a 60 ms one-shot effect at default strength, and older versions use the plain 60 ms
        // call.
        fun vibrate() {
            val vibrator: Vibrator =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                    vibratorManager.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect =
                    VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE)

                vibrator.vibrate(vibrationEffect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(60)
            }
        }

        fun setWatermark(text: String) {
            watermarkText = text
            // Removing the callback before posting leaves only one repositioning queued, even
            // after several quick calls.
            watermarkRunnable.also {
                removeCallbacks(it)
                post(it)
            }
        }

        // The x position keeps the whole text inside the view width. The y baseline falls between
        // the text size (70) and playerHeight minus 20; for example, a height of 600 gives a value
        // from 70 to 580.
        fun randomizeWatermarkPosition() {
            val screenWidth = watermarkPaint.measureText(watermarkText)
            val screenHeight = watermarkPaint.textSize
            val maxX = (width - screenWidth).coerceAtLeast(0f)
            val maxY = (playerHeight ?: 0).toFloat()

            watermarkX = Random.nextFloat() * maxX
            watermarkY = (maxY - screenHeight - 20) * Random.nextFloat() + screenHeight
        }

        fun initializePlayer() {
            // A build that is still running is left alone. A finished or missing future leads to a
            // new build.
            if (controllerFuture?.isDone == false) {
                return
            }

            val sessionToken =
                SessionToken(
                    context,
                    ComponentName(context, MediaPlaybackService::class.java),
                )
            val future = MediaController.Builder(context, sessionToken).buildAsync()
            controllerFuture = future
            // When the controller future finishes, PlayerSetupTask runs on whichever thread
            // completes the future, because the direct executor does not switch threads.
            future.addListener(PlayerSetupTask(this, 0), MoreExecutors.directExecutor())
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            initializePlayer()
        }

        // The scope is created only in init. Its running coroutines, including the seek and overlay
        // hide timers, are cancelled here, while the scope stays usable after reattachment.
        override fun onDetachedFromWindow() {
            // Stops and clears the queue before releasing, then drops both references so the next
            // attach builds a new connection.
            player?.let {
                it.play()
                it.stop()
            }
            player?.stop()
            player?.clearMediaItems()
            controllerFuture?.let {
                MediaController.releaseFuture(it)
            }
            player = null
            controllerFuture = null
            coroutineScope.coroutineContext.cancelChildren()
            removeCallbacks(watermarkRunnable)
            super.onDetachedFromWindow()
        }

        // Does nothing while overlayCard is visible. Otherwise it shows the controller and, when
        // show is true, hides it after 4 seconds. With show false the controller stays visible,
        // and the previous hide timer is still cancelled.
        fun showOverlay(show: Boolean) {
            if (binding.overlayCard.visibility == VISIBLE) {
                return
            }

            overlayJob?.cancel()
            binding.controllerView.visibility =
                VISIBLE
            overlayJob =
                coroutineScope.launch {
                    if (show) {
                        delay(4000)
                        binding.controllerView.visibility =
                            GONE
                    }
                }
        }

        // Showing the loading indicator also hides overlayCard. Hiding the indicator leaves
        // overlayCard as it is.
        fun setProgressVisible(isVisible: Boolean) {
            binding.loadingIndicator.visibility = if (isVisible) VISIBLE else GONE
            if (isVisible) {
                binding.overlayCard.visibility = GONE
            }
        }

        fun setMediaItem(mediaItem: MediaItem) {
            val player = player
            val newUri = mediaItem.localConfiguration?.uri
            // If the URI is the same, the item is reloaded only when the player has an error or is
            // idle. Otherwise the current playback keeps running. Two items with no local
            // configuration both give null URIs, so they also count as the same.
            if (player != null && player.isConnected) {
                if (player.currentMediaItem?.localConfiguration?.uri == newUri) {
                    val isPlaying = player.playerError != null
                    val isBufferPlaying = player.playbackState == Player.STATE_IDLE
                    if (!isPlaying && !isBufferPlaying) {
                        return
                    }
                }
                pendingMediaItem = mediaItem
                playPendingItem()
            } else {
                // Without a connected controller the item is queued and a connection is started.
                pendingMediaItem = mediaItem
                initializePlayer()
            }
        }

        fun setOnFullScreenClickListener(listener: OnFullScreenClickListener) {
            val view = binding.controllerView.findViewById<ImageView>(R.id.fullscreen_click)
            view.visibility = VISIBLE

            view.setOnClickListener {
                // Passes the opposite of the stored state. The view itself changes only when the
                // caller calls setPlayerFullScreen.
                listener.onFullScreenClick(!isFullScreen)
            }
        }

        fun setOnSettingsClickListener(onSettingsClickListener: () -> Unit) {
            binding.controllerView.findViewById<View>(R.id.settings_click).visibility = VISIBLE
            binding.controllerView.findViewById<ImageView>(R.id.settings_click).setOnClickListener {
                onSettingsClickListener()
            }
        }

        fun setPlayerFullScreen(isFullScreen: Boolean) {
            this.isFullScreen = isFullScreen
        }

        fun setPlayerSpeed(speed: Float) {
            player?.setPlaybackSpeed(speed)
        }

        // Falls back to 1.0 when there is no controller.
        fun getPlayerSpeed(): Float = player?.playbackParameters?.speed ?: 1.0f

        fun getAvailableQualities(): List<VideoQuality> {
            val player = player ?: return emptyList()
            val result = ArrayList<VideoQuality>()
            val tracks = player.currentTracks

            val trackSelectionParameters = player.trackSelectionParameters
            // Entries are marked selected only when some video override exists, so in automatic
            // mode no quality is marked.
            val hasOverride =
                trackSelectionParameters.overrides.values.any { it.type == C.TRACK_TYPE_VIDEO }

            tracks.groups.forEach { trackGroup ->
                if (trackGroup.type != C.TRACK_TYPE_VIDEO) return@forEach

                for (i in 0 until trackGroup.length) {
                    val format = trackGroup.getTrackFormat(i)
                    // Tracks with no known height are skipped. The id is the track index inside
                    // its group, which setQuality passes back into TrackSelectionOverride.
                    if (format.height > 0) {
                        val isSelected = hasOverride && trackGroup.isTrackSelected(i)

                        result.add(
                            VideoQuality(
                                id = i,
                                height = format.height,
                                bitrate = format.bitrate,
                                isSelected = isSelected,
                                trackGroup = trackGroup.mediaTrackGroup,
                            ),
                        )
                    }
                }
            }

            // Sorted from tallest to shortest. Equal heights from different groups all stay in the
            // list.
            return result.sortedByDescending { it.height }
        }

        // Returns the first selected track of the first selected video group, or null when no
        // video track is selected.
        private fun getCurrentVideoFormat(): Format? {
            val player = player ?: return null

            for (group in
                player.currentTracks.groups) {
                if (group.type == C.TRACK_TYPE_VIDEO && group.isSelected) {
                    for (i in 0 until group.length) {
                        if (group.isTrackSelected(i)) {
                            return group.getTrackFormat(i)
                        }
                    }
                }
            }

            return null
        }

        fun setQuality(quality: VideoQuality?) {
            val player = this.player ?: return

            // A null quality removes every video override, which gives the track selection back to
            // the player.
            if (quality == null) {
                // Авто
                player.trackSelectionParameters =
                    player.trackSelectionParameters
                        .buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .build()
            } else {
                // A quality without a track group makes setQuality return with the parameters
                // unchanged. addOverride replaces any earlier override for the same group.
                val group = quality.trackGroup

                val override = ImmutableList.of(quality.id)

                player.trackSelectionParameters =
                    player.trackSelectionParameters
                        .buildUpon()
                        .addOverride(
                            TrackSelectionOverride(
                                group ?: return,
                                override,
                            ),
                        ).build()
            }
        }

        fun getCurrentQualityLabel(): String {
            val current = getCurrentVideoFormat() ?: return context.getString(R.string.auto)

            val height = current.height
            if (height <= 0) return context.getString(R.string.auto)

            // With a manual override the label is only the height, for example "720p". Otherwise
            // it is the auto string followed by the height in parentheses.
            val isManual =
                player?.trackSelectionParameters?.overrides?.values
                    ?.any { it.type == C.TRACK_TYPE_VIDEO } == true

            return if (isManual) {
                "${height}p"
            } else {
                "${context.getString(R.string.auto)} (${height}p)"
            }
        }
    }
