/*
 * Gathers static helpers and a set of mostly fixed interface implementations. The companion
 * encodes a protocol list into a buffer. It keeps a deadline-sorted timeout queue shared by
 * scheduleTimeout, which inserts nodes and wakes the waiter, and awaitTimeout, which sleeps until
 * the first node expires and then unlinks it. It also deletes whole k0.t_2 spans around a
 * collapsed cursor, maps a few tag names to replacement text, and opens GET connections. The
 * instance overrides mostly return constants, do nothing, or delegate to a single call.
 */
package app.compat

import android.text.Editable
import android.text.Selection
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

class MiscUtils : SessionCall, P0.e0_2, T1.d_2, U3.c_2, W5.d_2, X0.p_2, F7.g_2, v0.b_2, c0.c_2, ib.b_2,
	n4.a_2, rb.F0_2 {

	companion object {
		@JvmField
		val defaultInstance = MiscUtils()
		@JvmField
		val alternateInstance = MiscUtils()
		@JvmField
		var instance: MiscUtils? = null

		/**
		 * For every protocol left after filterProtocolNames, in list order, passes the name length
		 * to x0 and then the name to B0, and returns S called with the buffer's v. An empty or
		 * HTTP_1_0-only list writes nothing.
		 */
		@JvmStatic
		fun encodeProtocols(protocols: List<Ja.w_2>): ByteArray {
			val buffer: Xa.g_2 = Xa.g_2()
			val protocolsIter: Iterator<String> =
				filterProtocolNames(protocols).iterator()
			while (protocolsIter.hasNext()) {
				val protocol: String = protocolsIter.next()
				buffer.x0(protocol.length)
				buffer.B0(protocol)
			}
			return buffer.S(buffer.v)
		}

		/**
		 * Drops every HTTP_1_0 entry, keeps the order and any duplicates of the rest, and maps
		 * each survivor to its u value.
		 */
		@JvmStatic
		fun filterProtocolNames(protocols: List<Ja.w_2>): ArrayList<String> {
			val result = ArrayList<Ja.w_2>()
			val iterator = protocols.iterator()
			while (iterator.hasNext()) {
				val protocol = iterator.next()
				if (protocol != Ja.w_2.HTTP_1_0) {
					result.add(protocol)
				}
			}
			return result.mapTo(ArrayList(result.size)) { it.u }
		}

		/**
		 * The queue starts at the shared head node Xa.d_2.l and is linked through f in ascending
		 * order of expiry. The first call creates that head and starts the C3.a_2 thread as a
		 * daemon, so it never keeps the process alive. Callers must pass a nonzero timeout or a
		 * deadline, otherwise AssertionError is thrown.
		 */
		@JvmStatic
		fun scheduleTimeout(
			u: Xa.d_2,
			timeoutNanos: Long, hasDeadline: Boolean,
		) {
			// Add the timeoutNanos to the watchdog queue.
			if (Xa.d_2.l == null) {
				Xa.d_2.l = Xa.d_2() // Start the watchdog thread and create the head node.
				C3.a_2("Okio Watchdog").also {
					it.isDaemon = true
				}.start()
			}
			val deadlineNanos: Long = System.nanoTime()
			when {
				// With a 5 s timeout and a deadline 3 s away, minOf picks 3 s, so g becomes now
				// plus 3 s.
				timeoutNanos != 0L && hasDeadline -> {
					// Compute the earliest event; either timeout or deadline. Because nanoTime can wrap
					// around, minOf() is undefined for absolute values, but meaningful for differences.
					u.g = deadlineNanos + minOf(
						timeoutNanos,
						u.c() - deadlineNanos
					)
				}
				timeoutNanos != 0L -> {
					u.g = deadlineNanos + timeoutNanos // Use the timeout as the deadline.
				}
				hasDeadline -> {
					u.g = u.c() // Use the existing deadline.
				}
				else -> {
					throw AssertionError()
				}
			}
			// Every node is compared by time remaining from this single now reading. The new node
			// goes before the first one that expires strictly later, so equal times queue behind
			// existing nodes.
			val remainingNanos: Long = u
				.g - deadlineNanos
			// Insert the node in sorted order.
			var prev: Xa.d_2? =
				Xa.d_2.l
			while (true) {
				if (prev!!.f == null ||
					remainingNanos < prev!!.f!!.g - deadlineNanos
				) {
					u.f = prev?.f
					prev?.f = u
					// Only a new first node changes how long the waiter must sleep, so insertions
					// further back skip the signal.
					if (prev == Xa.d_2.l) {
						Xa.d_2.i. signal() // Notify the watchdog thread about the new head.
					}
					break
				}
				prev = prev!!.f
			}
		}

		/**
		 * Returns the head node itself when the queue stayed empty for the whole idle wait.
		 * Returns null when it woke early, the queue changed, or the first node is not yet due.
		 * Otherwise it unlinks the expired first node and returns it.
		 */
		@JvmStatic
		@Throws(InterruptedException::class)
		fun awaitTimeout(): Xa.d_2? {
			// Get the next eligible node.
			val node = Xa.d_2.l!!.f
			if (node == null) {
				val startNanos: Long = System.nanoTime()
				Xa.d_2.i. await(
					Xa.d_2.j_2,
					TimeUnit.MILLISECONDS
				)
				// Both checks are needed: an empty queue alone may follow an early wakeup, so the
				// elapsed time must also reach k nanoseconds.
				return if (Xa.d_2.l!!
						.f === null && System.nanoTime() - startNanos >=
					Xa.d_2.k
				) {
					Xa.d_2.l // The idle timeout elapsed.
				} else {
					null // The situation has changed.
				}
			}
			val waitNanos: Long = node.g -
				System.nanoTime()

			// The head of the queue hasn't timed out yet. Await that.
			if (waitNanos > 0) {
				// Waiting for the timeout to expire.
				Xa.d_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
				return null
			}

			// The head of the queue has timed out. Remove it.
			Xa.d_2.l!!.f = node.f
			// Clearing f leaves the removed node with no link back into the queue.
			node.f = null
			node.e = 2
			return node
		}

		/**
		 * Returns true only when some k0.t_2 span overlaps the range around the cursor. In that
		 * case the range is widened to cover each such span whole and then deleted, so no span is
		 * left partly removed, and connection must be non-null.
		 */
		@JvmStatic
		fun deleteSpansAroundCursor(
			connection: m0.b_2?,
			editable: Editable?,
			beforeLength: Int,
			afterLength: Int,
			deleteBackwards: Boolean,
		): Boolean {
			if (editable == null || beforeLength < 0 || afterLength < 0) {
				return false
			}
			// Find the current cursor position.
			var selectionStart: Int =
				Selection.getSelectionStart(editable)
			var selectionEnd: Int = Selection.getSelectionEnd(editable)
			if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
				// The editor would do nothing with this backspace key press anyway, so the safest bet
				// is to just forward and do nothing.
				return false
			}
			var needToDelete = false
			var beginDeleteIndex: Int
			var lastDeleteIndex: Int
			// When deleteBackwards is true the lengths count code points; otherwise they count
			// chars and are only clamped to the text bounds.
			if (deleteBackwards) {
				// Move 'beforeLength' code points to the left of the cursor, but avoid splitting
				// a surrogate pair.
				var nBefore: Int = Math.max(beforeLength, 0)
				// For text a plus one emoji (high and low surrogate) with the cursor at 3 and
				// beforeLength 1, index 2 is the low half and index 1 the high half, so the start
				// becomes 1 and covers the pair. An unpaired surrogate sets -1, and the method
				// then returns false.
				run {
					// Set after a low surrogate until its high surrogate has been seen.
					var alreadyFoundEnough = false
					val text: Editable = editable
					val length: Int = editable.length
					if (selectionStart < 0 || length < selectionStart || nBefore < 0) {
						selectionStart = -1
						return@run
					}
					var i: Int = selectionStart
					while (nBefore != 0) {
						i--
						if (i < 0) {
							selectionStart = if (alreadyFoundEnough) -1 else 0
							return@run
						}
						val c: Char = text.get(i)
						if (alreadyFoundEnough) {
							if (!Character.isHighSurrogate(c)) {
								selectionStart = -1
								return@run
							}
							alreadyFoundEnough = false
							nBefore--
						} else {
							if (Character.isSurrogate(c)) {
								if (Character.isHighSurrogate(c)) {
									selectionStart = -1
									return@run
								}
								// We've just encountered the end of a surrogate pair, so prolong iterating to the
								// left.
								alreadyFoundEnough = true
							} else {
								nBefore--
							}
						}
					}
					selectionStart = i
				}

				// Move 'afterLength' code points to the right of the cursor, but avoid splitting
				// a surrogate pair.
				var nAfter: Int = Math.max(afterLength, 0)
				run {
					// Set after a high surrogate until its low surrogate has been seen.
					var alreadyFoundEnough = false
					val text: Editable = editable
					val length: Int = editable.length
					if (selectionEnd < 0 || length < selectionEnd || nAfter < 0) {
						selectionEnd = -1
						return@run
					}
					var i: Int = selectionEnd
					while (nAfter != 0) {
						// Reaching the end while a high surrogate still waits for its low half
						// gives -1; otherwise the range stops at the text length.
						if (i >= length) {
							selectionEnd = if (alreadyFoundEnough) -1 else length
							return@run
						}
						val c: Char = text.get(i)
						if (alreadyFoundEnough) {
							if (!Character.isLowSurrogate(c)) {
								selectionEnd = -1
								return@run
							}
							alreadyFoundEnough = false
							nAfter--
							i++
						} else {
							if (Character.isSurrogate(c)) {
								if (Character.isLowSurrogate(c)) {
									selectionEnd = -1
									return@run
								}
								// We've just encountered the start of a surrogate pair, so prolong iterating to the
								// right.
								alreadyFoundEnough = true
								i++
							} else {
								nAfter--
								i++
							}
						}
					}
					selectionEnd = i
				}
				if (selectionStart == -1 || selectionEnd == -1) return false
				beginDeleteIndex = selectionStart
				lastDeleteIndex = selectionEnd
			} else {
				beginDeleteIndex = Math.max(selectionStart - beforeLength, 0)
				lastDeleteIndex = Math.min(selectionEnd + afterLength, editable.length)
			}
			val spans = editable.getSpans(
				beginDeleteIndex, lastDeleteIndex,
				k0.t_2::class.java
			)
			if (spans != null && spans.isNotEmpty()) {
				for (span in spans) {
					val spanStart: Int = editable.getSpanStart(span)
					val spanEnd: Int = editable.getSpanEnd(span)
					beginDeleteIndex =
						Math.min(spanStart, beginDeleteIndex)
					lastDeleteIndex = Math.max(spanEnd, lastDeleteIndex)
				}

				// Ensure we don't go out of range if Spans were odd.
				beginDeleteIndex = Math.max(beginDeleteIndex, 0)
				lastDeleteIndex = Math.min(lastDeleteIndex, editable.length)
				// Delete ensuring IC knows the actual edit range. The edit may be batched if this is
				// called inside a batch edit operation.
				connection!!.beginBatchEdit()
				editable.delete(beginDeleteIndex, lastDeleteIndex)
				connection.endBatchEdit()
				needToDelete = true
			}
			return needToDelete
		}

		@JvmStatic
		fun isDalvikVm(): Boolean {
			return "Dalvik" == System.getProperty("java.vm.name")
		}

		/**
		 * Returns a line break for br, no-break space for iframe, and for img the alt entry of
		 * e.a(), or U+FFFC when that entry is missing or empty. Every other tag name gives null.
		 */
		@JvmStatic
		fun getTagText(e: h7.g_2): String? {
			when (e.a) {
				"br" -> return "\n"
				"img" -> {
					val `val` = e.a()["alt"] as String?
					return if (`val` == null || `val`.isEmpty())  "\ufffc" else `val`
				}
				"iframe" -> return "\u00a0"
			}
			return null
		}

		/**
		 * connect() runs before wrapping, so a failure to reach the host surfaces here as
		 * IOException.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun openConnection2(uri: String): a3.a_2 {
			val connection = URL(uri).openConnection() as HttpURLConnection
			connection.requestMethod = "GET"
			connection.connect()
			return a3.a_2(connection)
		}

	}
	override fun getFlag(): Any? {
		G3_2.v.u.u as H3_2
		return I3_2.a.b() as Boolean
	}

	override fun a(o: Any?) {
	}

	override fun d() {
	}

	/**
	 * The result depends only on k0.d.f; a zero there gives infinity rather than an exception.
	 */
	override fun e(k0: rb.K0_2): Float {
		return 1.0660349f / k0.d.f
	}

	override fun f(i: Int, serializable: Serializable?) {
	}

	override fun c(): Boolean {
		return true
	}



	/**
	 * Ignores formatHolder and flags, so every call leaves the buffer in the same state and
	 * returns the same value.
	 */
	override fun g(
		formatHolder: I1.O, buffer: E0.f_2,
		flags: Int,
	): Int {
		buffer.v = 0x00000004
		return -4
	}


	override fun h(): Long {
		return System.currentTimeMillis()
	}
	override fun i() {
	}

	override fun j(l: Long): Int {
		return 0
	}

	/**
	 * Rethrows the given exception unchanged, so this method never returns normally.
	 */
	override fun k(exception: c0.b_2): Any? {
		throw exception
	}

	override fun l(c: T4.c_2): ib.a_2 {
		return eb.l_2(c)
	}

	/**
	 * Ignores both arguments and creates a new X0.m_2 on every call.
	 */
	override fun m(i: Int, i2: Int): X0.H_2 {
		return X0.m_2()
	}

	override fun n(a: X0.A_2) {
	}

	override fun o(j: D6.j0_2): Any? {
		return AnalyticsConnectorRegistrar.zza(j);
	}
}
