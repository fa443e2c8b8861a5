/*
 * Maps one argument to a result, with the branch picked by type. Most branches cast the argument
 * to a model and return one of its ids or keys. Others read SQLite statements, build a FilePath,
 * format a preference entry, narrow an element to ContextElement, or load a document into a
 * PdfViewer. Several only cast and return Unit. A branch that casts throws ClassCastException on a
 * wrong argument type.
 */
package app.data

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavDestination
import androidx.sqlite.SQLiteStatement
import app.actions.ActionHolder
import app.model.AccessPlan
import app.model.Attachment
import app.model.ChangelogEntry
import app.model.Course
import app.model.CourseDeviceActivation
import app.model.CourseItem
import app.model.CourseUser
import app.model.Instructor
import app.storage.FilePath
import app.ui.actions.FindBarListener
import app.ui.actions.ToolMode
import app.ui.dialogs.AppDialog
import app.web.ScriptCalls
import com.bhuvaneshw.pdf.PdfViewer
import coroutines.ContextElement
import coroutines.context.Element
import java.io.File
import net.ralterex.medad.courses.course.assignment.AssignmentActivity
import net.ralterex.medad.lesson.TextLessonContainerActivity

class RoleFilterReset(
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (this.type) {
            0 -> return (p1 as NavDestination).id
            1 -> return (p1 as ChangelogEntry).version
            2 -> return (p1 as AccessPlan).id
            3 -> return (p1 as Attachment).attachmentId
            4 -> {
                p1 as PdfViewer
                val TAKE_ALL_ID = TextLessonContainerActivity.defaultFlags
                val url = "https://pdfviewer-assets.bhuvaneshw.app/network/" + Uri.encode(
                    "https://ontheline.trincoll.edu/images/bookdown/sample-local-pdf.pdf"
                )
                p1.a()
                p1.w = 1
                p1.x = 0
                p1.y = 0.0f
                p1.z = ""
                p1.A = null
                p1.v = url
                // Each FindBarListener in D gets onLoadStart before the openUrl script is
                // evaluated.
                for (listener: FindBarListener in p1.D) {
                    listener.onLoadStart()
                }
                // The same encoded url fills both url and originalUrl in the object literal passed
                // to openUrl.
                ScriptCalls.evaluate(
                    p1.J,
                    ScriptCalls.buildCall(
                        "openUrl",
                        arrayOf<Any?>("{url: '" + url + "', originalUrl: '" + url + "'}"),
                        null
                    )
                )
                // Text selection mode is set after the openUrl call is issued.
                p1.setCursorToolMode(ToolMode.TEXT_SELECT)
                p1.editor.d(true)
                p1.editor.b(-16776961)
                return Unit
            }

            5 -> {
                // Only the cast runs here, as in the other AppDialog branches.
                p1 as AppDialog
                return Unit
            }

            6 -> {
                p1 as String
                if (p1 != "edit") p1 == "delete"
                return Unit
            }

            7 -> return (p1 as Attachment).attachmentId
            8 -> {
                p1 as CourseItem
                return Unit
            }

            // Returns true when step produced a row.
            9 -> return (p1 as SQLiteStatement).step()
            10 -> {
                p1 as SQLiteStatement
                // Collects column 0 of each row as Int until step returns false; no rows gives an
                // empty list. toInt keeps the low 32 bits of larger values.
                return buildList {
                    while (p1.step()) {
                        add(p1.getLong(0).toInt())
                    }
                }
            }

            // The argument is ignored.
            11 -> return ActionHolder.action()
            // Returns true only for a null argument.
            12 -> return (p1 == null)
            13 -> return (p1 as Instructor).id
            14 -> {
                p1 as AppDialog
                return Unit
            }

            15 -> {
                p1 as String
                if (p1 != "edit") p1 == "delete"
                return Unit
            }

            16 -> {
                p1 as Element
                // Returns the element if it is a ContextElement, otherwise null.
                return p1 as? ContextElement
            }

            17 -> {
                p1 as String
                if (p1 != "edit") p1 == "delete"
                return Unit
            }

            18 -> {
                p1 as AppDialog
                return Unit
            }

            19 -> {
                p1 as String
                if (p1 != "edit") p1 == "delete"
                return Unit
            }

            20 -> {
                p1 as String
                if (p1 != "edit") p1 == "delete"
                return Unit
            }

            21 -> {
                p1 as File
                // canonicalFile resolves relative parts and symbolic links and can throw
                // IOException.
                return FilePath(p1.canonicalFile.absolutePath)
            }

            22 -> return (p1 as CourseUser).id
            23 -> return (p1 as CourseDeviceActivation).id
            24 -> {
                p1 as AppDialog
                return Unit
            }

            25 -> return (p1 as Course).hashId
            26 -> {
                p1 as Context
                // Returns an empty list whatever the Context.
                return emptyList<Any?>()
            }

            27 -> {
                p1 as Map.Entry<Preferences.Key<*>, Any?>
                // Example: key k holding bytes [1, 2] yields "  k = 1, 2"; other values use their
                // string form, and a null value prints null.
                return "  " + p1.key.name + " = " + (if (p1.value is ByteArray) (p1.value as ByteArray).joinToString(
                    ", "
                ) else p1.value)
            }

            28 -> {
                p1 as List<*>
                val flags = AssignmentActivity.defaultFlags
                return Unit
            }

            else -> {
                // Any type above 28, and any negative type, ends here.
                p1 as AppDialog
                return Unit
            }
        }
    }
}
