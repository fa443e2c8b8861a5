// Stand-in for ir.mahozad.android.PieChart (the pie-chart library, not served by a registry): draws the slices as a ring.
package ir.mahozad.android

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A pie (or, with [holeRatio] > 0, a ring) of [slices], each as large as its share of the total value. */
class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** One part of the chart: its share [value] and its [color]. */
    data class Slice(val color: Int, val value: Float)

    enum class GradientType { RADIAL, SWEEP }

    enum class LabelType { NONE, INSIDE, OUTSIDE }

    var slices: List<Slice> = emptyList()
        set(value) { field = value; invalidate() }
    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    var startAngle: Int = 0
        set(value) { field = value; invalidate() }
    var isLegendsPercentageEnabled: Boolean = true
    var gradientType: GradientType = GradientType.RADIAL
    /** The hole's radius as a share of the chart's radius. */
    var holeRatio: Float = 0f
        set(value) { field = value; invalidate() }
    var labelType: LabelType = LabelType.NONE

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    /**
     * Only the coloured arcs are drawn here: gradientType, labelType and
     * isLegendsPercentageEnabled are stored but never read, so no gradient, labels or legends
     * appear, unlike the library, which draws them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = slices.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return
        val radius = minOf(width, height) / 2f
        // The ring is drawn as a stroke centred between the hole and the outer edge.
        val thickness = radius * (1f - holeRatio)
        paint.strokeWidth = thickness
        val r = radius - thickness / 2f
        oval.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r)
        var angle = startAngle.toFloat()
        for (slice in slices) {
            val sweep = 360f * slice.value / total
            paint.color = slice.color
            canvas.drawArc(oval, angle, sweep, false, paint)
            angle += sweep
        }
    }
}
