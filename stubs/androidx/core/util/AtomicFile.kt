// Stand-in for androidx.core's AtomicFile (androidx.core is served only by Google's repository):
// the members FileManager calls, handed on to the framework's android.util.AtomicFile.
package androidx.core.util

import java.io.File
import java.io.FileOutputStream

/**
 * Has no read or delete members, unlike androidx's AtomicFile.
 */
class AtomicFile(baseName: File) {
    private val file = android.util.AtomicFile(baseName)

    fun startWrite(): FileOutputStream = file.startWrite()

    fun finishWrite(str: FileOutputStream?) = file.finishWrite(str)

    fun failWrite(str: FileOutputStream?) = file.failWrite(str)
}
