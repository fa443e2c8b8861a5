package app.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.graphics.model.Stroke;
import app.graphics.shadow.Shadow;
import app.graphics.transform.Transform;

public final class CanvasPainter {

    /**
     * A reusable rectangle holding the bounds of the oval drawn by drawArc
     */
    public final RectF bounds = new RectF();
    /**
     * Cached lazily from the paint by getColor and replaced by setColor.
     */
    public ArgbColor color;
    /**
     * The {@link Canvas} instance all drawing goes to.
     */
    public Canvas canvas;
    /**
     * An internal transformation state object which gets updated by calling the transform methods
     * of this canvas.
     */
    public Transform transform;
    /**
     * The currently configured stroke. Use setStroke(stroke) to change the current stroke.
     */
    public Stroke stroke;
    /**
     * Stored here, but nothing in this class applies it to the paint.
     */
    public Shadow shadow;

    /**
     * Strokes a full oval inside the rectangle from the origin to (cx, cy)
     */
    public final void drawArc(final int cx, final int cy) {
        // Switches the shared paint to stroke style, and that style stays set for later draws.
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        float startX, startY;
        startX = 0;
        startY = 0;
        final RectF rect = bounds;
        rect.set(startX, startY, cx, cy);
        Canvas canvas = this.canvas;
        // Sweeping 360 degrees from the start angle draws a full oval; with useCenter false no
        // radii are drawn.
        canvas.drawArc(rect, startX, 360, false, paint);
    }

    /**
     * The native Paint to wrap.
     */
    public final Paint paint;

    /**
     * Constructs a new canvas painter with an anti-aliased Paint using butt caps and miter joins.
     */
    public CanvasPainter() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setStrokeJoin(Paint.Join.MITER);
    }

    /**
     * Getter for the currently configured color
     *
     * @return The current color
     */
    public final ArgbColor getColor() {
        if (color == null) {
            color = new ArgbColor(paint.getColor());
        }
        return color;
    }

    public final Stroke getStroke() {
        if (stroke == null) {
            Paint paint = this.paint;
            // Built from the paint on first use, so it reflects any width set before the first
            // call.
            stroke = new Stroke(paint.getStrokeWidth(), paint.getStrokeMiter());
        }
        return stroke;
    }

    /**
     * Pushes a child transform that copies the parent's scale and records the canvas save count
     * for restore.
     */
    public final Transform save() {
        Transform parent = transform;
        // Fails with a NullPointerException if no root transform has been set.
        Transform instance = new Transform(parent, parent.canvas);
        instance.x = parent.x;
        instance.y = parent.y;
        int saveCount = parent.canvas.save();
        instance.saveCount = saveCount;
        transform = instance;
        return instance;
    }

    /**
     * Adds a scale operation to the current transform instance.
     *
     * @param sx The scaling factor
     */
    public final void scale(final double sx, final double sy) {
        Transform transform = this.transform;
        // This replaces the stored scale rather than multiplying it, while the canvas scale does
        // compound.
        transform.x = sx;
        transform.y = sy;
        transform.canvas.scale((float) sx, (float) sy);
    }

    /**
     * Changes the current color to be used for filling.
     */
    public final void setColor(final ArgbColor color) {
        this.color = color;
        paint.setColor(color.argb);
    }

    /**
     * Changes the stroke to be used
     */
    public final void setStroke(final Stroke stroke) {
        this.stroke = stroke;
        // Only the width reaches the paint; the miter stored in the stroke is not applied.
        paint.setStrokeWidth(stroke.width);
    }

    /**
     * Restores the given transform instance
     *
     * @param transform The state which gets activated
     */
    public final void restore(final Transform transform) {
        // A transform from another canvas would restore the wrong save stack.
        if (canvas != transform.canvas) {
            throw new IllegalStateException("Supplied transform has different Canvas attached");
        }
        int saveCount = transform.saveCount;
        // A save count of -1 means this transform was already restored, so restoring twice does
        // not pop the canvas twice.
        if (saveCount != -1) {
            transform.canvas.restoreToCount(saveCount);
            transform.saveCount = -1;
        }

        Transform parent = transform.parent;
        if (parent == null) {
            // The canvas may already be restored before this check, even though the root transform
            // is kept.
            throw new IllegalStateException("Cannot restore root transform instance");
        }
        this.transform = parent;
    }

    /**
     * Adds a translation operation to the current transform instance.
     */
    public final void translate(final double tx, final double ty) {
        // Works on the canvas directly, and the x and y fields of the transform stay unchanged.
        transform.canvas.translate((float) tx, (float) ty);
    }
}
