package net.ralterex.medad.online_session

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.webkit.WebView
import app.webview.WatermarkRunnable
import kotlin.random.Random

class OnlineSessionWebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var watermarkText: String = ""
    val watermarkPaint = Paint().apply {
        color = Color.GRAY
        // 40 out of 255 is about 16% opacity.
        alpha = 40 // 15% opacity (Light grey)
        textSize = 70f // Size of the text
        isAntiAlias = true // Smooth edges
        textAlign = Paint.Align.LEFT
        setShadowLayer(5f, 2f, 2f, Color.LTGRAY)
    }

    // Position state
    var offsetX = 0f
    var offsetY = 0f

    /**
     * Call this function to set or change the watermark text.
     */
    fun setWatermark(text: String) {
        watermarkText = text
        // Restart the refresh task
        removeCallbacks(refreshRunnable)
        post(refreshRunnable)
    }

    val refreshRunnable = WatermarkRunnable(26, this)

    fun randomizePosition() {
        val textWidth = watermarkPaint.measureText(watermarkText)
        val textHeight = watermarkPaint.textSize

// Calculate valid random range so text NEVER goes off-screen
// (Width - TextWidth) ensures the right edge won't exceed screen width
        val maxX = (width - textWidth).coerceAtLeast(0f)
        val maxY = height.toFloat()

// Generate position

        offsetX = Random.nextFloat() * maxX

// Keep Y at least 'textHeight' away from top so the text isn't cut off
        offsetY = (Random.nextFloat() * (maxY - textHeight - 20)) + textHeight
    }

    val backgroundPaint = Paint().apply {
        color = Color.BLACK // Repeated dark text
        // 3 out of 255 is about 1% opacity.
        alpha = 3 // Very low opacity (about 1%)
        textSize = 30f // Smaller, repeating text
        isAntiAlias = false
        textAlign = Paint.Align.LEFT
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (watermarkText.length > 0) {

            // Pick a position once the view has a width
            if (offsetX == 0f && offsetY == 0f && width > 0) {
                randomizePosition()
            }

            if (width != 0 && height != 0) {
                val w = width.toFloat()
                val h = height.toFloat()

                // --- Draw Tiled Background Text ---
                // Every other row is shifted by half a column
                val spacingX = 350f
                val spacingY = backgroundPaint.textSize + 100f

                // Loop Y (Rows)
                var y = 0f
                while (y < h) {
                    // Inner: Loop X (Columns)
                    var x = 0f - ((if ((y / spacingY).toInt() % 2 == 0) 0f else spacingX/2))

                    while (x < w) {
                        canvas.drawText(watermarkText, x, y, backgroundPaint)
                        x += spacingX
                    }
                    y += spacingY
                }

            }

            // --- Draw the main watermark at its random position ---
            canvas.drawText(watermarkText, offsetX, offsetY, watermarkPaint)

        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the refresh task so it does not keep running after the view leaves the window.
        removeCallbacks(refreshRunnable)
    }
}
