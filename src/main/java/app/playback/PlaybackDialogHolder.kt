package app.playback

import android.app.Dialog

/** Holds the options sheet a row belongs to, so choosing the row can close it. */
class PlaybackDialogHolder(@JvmField val dialog: Dialog)
