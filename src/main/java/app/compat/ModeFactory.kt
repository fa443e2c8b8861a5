/*
 * Holds a mode code, with shared instances for 0 and 5, while the secondary constructors fix it at
 * 23 or 17. The companion turns pairs of characters into bytes, wraps a string's encoded bytes
 * while keeping the string, and splits a number from a trailing unit. The instance overrides act
 * as an empty sequence with no next element, identity or no-op callbacks, and e, the only one that
 * reads mode.
 */
package app.compat

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.TextUtils
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U3_2
import java.io.Serializable

class ModeFactory(@JvmField val mode: Int) : SessionCall, N6.a_2,  Q0.c_2,T1.d_2,f6.a_2,U3.a_2, v0.b_2, X0.g_2,g2.b_2, n.w_2, qb.a_2, rb.F0_2 {

	companion object {
		@JvmField
		val primary = ModeFactory(0)
		@JvmField
		val secondary = ModeFactory(5)

		/**
		 * Each byte takes the Ya.b_2.a value of the even-index char shifted left by 4, plus the
		 * value of the next char. toByte keeps the low 8 bits, so a sum of 161 is stored as -95.
		 * An odd length fails require with IllegalArgumentException.
		 */
		@JvmStatic
		fun hexToBytes(encodedBytes: String): Xa.j {
			require(encodedBytes.length % 2 == 0) { "Unexpected hex string: $encodedBytes" }
			val result = ByteArray(encodedBytes.length / 2)
			for (i in result.indices) {
				val d1 =
					Ya.b_2.a(encodedBytes[i * 2]) shl 4
				val d2 =
					Ya.b_2.a(encodedBytes[i * 2 + 1])
				result[i] = (d1 + d2).toByte()
			}
			return Xa.j(result)
		}

		@JvmStatic
		fun toByteString(s: String): Xa.j {

			return Xa.j(s.toByteArray(X7.a_2.a)).apply { this.w = s }
		}

		/**
		 * Scans from the end for the last digit, parses everything up to it as a Float and keeps
		 * the rest as the unit. For example, 12.5px gives 12.5 and px, while 40 gives 40 with a
		 * null unit. No digit at all, or an unparsable prefix, gives null.
		 */
		@JvmStatic
		fun parseFloatWithSuffix(str: String?): U2.d_2? {
			if (str == null || TextUtils.isEmpty(str)) {
				return null
			}
			val lastIndex = str.length - 1
			for (i in lastIndex downTo -1 + 1) {
				if (Character.isDigit(str[i])) {
					val nextDigitIndex = i + 1
					return try {
						var value = str.substring(0, nextDigitIndex).toFloat()
						val unit = if (i == lastIndex) {
							null
						} else {
							str.substring(nextDigitIndex, str.length)
						}
						U2.d_2(value, unit)
					} catch (e: NumberFormatException) {
						return null
					}
				}
			}
			return null
		}


	}

	override fun A() {
	}
	override fun next(): Boolean {
		return false
	}
	override fun a(): Long {
		throw NoSuchElementException()
	}
	override fun getFlag(): Any? {
		S3_2.v.u.u as T3_2
		return U3_2.a.b() as Boolean
	}
	override fun c(l: n.l_2, `n$w$b` : Boolean) {
	}
	override fun o() {
	}
	override fun d() {
	}

	override fun e(k0: rb.K0_2): Float {
		// Only mode 28 uses the 65536 numerator; every other mode, including 0 and 5, takes the
		// else branch.
		when (mode) {
			28 -> {
				return 65536f / k0.d.f
			}
			else -> {
				return 12.792419f / k0.d.f
			}
		}
	}

	/**
	 * For codes 6, 7 and 8 the value must be a Throwable or null, or the cast throws
	 * ClassCastException; other codes are ignored.
	 */
	override fun f(i: Int, serializable: Serializable?) {
		when (i) {
			6, 7, 8 -> {
				serializable as Throwable?
			}
		}

	}
	override fun g(): Long {
		throw NoSuchElementException()
	}

	override fun h(): Any {
		return ArrayList<Any>()
	}

	/**
	 * Each field is cast to the type h2.h_2 takes, so a field of another type fails with
	 * ClassCastException.
	 */
	override fun j(data: B0.Z_2): g2.c_2 {
		return h2.h_2(data.f as Context, data.b as String?,  data.c as C0.f_2, data.d, data.e)
	}
	override fun k(z_2: N6.b_2) {
	}

	override fun l(request: pb.c_2, target: EventSink) {
	}

	override fun i(l: Long): Long {
		return l
	}

	override fun m(l: n.l_2): Boolean {
		return false
	}

	override fun shutdown() {
	}

	override fun n(
		b: N6.b_2,
		f: Float,
	) {
	}

	/**
	 * Throws NameNotFoundException when the package is not installed; otherwise returns the
	 * signatures field of the package info, which may be null.
	 */
	@Throws(PackageManager.NameNotFoundException::class)
	fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
		return manager.getPackageInfo(packageName, 64).signatures
	}

	fun test(sequence: CharSequence?): Boolean {
		return false
	}

	constructor(helper: MultiModeHelper) : this(23)

	constructor(x: Float, y: Float) : this(17)
}
