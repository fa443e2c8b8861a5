/*
 * Describes one selectable video track: its height, bitrate, whether it is selected, and an
 * optional track group.
 */
package app.player.controls

import androidx.media3.common.TrackGroup

data class VideoQuality(
    val id: Int,
    val height: Int,
    val bitrate: Int,
    val isSelected: Boolean,
    val trackGroup: TrackGroup?
)
