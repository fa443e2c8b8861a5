/*
 * Runs the upload DAO against an in-memory DaneesDatabase. A job and two files are inserted
 * together and read back. Then one file is removed, and finally the job.
 */
package data

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity
import app.result.UploadStatus
import app.result.UploadStatus2
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.data.source.local.database.DaneesDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An upload job and its files go through the Room database the app builds, and come back out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadDaoTest {

    /**
     * Every field except the status is derived from the id, so the two files differ and compare by
     * value after the round trip.
     */
    private fun file(id: String, status: UploadStatus) =
        UploadFileEntity(id, "job-1", "content://video/$id", "$id.mp4", 2048, "video/mp4", 2, 0, status, "uuid-$id", "key-$id", 1024)

    @Test
    fun jobWithFilesRoundTrip() = runBlocking {
        // Main-thread queries are allowed so the DAO can be called directly from the test thread.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), DaneesDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.uploadDao()
        val files = listOf(file("a", UploadStatus.COMPLETED), file("b", UploadStatus.QUEUED))
        dao.insertJobWithFiles(UploadJobEntity("job-1", "Lesson 1", 1700000000000, UploadStatus2.PENDING), files)

        assertEquals(UploadJobEntity("job-1", "Lesson 1", 1700000000000, UploadStatus2.PENDING), dao.getJob("job-1"))
        // Compared as sets, since the order the query returns is not asserted.
        assertEquals(files.toSet(), dao.getFilesForJob("job-1").toSet())
        // File a is COMPLETED, so the QUEUED file b is the next pending one.
        assertEquals("b", dao.getNextPendingFile("job-1")?.fileId)

        dao.deleteFile("b")
        assertEquals(listOf(files[0]), dao.getFilesForJob("job-1"))
        dao.deleteJob("job-1")
        assertNull(dao.getJob("job-1"))
        // After the job is deleted, no files are returned for its id either.
        assertEquals(emptyList<UploadFileEntity>(), dao.getFilesForJob("job-1"))
        db.close()
    }
}
