/*
 * Robolectric tests of the Android helpers, covering FileManager writing and reading text and
 * bytes, its false result on a failed write, and Localizer resolving string resources by name.
 * Each file test loops over both atomically values, so one body covers the plain and the atomic
 * write path.
 */
package ch.norvirix.dreimultiplatform

import android.content.res.Resources
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidHelpersTest {
    @Test
    fun fileManagerWritesAndReadsBack() {
        val dir = Files.createTempDirectory("files").toFile()
        for (atomically in listOf(false, true)) {
            val text = FileManager.fileIdentifierFromPath("$dir/text-$atomically.txt")!!
            assertEquals(File(dir, "text-$atomically.txt"), text)
            assertTrue(FileManager.write("hello", text, atomically))
            assertEquals("hello", FileManager.stringFrom(text))
            // A second write to the same file must replace the content rather than append to it,
            // so reading back gives bye and not hellobye.
            assertTrue(FileManager.write("bye", text, atomically))
            assertEquals("bye", FileManager.stringFrom(text))
            val bytes = File(dir, "bytes-$atomically")
            assertTrue(FileManager.write(byteArrayOf(1, 2, 3), bytes, atomically))
            assertArrayEquals(byteArrayOf(1, 2, 3), FileManager.byteArrayFrom(bytes))
        }
    }

    @Test
    fun fileManagerReportsFailedWriteAsFalse() {
        // The parent of x.txt is a regular file, so no write beneath it can succeed in either
        // mode, and FileManager reports this as false instead of throwing.
        val underFile = File(File.createTempFile("plain", ".txt"), "x.txt")
        for (atomically in listOf(false, true)) {
            assertFalse(FileManager.write("hello", underFile, atomically))
            assertFalse(FileManager.write(byteArrayOf(1), underFile, atomically))
        }
    }

    @Test
    fun localizerLooksUpStringsByName() {
        val localizer = Localizer(RuntimeEnvironment.getApplication())
        assertEquals("Hello", localizer.localize("greeting"))
        // Extra arguments fill the placeholders of the named resource in order, here a name and
        // then a number.
        assertEquals("Ann has 3 points", localizer.localize("score", "Ann", 3))
        assertThrows(Resources.NotFoundException::class.java) { localizer.localize("missing") }
    }
}
