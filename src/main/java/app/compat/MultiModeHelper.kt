/*
 * Combines media loading policy helpers with small utilities. shouldRetry and retryDelay read the
 * same LoadErrorInfo. The first decides whether a failed HTTP load can fall back to other tracks,
 * and the second picks a retry wait or a fixed no-retry value by walking the cause chain. findRule
 * binary-searches a newline-separated byte table against a label sequence. The instance carries a
 * mode code, pads a view by its system window insets, and refuses every ExtractorOutput call.
 */
package app.compat

import android.animation.ValueAnimator
import android.graphics.Path
import android.os.SystemClock
import android.view.View
import com.alexvasilkov.gestures.commons.circle.CircleGestureImageView
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import com.google.android.material.internal.ViewUtils
import kotlin.coroutines.CoroutineContext
import java.io.FileNotFoundException
import java.io.IOException

class MultiModeHelper(@JvmField val mode: Int) : ExtractorOutput, ViewUtils.OnApplyWindowInsetsListener,
	CoroutineContext.Key<CoroutineContext.Element>, CreationExtras.Key<Any> {
	companion object {
		@JvmField
		val primary = MultiModeHelper(0)
		@JvmField
		val secondary = MultiModeHelper(1)
		@JvmField
		var cached: MultiModeHelper? = null

		/**
		 * Only the listed HTTP status codes qualify, and only while more than one track is not
		 * excluded; then the fallback is type 2 with a 60000 ms exclusion. With 4 tracks and 3
		 * excluded only 1 remains, so null is returned.
		 */
		@JvmStatic
		fun shouldRetry(e: LoadErrorHandlingPolicy.FallbackOptions, u: LoadErrorHandlingPolicy.LoadErrorInfo): LoadErrorHandlingPolicy.FallbackSelection? {
			val e2 = u.exception as IOException?
			if (e2 is HttpDataSource.InvalidResponseCodeException) {
				if (e2.responseCode == 403 || e2.responseCode == 404 || e2.responseCode == 410 || e2.responseCode == 416 || e2.responseCode == 500 || e2.responseCode == 503) {
					return if (e.numberOfTracks - e.numberOfExcludedTracks > 1) LoadErrorHandlingPolicy.FallbackSelection(2, 60000L) else null
				}
			}
			return null
		}

		/**
		 * Owners that offer default creation extras pass them on; any other owner gets
		 * CreationExtras.Empty.
		 */
		@JvmStatic
		fun createViewModelProvider(
			owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory,
		): ViewModelProvider {
			val extras =
				if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
			return ViewModelProvider(owner.viewModelStore, factory, extras)
		}

		/**
		 * A matching exception anywhere in the cause chain returns the fixed negative value.
		 * Otherwise the wait grows by 1000 ms per earlier error and is capped at 5000: errorCount
		 * 1 gives 0, 3 gives 2000 and 10 gives 5000.
		 */
		@JvmStatic
		fun retryDelay(u: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
			var x2: Throwable? = u.exception as IOException?
			while (x2 != null) {
				if (x2 is ParserException || x2 is FileNotFoundException || x2 is HttpDataSource.CleartextNotPermittedException || x2 is Loader.UnexpectedLoaderException || x2 is DataSourceException && x2.reason == 2008) {
					return -9223372036854775807L
				}
				x2 = x2.cause
			}
			return Math.min((u.errorCount - 1) * 1000, 5000).toLong()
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
			// charArray must end with a newline and hold nonempty rules, since both scans stop
			// only at a newline byte. Labels from index j are compared as one string joined by
			// dots: usingExact injects the dot byte, and off = -1 makes the next increment start
			// the following label at 0. For labels foo and com from j = 0, the compared bytes are
			// foo.com.
			var usingExact =false
			var size: Int = charArray.size
			var low = 0
			while (low < size) {
				// The midpoint may land inside a rule, so c walks back to the preceding newline,
				// or to -1, and the rule spans start to limit.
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
					// Both sides are masked with 0xFF, so bytes compare as unsigned values,
					// matching the table's sort order.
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

				// A negative difference narrows the search to rules before this one, ending at its
				// preceding newline; a positive one resumes after this rule's newline.
				if (diff < 0) {
					size = c
				} else if (diff > 0) {
					low = limit + 1
				} else {
					// On a shared prefix the lengths decide. tail counts the label bytes not yet
					// compared. If tail is smaller than the rule's remaining bytes the search
					// moves left, if they are equal the rule matches, and if it is larger the
					// search moves right.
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

	/**
	 * 7 maps to 6; every other code, including negatives, maps to 3.
	 */
	fun mapCode(code: Int): Int {
		return when (code) {
			7 ->6
			else ->3
		}

	}

	fun c(): Float {
		return 1F
	}
	/**
	 * This and the other ExtractorOutput methods throw UnsupportedOperationException, so this
	 * instance cannot receive extractor output.
	 */
	override fun endTracks() {
		throw UnsupportedOperationException()
	}


	/**
	 * o must be a MutableList, otherwise the cast throws ClassCastException.
	 */
	fun a(o: Any?) {
		(o as MutableList<*>).clear()
	}

	fun f(f: Float): Boolean {
		error("not implemented")
	}


	/**
	 * Adds the bottom inset to g, which is changed in place, and leaves top untouched. With layout
	 * direction 1, the right inset goes to start and the left to end, so left 10 and right 20 add
	 * 20 to start and 10 to end.
	 */
	override fun onApplyWindowInsets(
		view: View, windowInsets: WindowInsetsCompat, g: ViewUtils.RelativePadding,
	): WindowInsetsCompat {
		g.bottom += windowInsets.systemWindowInsetBottom
		val z = view.layoutDirection == 1
		val a = windowInsets.systemWindowInsetLeft
		val c = windowInsets.systemWindowInsetRight
		g.start += if (z) c else a
		g.end += if (z) a else c
		view.setPaddingRelative(g.start, g.top, g.end, g.bottom)
		return windowInsets
	}

	fun h(): Long {
		return SystemClock.elapsedRealtime()
	}
	fun i(): Float {
		return 0.0f
	}

	fun isEmpty(): Boolean {
		return true
	}

	fun k(f: Float): Boolean {
		return false
	}

	override fun track(i: Int, i2: Int): TrackOutput {
		throw UnsupportedOperationException()
	}

	override fun seekMap(
		a: SeekMap,
	) {
		throw UnsupportedOperationException()
	}

	/**
	 * Both secondary constructors ignore their arguments and only fix mode at 20 or 23.
	 */
	constructor(view: CircleGestureImageView) : this(20)

	constructor(values: IntArray, animator: ValueAnimator) : this(23)

}
