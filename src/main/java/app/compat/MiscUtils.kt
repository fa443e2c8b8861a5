package app.compat

import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.datastore.core.CorruptionException
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.decoder.DecoderInputBuffer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.source.SampleStream
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import com.airbnb.lottie.network.DefaultLottieFetchResult
import kotlin.coroutines.CoroutineContext
import okhttp3.Protocol
import okio.Buffer
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

class MiscUtils : SampleStream, ExtractorOutput, CoroutineContext.Key<CoroutineContext.Element>,
	CreationExtras.Key<Any> {

	companion object {
		@JvmField
		val defaultInstance = MiscUtils()
		@JvmField
		val alternateInstance = MiscUtils()
		@JvmField
		var instance: MiscUtils? = null

		@JvmStatic
		fun encodeProtocols(protocols: List<Protocol>): ByteArray {
			val buffer: Buffer = Buffer()
			val protocolsIter: Iterator<String> =
				filterProtocolNames(protocols).iterator()
			while (protocolsIter.hasNext()) {
				val protocol: String = protocolsIter.next()
				buffer.writeByte(protocol.length)
				buffer.writeUtf8(protocol)
			}
			return buffer.readByteArray(buffer.size)
		}

		@JvmStatic
		fun filterProtocolNames(protocols: List<Protocol>): ArrayList<String> {
			val result = ArrayList<Protocol>()
			val iterator = protocols.iterator()
			while (iterator.hasNext()) {
				val protocol = iterator.next()
				if (protocol != Protocol.HTTP_1_0) {
					result.add(protocol)
				}
			}
			return result.mapTo(ArrayList(result.size)) { it.toString() }
		}

		@JvmStatic
		fun deleteSpansAroundCursor(
			connection: InputConnection?,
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
			if (deleteBackwards) {
				// Move 'beforeLength' code points to the left of the cursor, but avoid splitting
				// a surrogate pair.
				var nBefore: Int = Math.max(beforeLength, 0)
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
				EmojiSpan::class.java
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

		@JvmStatic
		@Throws(IOException::class)
		fun openConnection2(uri: String): DefaultLottieFetchResult {
			val connection = URL(uri).openConnection() as HttpURLConnection
			connection.requestMethod = "GET"
			connection.connect()
			return DefaultLottieFetchResult(connection)
		}

	}
	fun a(o: Any?) {
	}

	override fun endTracks() {
	}

	fun f(i: Int, serializable: Serializable?) {
	}

	override fun isReady(): Boolean {
		return true
	}



	override fun readData(
		formatHolder: FormatHolder, buffer: DecoderInputBuffer,
		flags: Int,
	): Int {
		buffer.setFlags(0x00000004)
		return -4
	}


	fun h(): Long {
		return System.currentTimeMillis()
	}
	override fun maybeThrowError() {
	}

	override fun skipData(l: Long): Int {
		return 0
	}

	fun k(exception: CorruptionException): Any? {
		throw exception
	}

	override fun track(i: Int, i2: Int): TrackOutput {
		return DiscardingTrackOutput()
	}

	override fun seekMap(a: SeekMap) {
	}


}
