package app.chapters

import app.result.AccessEvent

/** Sent after the chapters' order or settings were saved; the contents screen shows "settings saved". */
object SettingsSavedEvent : AccessEvent
