/*
 * One class stands in for many single-method interfaces, and the constructor's kind picks what
 * each method does. apply_2 covers the most kinds: it reads distinct transport contexts from a
 * database, builds header text, reads a time or packs three counters into a Bundle. The other
 * methods each pick among a few fixed results or calls on their argument. Kinds outside those a
 * method tests fall into its else branch.
 */
package app.setup

import D6.j0_2
import J5.k_2
import U.n0_2
import U.p_2
import X0.q_2
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.view.View
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import e4.i_2
import o2.m_2
import o2.n_2
import r1.l_2
import u1.j
import w5.o_2
import y0.c0_2
import y0.v_2
import java.util.ArrayList

class SetupKind(
    val kind: Int
) :
    p_2,
    o_2,
    q_2,
    W5.d_2,
    l4.e_2,
    n_2,
    Q4.a_2,
    f6.a_2,
    k_2 {

    /**
     * A w5.a_2 result is swapped for a w5.c_2 built from its a field, and any other result is
     * returned as is.
     */
    override fun a(result: w5.d_2): w5.d_2 {
        return if (result is w5.a_2) w5.c_2(result.a) else result
    }

    override fun apply_2(input: Any?): Any? {
        when (kind){
            7 ->{ val list = input as SQLiteDatabase
                // The join keeps only contexts that at least one event points to, and distinct
                // drops the repeats that several events would cause.
                val cursor = list.rawQuery( "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                // use closes the cursor even if building a row throws.
                return cursor.use { c ->
                        val list1 = ArrayList<Any>()
                        while (c.moveToNext()) {
                            val builder = i_2.a()
                            builder.P(c.getString(1))
                            // The stored int priority is turned into the builder's priority value
                            // by o4.a_2.b.
                            builder.x = o4.a_2.b(c.getInt(2))
                            val string = c.getString(3)
                            // Extras are stored as Base64 text and decoded with flag 0
                            // (Base64.DEFAULT); a null column leaves the extras null.
                            builder.w = if (string == null) null else Base64.decode(string, 0)
                            list1.add(builder.s())
                        }
                        list1
                    }
                }
            23 -> return input as r1.q_2
            26 -> {
                val entry = input as u1.a_2
                val time = entry.b
                // the unset time marker counts as zero
                return if (time != -9223372036854775807L) time else 0L
                }
            28 -> {
                val header = input as v_2
                // For example, a header with a = "Accept" and b = "text" gives "Accept: text".
                return "${header.a}: ${header.b}"
            }
            else -> {
                // Zero counters are left out of the Bundle, so a missing key in the Bundle means
                // zero.
                val state = input as c0_2
                val bundle = Bundle()
                val firstValue = state.u
                if (firstValue != 0) {
                    bundle.putInt(c0_2.x, firstValue)
                }
                val secondValue = state.v
                if (secondValue != 0) {
                    bundle.putInt(c0_2.y, secondValue)
                }
                val thirdValue = state.w
                if (thirdValue != 0) {
                    bundle.putInt(c0_2.z, thirdValue)
                }
                return bundle
            }
        }
    }

    /**
     * Kinds 12 to 15 each call a different method on target, and any other kind calls c(). The
     * entry is passed only for kinds 12 to 14, and flag is never read.
     */
    override fun b(target: m_2, entry: o2.o_2, flag: Boolean) {
        when (kind){
            12 -> target.f(entry)
            13 -> target.d(entry)
            14 -> target.e(entry)
            15 -> target.a()
            else -> target.c()
        }
    }

    override fun c(): Array<X0.n_2> {
        return when (kind){
            2 -> arrayOf<X0.n_2>(c1.b_2())
            3 -> arrayOf<X0.n_2>(d1.b_2())
            24 -> arrayOf<X0.n_2>(l_2(j.t, 16))
            else -> arrayOf<X0.n_2>(s1.d_2())
        }
    }

    /**
     * Only kind 17 returns 403; every other kind returns -1.
     */
    override fun e(p: Q4.p_2): Any {
        val kind = when (kind){
            17 -> 403
            else -> -1
        }
        return kind
    }

    override fun k(
        view: View,
        windowInsets: n0_2
    ): n0_2 {
        // Both branches pad left, top and right from the insets of type 7 and set bottom padding
        // to zero.
        when (kind){
            0 -> {
                val b_ = windowInsets.a.f(7)
                view.setPadding(b_.a, b_.b, b_.c, 0)
                return windowInsets
            }
            else -> {
                val b_ = windowInsets.a.f(7)
                view.setPadding(b_.a, b_.b, b_.c, 0)
                return windowInsets
            }
        }

    }

    override fun o(container: j0_2): Any {
        return when (kind){
            5 -> FirebaseInstallationsRegistrar.a(container)
            else -> {
                // The set holds whatever the container supplies for q6.a_2.
                val set = container.d(W5.q_2.a(q6.a_2::class.java))
                // lazily created shared instance
                var instance = q6.c_2.w
                if (instance == null) {
                    synchronized(q6.c_2::class.java) {
                        // The field is read again under the lock, so two threads that both saw
                        // null at first still create only one instance.
                        instance = q6.c_2.w
                        if (instance == null) {
                            instance = q6.c_2(0)
                            q6.c_2.w = instance
                        }
                    }
                }
                q6.b_2(set, instance)
            }
        }
    }


}
