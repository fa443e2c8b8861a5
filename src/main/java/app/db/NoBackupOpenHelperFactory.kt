/*
 * Builds database helpers whose file must live in the app's no-backup files directory, requiring a
 * database name because the file path is built from it; the lazy helper returned here is later
 * turned into an SQLite open helper by Avatar's code 22.
 */
package app.db

import android.content.Context

import callbacks.DatabaseCallback

import config.HelperConfiguration

import sqlite.LazyDatabaseHelper

import sqlitefactory.DatabaseHelper
import sqlitefactory.DatabaseHelperFactory

/**
 * Uses the no backup files directory to open the database file.
 */
class NoBackupOpenHelperFactory(@JvmField val context: Context) : DatabaseHelperFactory {
    override fun create(configuration: HelperConfiguration): DatabaseHelper {
        val helperCallback = configuration.callback as DatabaseCallback
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        // The helper is only described here; no database file is opened at this point.
        return LazyDatabaseHelper(
            context,
            name,
            helperCallback,
            true,
            true
        )
    }
}
