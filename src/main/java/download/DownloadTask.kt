/*
 * Downloads a URL into a ".temp" file beside the target, resuming from that file's current length
 * with a Range header, and renames it to the final name once the stream ends. The single suspend
 * method calls onStart once with the expected total, then onProgress at the start, about every 1.5
 * seconds, and once at the end. It returns that total, which is 0 when resumable is false or the
 * value read from the body is null or negative.
 */
package download

import api.DownloadService
import app.util.AppHelpers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DownloadTask (
    val url: String,
    val path: String,
    val fileName: String,
    val resumable: Boolean,
    val downloadService: DownloadService
) {
    suspend fun download(
        headers: HashMap<String, String>,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ): Long {
        val output = File(path, fileName)
        val tempOutput = File(output.absolutePath + ".temp")
        // An existing temp file's length is the resume offset; for example, 5000 bytes on disk
        // sends "bytes=5000-".
        var resumeLength: Long = 0
        if (tempOutput.exists()) {
            resumeLength = tempOutput.length()
        }
        if (resumeLength != 0L) {
            headers["Range"] = "bytes=$resumeLength-"
        }
        var result = downloadService.download(url, headers)
        // Start over when the range is rejected or the request was redirected elsewhere
        if (result.a.x == 416 || result.a.u.v.i != url) {
            // The caller's headers map is changed here, so it loses its Range entry too.
            AppHelpers.deleteDownload(path, fileName)
            headers.remove("Range")
            resumeLength = 0
            result = downloadService.download(url, headers)
        }
        val response = result.a
        val responseBody = result.b
        // A 200 reply carries the whole body, so any partial data on disk is written over
        if (response.x == 200) {
            resumeLength = 0
        }
        var fileSize = responseBody?.a()
        val totalSize =
            if (fileSize != null && fileSize >= 0 && resumable) {
                // For example, 5000 bytes already on disk plus 3000 still to come gives a total of
                // 8000.
                resumeLength + fileSize
            } else {
                0
            }

        if (response.x !in 200..299 || responseBody == null) {
            throw IOException("Something went wrong, response code: ${response.x}, responseBody null: ${responseBody == null}")
        }
        // The output stream appends only when resuming; otherwise it truncates the temp file.
        responseBody.j().m0().use { inputStream ->
            FileOutputStream(tempOutput, resumeLength != 0L).use { outputStream ->
                var downloadedSize = resumeLength
                onStart(totalSize)
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var fileDownloadedSize: Long = 0
                bytesRead = inputStream.read(buffer)
                var time = System.currentTimeMillis()
                onProgress(0, 0, 0f)
                while (bytesRead >= 0) {
                    outputStream.write(buffer, 0, bytesRead)
                    downloadedSize += bytesRead
                    fileDownloadedSize += bytesRead
                    bytesRead = inputStream.read(buffer)
                    val elapsed = System.currentTimeMillis() - time
                    if (elapsed >= 1500) {
                        // Bytes per millisecond over the window; 3000 bytes in 1500 ms gives 2.0.
                        val speed = fileDownloadedSize.toFloat() / elapsed
                        time = System.currentTimeMillis()
                        fileDownloadedSize = 0
                        // Keeps the reported progress from going past the total.
                        if (downloadedSize > totalSize) {
                            downloadedSize = totalSize
                        }
                        if (totalSize > 0) {
                            onProgress(downloadedSize, totalSize, speed)
                        }
                    }
                }
                onProgress(totalSize, totalSize, 0f)
            }
        }
        // The rename runs only after both streams are closed; if it fails, the temp file stays on
        // disk for a later resume.
        if (!tempOutput.renameTo(output)) {
            throw IllegalArgumentException("Temp file rename failed")
        }
        return totalSize
    }
}
