package app.compat

import android.animation.ValueAnimator
import android.graphics.Path
import android.os.SystemClock
import android.view.View
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.firebase.components.ComponentRegistrar
import java.io.FileNotFoundException
import java.io.IOException

class MultiModeHelper(@JvmField val mode: Int) : SessionCall, U2.b_2, U3.c_2, X0.p_2, m5.F_2, F7.g_2, v0.b_2, n4.a_2, rb.F0_2 {
	companion object {
		@JvmField
		val primary = MultiModeHelper(0)
		@JvmField
		val secondary = MultiModeHelper(1)
		@JvmField
		var cached: MultiModeHelper? = null

		@JvmStatic
		fun shouldRetry(e: A1.e_2, u: B0.u_2): F1.d_2? {
			val e2 = u.w as IOException?
			if (e2 is D0.y_2) {
				if (e2.w == 403 || e2.w == 404 || e2.w == 410 || e2.w == 416 || e2.w == 500 || e2.w == 503) {
					return if (e.v - e.w > 1) F1.d_2(2, 60000L) else null
				}
			}
			return null
		}

		@JvmStatic
		fun createViewModelProvider(
			owner: androidx.lifecycle.i0_2, factory: androidx.lifecycle.e0_2,
		): androidx.lifecycle.g0_2 {
			val extras =
				if (owner is androidx.lifecycle.k_2) owner.h() else v0.a_2.b
			return androidx.lifecycle.g0_2(owner.i(), factory, extras)
		}

		@JvmStatic
		fun retryDelay(u: B0.u_2): Long {
			var x2: Throwable? = u.w as IOException?
			while (x2 != null) {
				if (x2 is y0.P_2 || x2 is FileNotFoundException || x2 is D0.v_2 || x2 is T0.l_2 || x2 is D0.k_2 && x2.u == 2008) {
					return -9223372036854775807L
				}
				x2 = x2.cause
			}
			return Math.min((u.v - 1) * 1000, 5000).toLong()
		}

		@JvmStatic
		fun linePath(x0: Float, y0: Float, x1: Float, y1: Float): Path {
			val u = Path()
			u.moveTo(x0, y0)
			u.lineTo(x1, y1)
			return u
		}

		// Binary search over the newline-separated sorted rules for the one matching the labels from index j on.
		@JvmStatic
		fun findRule(charArray: ByteArray, charArray2: Array<ByteArray>, j: Int): String? {
			var usingExact =false
			var size: Int = charArray.size
			var low = 0
			while (low < size) {
				val probe = (low + size) / 2
				var c = probe
				while (c > -1 && charArray.get(c) != '\n'.code.toByte()) {
					c--
				}

				val start = c + 1
				var u = 1
				while (charArray.get(start + u) != '\n'.code.toByte()) {
					u++
				}

				val limit = start + u
				val prevailing = limit - start
				var first = j
				var off = 0
				var seen = 0
				var diff = 0
				while (true) {
					val b: Int
					val firstByte: Int
					if (usingExact) {
						firstByte = '.'.code
						usingExact = false
					} else {
						firstByte = charArray2.get(first).get(off).toInt() and 0xFF
					}
					b = charArray[start + seen].toInt() and 0xFF
					diff = firstByte - b
					if (diff != 0) {
						break
					}
					seen++
					off++
					if (seen == prevailing) {
						break
					}
					if (charArray2.get(first).size == off) {
						if (first == charArray2.size - 1) {
							break
						}
						first++
						usingExact = true
						off = -1
					}
				}

				if (diff < 0) {
					size = c
				} else if (diff > 0) {
					low = limit + 1
				} else {
					val ruleBytesLeft = prevailing - seen
					var tail = charArray2.get(first).size - off
					var k = first + 1
					while (k < charArray2.size) {
						tail += charArray2.get(k).size
						k++
					}
					if (tail < ruleBytesLeft) {
						size = c
					} else {
						if (tail <= ruleBytesLeft) {
							return String(charArray,start,prevailing)
						}
						low = limit + 1
					}
				}
			}
			return null
		}

	}

	fun getRatio(
		b: Float,
		a: Float,
	): Float {
		return 1f
	}

	fun mapCode(code: Int): Int {
		return when (code) {
			7 ->6
			else ->3
		}

	}

	fun processComponents(o: ComponentRegistrar): List<W5.a_2> {
		val arrayList: ArrayList<W5.a_2> = ArrayList<W5.a_2>()
		val iterator: Iterator<*> = o.getComponents().iterator()
		while (iterator.hasNext()) {
			var a2: W5.a_2 = iterator.next() as W5.a_2

			val str = a2.a
			if (str != null) {
				a2 = W5.a_2(
					str,
					a2.b,
					a2.c,
					a2.d,
					a2.e,
						G0.d_2(26, str, a2),
					a2.g
				)
			}
			arrayList.add(a2)
		}
		return arrayList
	}

	override fun getFlag(): Any? {
		return when (mode) {
			0 -> {
				D3_2.v.u.u as E3_2
				F3_2.a.b() as Boolean
			}
			else -> {
				e4_2.v.u.u as f4_2
				g4_2.a.b() as Boolean
			}
		}
	}

	override fun c(): Float {
		return 1F
	}
	override fun d() {
		throw UnsupportedOperationException()
	}


	override fun e(k0: rb.K0_2): Float {
		return 0.996264f / k0.d.f
	}

	override fun a(o: Any?) {
		(o as MutableList<*>).clear()
	}

	override fun f(f: Float): Boolean {
		error("not implemented")
	}


	override fun g(
		view: View, windowInsets: U.n0_2, g: m5.G_2,
	): U.n0_2 {
		g.x += windowInsets.a()
		val z = view.layoutDirection == 1
		val a = windowInsets.b()
		val c = windowInsets.c()
		g.u += if (z) c else a
		g.w += if (z) a else c
		view.setPaddingRelative(g.u, g.v, g.w, g.x)
		return windowInsets
	}

	override fun h(): Long {
		return SystemClock.elapsedRealtime()
	}
	override fun i(): Float {
		return 0.0f
	}

	override fun isEmpty(): Boolean {
		return true
	}

	override fun j(): e3.a_2 {
		error("not implemented")
	}

	override fun k(f: Float): Boolean {
		return false
	}

	override fun m(i: Int, i2: Int): X0.H_2 {
		throw UnsupportedOperationException()
	}

	override fun n(
		a: X0.A_2,
	) {
		throw UnsupportedOperationException()
	}

	constructor(view: CircleGestureImageView) : this(20)

	constructor(values: IntArray, animator: ValueAnimator) : this(23)

}
