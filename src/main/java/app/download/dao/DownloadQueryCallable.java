/*
 * Runs a prepared query against the download database held by the holder and maps result rows to
 * DownloadEntity objects. The kind chosen at construction picks the shape of the result: a list of
 * all rows or a single entity. Both paths build the cursor with e2_2.w, resolve all column indexes
 * by name before reading, copy the seventeen columns into the entity constructor in the same
 * order, and in a finally block close the cursor and then call h() on the statement.
 */
package app.download.dao;

import W1.P_2;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.I1_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.ketch.internal.database.DownloadDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadQueryCallable implements Callable {
    public final int kind;
    /**
     * Only its primary field is read here, and it must hold a DownloadDatabase_Impl or the cast
     * throws ClassCastException.
     */
    public final MultiPurposeHolder dao;
    /**
     * Passed to e2_2.w with the database to produce the cursor; h() is called on it at the end of
     * every call, whether the call returned or threw.
     */
    public final P_2 statement;

    public DownloadQueryCallable(MultiPurposeHolder holder, P_2 statement, int kind) {
        this.kind = kind;
        this.dao = holder;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // kind 0 reads every row, any other kind only the first one
        switch (kind) {
            // Case 0 cannot fall through into default because its try block either returns the
            // list or throws.
            case 0:
                DownloadDatabase_Impl database = (DownloadDatabase_Impl) dao.primary;
                P_2 statement = this.statement;
                Cursor cursor = e2_2.w(database, statement);
                try {
                    // Each of the seventeen column indexes is looked up by name through I1_2.h
                    // once, before any row is read, so the loop reads by position and the query's
                    // column order does not matter.
                    int urlIndex = I1_2.h(cursor, "url");
                    int pathIndex = I1_2.h(cursor, "path");
                    int fileNameIndex = I1_2.h(cursor, "fileName");
                    int tagIndex = I1_2.h(cursor, "tag");
                    int idIndex = I1_2.h(cursor, "id");
                    int headersJsonIndex = I1_2.h(cursor, "headersJson");
                    int timeQueuedIndex = I1_2.h(cursor, "timeQueued");
                    int statusIndex = I1_2.h(cursor, "status");
                    int totalBytesIndex = I1_2.h(cursor, "totalBytes");
                    int downloadedBytesIndex = I1_2.h(cursor, "downloadedBytes");
                    int speedInBytePerMsIndex = I1_2.h(cursor, "speedInBytePerMs");
                    int uuidIndex = I1_2.h(cursor, "uuid");
                    int lastModifiedIndex = I1_2.h(cursor, "lastModified");
                    int eTagIndex = I1_2.h(cursor, "eTag");
                    int userActionIndex = I1_2.h(cursor, "userAction");
                    int metaDataIndex = I1_2.h(cursor, "metaData");
                    int failureReasonIndex = I1_2.h(cursor, "failureReason");
                    // Sized to the row count, so a query with 3 rows starts with capacity 3.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once;
                    // an empty result returns an empty list, not null.
                    while (cursor.moveToNext()) {
                        String url = cursor.getString(urlIndex);
                        String path = cursor.getString(pathIndex);
                        String fileName = cursor.getString(fileNameIndex);
                        String tag = cursor.getString(tagIndex);
                        // Only id is read as int; the queue time, byte counts and lastModified are
                        // read as long and the speed as float.
                        int id = cursor.getInt(idIndex);
                        String headersJson = cursor.getString(headersJsonIndex);
                        long timeQueued = cursor.getLong(timeQueuedIndex);
                        String status = cursor.getString(statusIndex);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                        float speedInBytePerMs = cursor.getFloat(speedInBytePerMsIndex);
                        String uuid = cursor.getString(uuidIndex);
                        long lastModified = cursor.getLong(lastModifiedIndex);
                        String eTag = cursor.getString(eTagIndex);
                        String userAction = cursor.getString(userActionIndex);
                        String metaData = cursor.getString(metaDataIndex);
                        String failureReason = cursor.getString(failureReasonIndex);
                        list.add(new DownloadEntity(url, path, fileName, tag, id, headersJson,
                                timeQueued, status, totalBytes, downloadedBytes, speedInBytePerMs,
                                uuid, lastModified, eTag, userAction, metaData, failureReason));
                    }
                    return list;
                } finally {
                    // Runs after a return or an exception alike, so the cursor is closed and
                    // statement.h() is called on every path, cursor first.
                    cursor.close();
                    statement.h();
                }
            // Every nonzero kind, negatives included, takes this single-row path.
            default:
                database = (DownloadDatabase_Impl) dao.primary;
                statement = this.statement;
                cursor = e2_2.w(database, statement);
                try {
                    int urlIndex = I1_2.h(cursor, "url");
                    int pathIndex = I1_2.h(cursor, "path");
                    int fileNameIndex = I1_2.h(cursor, "fileName");
                    int tagIndex = I1_2.h(cursor, "tag");
                    int idIndex = I1_2.h(cursor, "id");
                    int headersJsonIndex = I1_2.h(cursor, "headersJson");
                    int timeQueuedIndex = I1_2.h(cursor, "timeQueued");
                    int statusIndex = I1_2.h(cursor, "status");
                    int totalBytesIndex = I1_2.h(cursor, "totalBytes");
                    int downloadedBytesIndex = I1_2.h(cursor, "downloadedBytes");
                    int speedInBytePerMsIndex = I1_2.h(cursor, "speedInBytePerMs");
                    int uuidIndex = I1_2.h(cursor, "uuid");
                    int lastModifiedIndex = I1_2.h(cursor, "lastModified");
                    int eTagIndex = I1_2.h(cursor, "eTag");
                    int userActionIndex = I1_2.h(cursor, "userAction");
                    int metaDataIndex = I1_2.h(cursor, "metaData");
                    int failureReasonIndex = I1_2.h(cursor, "failureReason");
                    // moveToFirst is false for an empty result, which gives null; when there are
                    // several rows, only the first is mapped and the rest are ignored.
                    if (cursor.moveToFirst()) {
                        String url = cursor.getString(urlIndex);
                        String path = cursor.getString(pathIndex);
                        String fileName = cursor.getString(fileNameIndex);
                        String tag = cursor.getString(tagIndex);
                        int id = cursor.getInt(idIndex);
                        String headersJson = cursor.getString(headersJsonIndex);
                        long timeQueued = cursor.getLong(timeQueuedIndex);
                        String status = cursor.getString(statusIndex);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                        float speedInBytePerMs = cursor.getFloat(speedInBytePerMsIndex);
                        String uuid = cursor.getString(uuidIndex);
                        long lastModified = cursor.getLong(lastModifiedIndex);
                        String eTag = cursor.getString(eTagIndex);
                        String userAction = cursor.getString(userActionIndex);
                        String metaData = cursor.getString(metaDataIndex);
                        String failureReason = cursor.getString(failureReasonIndex);
                        return new DownloadEntity(url, path, fileName, tag, id, headersJson,
                                timeQueued, status, totalBytes, downloadedBytes, speedInBytePerMs,
                                uuid, lastModified, eTag, userAction, metaData, failureReason);
                    } else {
                        return null;
                    }
                } finally {
                    cursor.close();
                    statement.h();
                }
        }
    }
}
