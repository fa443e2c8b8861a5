/*
 * Maps a fixed integer index to one value, built fresh or looked up on each call, so one callable
 * class can serve as many zero-argument suppliers. Indexes 0 to 12 each pick a constant, a new
 * object, a Balloon helper result, a reflected SQLite method or a navigation holder object. Any
 * other index, negative ones included, yields the fallback holder.
 */
package app.common

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.a0_2
import com.skydoves.balloon.Balloon
import db.SQLiteMethods
import factory.InitializerFactoryBuilder
import initializers.ModelInitializer
import java.lang.reflect.Method
import navigation.NavDestinationHolder
import navigation.NavEntryHolder
import navigation.NavFallbackHolder
import navigation.NavRouteHolder
import navigation.NavTargetHolder
import viewmodel.ScreenViewModel

class ValueSupplier(val n: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (this.n) {
            0 -> Unit
            1 -> a0_2()
            2 -> {
                // Builds a factory holding one initializer, registered for ScreenViewModel.
                val builder = InitializerFactoryBuilder(2)
                builder.addInitializer(ScreenViewModel::class, ModelInitializer(27))
                builder.build()
            }

            3 -> true
            4 -> Balloon.i()
            5 -> Balloon.o()
            6 -> Balloon.k()
            7 -> try {
                // Reflection on a hidden framework method; any failure, such as the method being
                // absent on this platform version, yields null instead of throwing.
                val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                method.isAccessible = true
                method
            } catch (e: Throwable) {
                null
            }
            8 -> try {
                // Looks up the four-argument beginTransaction on the return type of the method
                // held by SQLiteMethods; a null method or a failed lookup gives null.
                val threadSession = SQLiteMethods.threadSessionMethod.value as Method?
                threadSession?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.java,
                    SQLiteTransactionListener::class.java,
                    Int::class.java,
                    CancellationSignal::class.java,
                )
            } catch (e: Throwable) {
                null
            }
            9 -> NavDestinationHolder
            10 -> NavRouteHolder
            11 -> NavEntryHolder
            12 -> NavTargetHolder
            else -> NavFallbackHolder
        }
    }
}
