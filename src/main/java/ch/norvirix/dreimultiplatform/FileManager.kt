/*
 * Reads and writes files, with writes reporting success as a Boolean instead of throwing. Atomic
 * writes go through AndroidX AtomicFile: startWrite opens a temporary stream, finishWrite commits
 * it in place of the target, and failWrite discards it on any error, so the target never holds a
 * partly written file.
 */
package ch.norvirix.dreimultiplatform

import androidx.core.util.AtomicFile
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

object FileManager {

    fun stringFrom(file: File): String? = file.readText()

    fun byteArrayFrom(file: File): ByteArray? = file.readBytes()

    fun fileIdentifierFromPath(path: String): File? = File(path)

    fun write(data: ByteArray, toFile: File, atomically: Boolean): Boolean {
        return if (atomically) {
            write(AtomicFile(toFile), data)
        } else {
            kotlin.runCatching { toFile.writeBytes(data) }.isSuccess
        }
    }

    fun write(string: String, toFile: File, atomically: Boolean): Boolean {
        return if (atomically) {
            write(AtomicFile(toFile), string)
        } else {
            kotlin.runCatching { toFile.writeText(string) }.isSuccess
        }
    }

    private fun write(file: AtomicFile, data: ByteArray): Boolean {
        var stream: FileOutputStream? = null
        var dataOutput: DataOutputStream? = null
        return try {
            stream = file.startWrite()
            dataOutput = DataOutputStream(stream)
            dataOutput.write(data)
            file.finishWrite(stream)
            true
        } catch (e: Throwable) {
            // failWrite only runs when startWrite returned a stream; it drops the partial
            // temporary file and keeps the old target.
            stream?.let { file.failWrite(it) }
            false
        } finally {
            dataOutput?.close()
        }
    }

    private fun write(file: AtomicFile, string: String): Boolean {
        var stream: FileOutputStream? = null
        var writer: OutputStreamWriter? = null
        return try {
            stream = file.startWrite()
            writer = OutputStreamWriter(stream)
            writer.write(string)
            // OutputStreamWriter buffers characters, so without this flush text could still be in
            // the writer when finishWrite syncs and closes the stream.
            writer.flush()
            file.finishWrite(stream)
            true
        } catch (e: Throwable) {
            stream?.let { file.failWrite(it) }
            false
        } finally {
            writer?.close()
        }
    }
}
