/*
 * Writes one DownloadEntity through the download database held in the holder's primary field,
 * choosing the adapter and the execute call by kind. Both paths call database.c() first,
 * database.u() only after the write succeeds and database.h() in a finally block, then return
 * z_2.a.
 */
package app.download.dao;

import B7.z_2;

import W1.I_2;

import com.ketch.internal.database.DownloadDatabase_Impl;

import h2.j;

import java.util.concurrent.Callable;

public final class DownloadWriteCallable implements Callable {
    public final DownloadEntity entity;
    public final int kind;
    public final MultiPurposeHolder dao;

    public DownloadWriteCallable(MultiPurposeHolder holder, DownloadEntity entity, int kind) {
        this.kind = kind;
        this.dao = holder;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        j value;
        // kind 0 inserts the entity, any other kind updates it
        switch (kind) {
            case 0:
                MultiPurposeHolder holder = dao;
                I_2 database = (DownloadDatabase_Impl) holder.primary;
                database.c();
                try {
                    DownloadEntityInsertAdapter adapter = (DownloadEntityInsertAdapter) holder.secondary;
                    DownloadEntity entity = this.entity;
                    adapter.a.a();
                    // Only the caller that flips b from false to true gets the value held in c;
                    // while b is true, other callers get a statement from adapter.b() instead.
                    if (adapter.b.compareAndSet(false, true)) {
                        value = (j) adapter.c.getValue();
                    } else {
                        value = adapter.b();
                    }
                    try {
                        adapter.a(value, entity);
                        value.v.executeInsert();
                    } finally {
                        // Hands the statement back to the adapter even when binding or executing
                        // throws.
                        adapter.c(value);
                    }
                    // Skipped when the write throws, in which case the exception propagates after
                    // database.h() runs.
                    database.u();
                } finally {
                    database.h();
                }
                return z_2.a;
            default:
                holder = dao;
                database = (DownloadDatabase_Impl) holder.primary;
                database.c();
                try {
                    // This path reads its adapter from tertiary rather than secondary, casts it to
                    // the same adapter type, and runs executeUpdateDelete instead of an insert.
                    DownloadEntityInsertAdapter adapter = (DownloadEntityInsertAdapter) holder.tertiary;
                    DownloadEntity entity = this.entity;
                    adapter.a.a();
                    if (adapter.b.compareAndSet(false, true)) {
                        value = (j) adapter.c.getValue();
                    } else {
                        value = adapter.b();
                    }
                    try {
                        adapter.a(value, entity);
                        value.v.executeUpdateDelete();
                    } finally {
                        adapter.c(value);
                    }
                    database.u();
                } finally {
                    database.h();
                }
                return z_2.a;
        }
    }
}
