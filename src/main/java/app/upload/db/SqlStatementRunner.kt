package app.upload.db

import androidx.sqlite.SQLiteConnection

// Binds the first parameter at index 1 and the remaining ones after it, then executes the statement.
internal fun sqlStatementRunner(
    query: String,
    firstParam: String,
    otherParams: ArrayList<String>
): (SQLiteConnection) -> Unit = { connection: SQLiteConnection ->
    val st = connection.prepare(query)
    try {
        // SQLite parameter indexes start at 1, so the first value goes to index 1 and each
        // following value shifts up by one.
        var index = 1
        st.bindText(index++, firstParam)
        otherParams.forEach { param ->
            st.bindText(index++, param)
        }
        // A single step runs a non-query statement; any result rows are ignored.
        st.step()
    } finally {
        // The statement is closed even when binding or stepping throws.
        st.close()
    }
}
