/*
 * Builds a piecewise 2-D curve over a parameter: each gap between neighbouring knots gets one
 * SplineSegment running from points[i] to points[i+1], either as a straight line or as an arc
 * whose length is measured on a quarter ellipse. For each arc the constructor builds a 101-entry
 * table that maps even fractions of arc length to angle fractions. The evaluate, derivative and
 * gradient methods find the segment whose knot range holds the parameter; beyond the first or last
 * knot they extend a straight line from the end segment.
 */
package spline;

import app.util.AppHelpers;

import java.util.Arrays;

public final class MonotoneCurveSpline extends AppHelpers {
    /**
     * Holds the caller's own array, which getKnots() returns; segment bounds are copied out of it
     * at construction, so later edits to it do not move the segments.
     */
    public final double[] knots;
    /**
     * Has one entry per gap, so knots.length − 1 entries. With a single knot it is empty and every
     * evaluation fails on segments[0].
     */
    public final SplineSegment[] segments;

    public MonotoneCurveSpline(int[] curve, double[] knots, double[][] points) {
        this.knots = knots;
        this.segments = new SplineSegment[knots.length - 1];
        // previous holds the last arc direction (1 or 2) so that code 3 can flip it; codes 4, 5
        // and 0 leave it unchanged.
        int previous = 1;
        int kind = 1;
        for (int i = 0; i < this.segments.length; i++) {
            // Maps codes to kinds: 1 and 2 set that direction, 3 flips the remembered one (the
            // first 3 gives 2 because previous starts at 1), 4 and 5 choose by the sign of the
            // rise, 0 gives a straight line (kind 3), and any other code reuses the previous
            // segment's kind.
            switch (curve[i]) {
                case 1:
                    previous = 1;
                    kind = previous;
                    break;
                case 2:
                    previous = 2;
                    kind = previous;
                    break;
                case 3:
                    // alternates the arc direction of the previous arc segment
                    if (previous == 1) {
                        previous = 2;
                    } else {
                        previous = 1;
                    }
                    kind = previous;
                    break;
                case 4:
                    kind = 4;
                    break;
                default:
                    if (curve[i] == 5) {
                        kind = 5;
                        break;
                    } else if (0 == curve[i]) {
                        kind = 3;
                        break;
                    } else {
                        break;
                    }
            }
            double x1 = knots[i];
            double x2 = knots[i + 1];
            double[] point1 = points[i];
            double ty1 = point1[0];
            double ty2 = point1[1];
            double[] point2 = points[i + 1];
            double tx2 = point2[0];
            double ty22 = point2[1];
            SplineSegment segment = new SplineSegment();
            segment.linear = false;
            // dTy is the change in entry 1 of the point and dTx the change in entry 0, from the
            // start point to the end point.
            double dTy = ty22 - ty2;
            double dTx = tx2 - ty1;
            // Kind 1 is always reversed, kind 4 only when entry 1 rises, kind 5 only when it
            // falls, and kinds 2 and 3 never. For example, kind 4 from (0, 0) to (2, 3) has dTy 3
            // and is reversed.
            switch (kind) {
                case 1:
                    segment.reverse = true;
                    break;
                case 4:
                    segment.reverse = dTy > 0.0d;
                    break;
                case 5:
                    segment.reverse = dTy < 0.0d;
                    break;
                default:
                    segment.reverse = false;
                    break;
            }
            segment.x1 = x1;
            segment.x2 = x2;
            // Equal neighbouring knots make this infinite and decreasing knots make it negative;
            // either carries into arcScale and the straight-line slopes.
            segment.invDx = 1.0d / (segment.x2 - segment.x1);
            if (3 == kind) {
                segment.linear = true;
            }
            // Kind 3, or a change under 0.001 in either entry, takes the straight-line branch, so
            // an arc needs real extent on both axes. For example, (0, 0) to (5, 0.0005) becomes a
            // straight line even when the code asked for an arc.
            if (!segment.linear && !(Math.abs(dTx) < 0.001d) && !(Math.abs(dTy) < 0.001d)) {
                segment.table = new double[101];
                // Both signs flip with reverse: unreversed gives width +dTx and height −dTy, and
                // reversed gives −dTx and +dTy.
                double dir = segment.reverse ? -1L : 1L;
                segment.signedWidth = dir * dTx;
                double dir2 = segment.reverse ? 1L : -1L;
                segment.signedHeight = dir2 * dTy;
                // For arcs these two fields hold a corner of the box spanned by the endpoints:
                // (end x, start y) when reversed, (start x, end y) otherwise.
                segment.derivX1 = segment.reverse ? tx2 : ty1;
                segment.derivX2 = segment.reverse ? ty2 : ty22;
                double dTy2 = ty2 - ty22;
                double[] arcSamples = SplineSegment.arcSamples;
                double arcLength = 0.0d;
                int m = 0;
                double oldx = 0.0d;
                double oldy = 0.0d;
                // cumulative length along a quarter ellipse, sampled every degree
                while (m < 91) {
                    // m * 90.0 / 90 equals m, so the angle steps one degree at a time; x grows
                    // from 0 to dTx while y shrinks from dTy2 (start minus end of entry 1) to 0.
                    double angle = Math.toRadians(m * 90.0d / 90);
                    double x = Math.sin(angle) * dTx;
                    double y = Math.cos(angle) * dTy2;
                    // arcSamples[m] becomes the length up to degree m. For a circle with dTx = dTy
                    // = 1, each step adds about 0.01745 and the total comes to about 1.5708.
                    if (m > 0) {
                        arcLength = Math.hypot(x - oldx, y - oldy) + arcLength;
                        arcSamples[m] = arcLength;
                    }
                    m++;
                    oldx = x;
                    oldy = y;
                }
                segment.arcLength = arcLength;
                // Dividing by the total turns lengths into fractions, with arcSamples[90] becoming
                // 1; on a circle each sample is then about m / 90.
                for (int k = 0; k < 91; k++) {
                    arcSamples[k] = arcSamples[k] / arcLength;
                }
                // maps evenly spaced arc distances back to angle fractions
                int t = 0;
                while (true) {
                    int j = t;
                    if (j < segment.table.length) {
                        double linearDist = j / (segment.table.length - 1.0d);
                        int index = Arrays.binarySearch(arcSamples, linearDist);
                        // linearDist runs 0, 0.01, …, 1. An exact hit at sample k gives k / 90,
                        // and -1 means the value lies below the first sample, which gives 0.
                        // Anything else is interpolated between the two samples around the
                        // insertion point.
                        if (index >= 0) {
                            segment.table[j] = index / 90.0d;
                        } else if (index == -1) {
                            segment.table[j] = 0.0d;
                        } else {
                            // Circle example: linearDist 0.505 falls between sample 45 (0.5) and
                            // sample 46 (about 0.5111), so the entry is (0.005 / 0.0111 + 45) /
                            // 90, about 0.505. A circle's table is close to the identity, while a
                            // flatter ellipse's table is not.
                            int insertionPoint = (-index) - 1;
                            double a = arcSamples[insertionPoint - 1];
                            double b = arcSamples[insertionPoint];
                            double blend = (((linearDist - a) / (b - a)) + (insertionPoint - 1)) / 90.0d;
                            segment.table[j] = blend;
                        }
                        t = j + 1;
                    } else {
                        // Reached once all 101 entries are filled; arcScale is arc length per unit
                        // of knot parameter, so an arc 3.14 long over knots 0..2 gets 1.57.
                        segment.arcScale = segment.arcLength * segment.invDx;
                        break;
                    }
                }
            } else {
                // Straight segments keep both endpoints, and derivX1 and derivX2 become a constant
                // velocity per unit of parameter. For example, a kind 3 segment from (0, 0) to (4,
                // 3) over knots 0..2 gets arcLength 5, arcScale 2.5, derivX1 2 and derivX2 1.5.
                segment.linear = true;
                segment.startX = ty1;
                segment.endX = tx2;
                segment.startY = ty2;
                segment.endY = ty22;
                segment.arcLength = Math.hypot(dTy, dTx);
                segment.arcScale = segment.arcLength * segment.invDx;
                segment.derivX1 = dTx / (segment.x2 - segment.x1);
                segment.derivX2 = dTy / (segment.x2 - segment.x1);
            }
            this.segments[i] = segment;
        }
    }

    /**
     * Returns entry 0 of the point at v. Inside the range the first segment whose end knot is at
     * or above v answers, which with ascending knots is the segment holding v, and a shared knot
     * belongs to the earlier segment. Outside the range it extends a straight line with the end
     * segment's slope at its end knot.
     */
    @Override
    public double evaluate(double v) {
        if (v < this.segments[0].x1) {
            double start = this.segments[0].x1;
            double dx = v - start;
            if (this.segments[0].linear) {
                double x1 = this.segments[0].curveX(start);
                return this.segments[0].derivX1 * dx + x1;
            } else {
                // On arc segments prepare is called at the parameter before baseX or slopeX is
                // read; every method below keeps that order.
                this.segments[0].prepare(start);
                double x2 = this.segments[0].baseX();
                return (this.segments[0].slopeX() * dx) + x2;
            }
        } else if (v > this.segments[this.segments.length - 1].x2) {
            double end = this.segments[this.segments.length - 1].x2;
            double dx2 = v - end;
            if (this.segments[this.segments.length - 1].linear) {
                double x1 = this.segments[this.segments.length - 1].curveX(end);
                return (this.segments[this.segments.length - 1].derivX1 * dx2) + x1;
            }
            this.segments[this.segments.length - 1].prepare(end);
            double x2 = this.segments[this.segments.length - 1].baseX();
            return (this.segments[this.segments.length - 1].slopeX() * dx2) + x2;
        } else {
            for (int i = 0; i < this.segments.length; i++) {
                double end2 = this.segments[i].x2;
                if (v <= end2) {
                    if (this.segments[i].linear) {
                        return this.segments[i].curveX(v);
                    } else {
                        this.segments[i].prepare(v);
                        return this.segments[i].baseX();
                    }
                }
            }
            // Reached only when v is NaN, because every comparison above is then false.
            return Double.NaN;
        }
    }

    /**
     * Uses the same lookup and extrapolation as evaluate but writes both entries into point, which
     * needs room for two; a NaN v leaves point as it was.
     */
    @Override
    public void evaluateInto(double v, double[] point) {
        if (v < this.segments[0].x1) {
            double start = this.segments[0].x1;
            double dx = v - start;
            if (this.segments[0].linear) {
                double x = this.segments[0].curveX(start);
                point[0] = (this.segments[0].derivX1 * dx) + x;
                double y = this.segments[0].curveY(start);
                point[1] = (this.segments[0].derivX2 * dx) + y;
                return;
            }
            this.segments[0].prepare(start);
            double x2 = this.segments[0].baseX();
            point[0] = (this.segments[0].slopeX() * dx) + x2;
            double y2 = this.segments[0].baseY();
            point[1] = (this.segments[0].slopeY() * dx) + y2;
        } else if (v > this.segments[this.segments.length - 1].x2) {
            double end = this.segments[this.segments.length - 1].x2;
            double dx2 = v - end;
            if (this.segments[this.segments.length - 1].linear) {
                double x3 = this.segments[this.segments.length - 1].curveX(end);
                point[0] = (this.segments[this.segments.length - 1].derivX1 * dx2) + x3;
                double y3 = this.segments[this.segments.length - 1].curveY(end);
                point[1] = (this.segments[this.segments.length - 1].derivX2 * dx2) + y3;
                return;
            }
            this.segments[this.segments.length - 1].prepare(end);
            double x4 = this.segments[this.segments.length - 1].baseX();
            point[0] = (this.segments[this.segments.length - 1].slopeX() * dx2) + x4;
            double y4 = this.segments[this.segments.length - 1].baseY();
            point[1] = (this.segments[this.segments.length - 1].slopeY() * dx2) + y4;
        } else {
            for (int i = 0; i < this.segments.length; i++) {
                double end2 = this.segments[i].x2;
                if (v <= end2) {
                    if (this.segments[i].linear) {
                        point[0] = this.segments[i].curveX(v);
                        point[1] = this.segments[i].curveY(v);
                        return;
                    } else {
                        this.segments[i].prepare(v);
                        point[0] = this.segments[i].baseX();
                        point[1] = this.segments[i].baseY();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Works like evaluateInto, except that sums are formed in double and narrowed to float only
     * when stored.
     */
    @Override
    public void evaluateFloat(double v, float[] point) {
        if (v < this.segments[0].x1) {
            double start = this.segments[0].x1;
            double dx = v - start;
            if (this.segments[0].linear) {
                point[0] = (float) (this.segments[0].curveX(start) + (this.segments[0].derivX1 * dx));
                point[1] = (float) (this.segments[0].curveY(start) + (this.segments[0].derivX2 * dx));
                return;
            }
            this.segments[0].prepare(start);
            point[0] = (float) (this.segments[0].baseX() + (this.segments[0].slopeX() * dx));
            point[1] = (float) (this.segments[0].baseY() + (this.segments[0].slopeY() * dx));
        } else if (v > this.segments[this.segments.length - 1].x2) {
            double end = this.segments[this.segments.length - 1].x2;
            double dx2 = v - end;
            if (this.segments[this.segments.length - 1].linear) {
                point[0] = (float) (this.segments[this.segments.length - 1].curveX(end) + (this.segments[this.segments.length - 1].derivX1 * dx2));
                point[1] = (float) (this.segments[this.segments.length - 1].curveY(end) + (this.segments[this.segments.length - 1].derivX2 * dx2));
                return;
            }
            this.segments[this.segments.length - 1].prepare(end);
            point[0] = (float) (this.segments[this.segments.length - 1].baseX() + (this.segments[this.segments.length - 1].slopeX() * dx2));
            point[1] = (float) (this.segments[this.segments.length - 1].baseY() + (this.segments[this.segments.length - 1].slopeY() * dx2));
        } else {
            for (int i = 0; i < this.segments.length; i++) {
                double end2 = this.segments[i].x2;
                if (v <= end2) {
                    if (this.segments[i].linear) {
                        point[0] = (float) this.segments[i].curveX(v);
                        point[1] = (float) this.segments[i].curveY(v);
                        return;
                    } else {
                        this.segments[i].prepare(v);
                        point[0] = (float) this.segments[i].baseX();
                        point[1] = (float) this.segments[i].baseY();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clamps v into the knot range first, so beyond either end it returns the end segment's slope
     * at its end knot, matching evaluate's straight-line extension. Straight segments return their
     * constant derivX1 and arcs return slopeX after prepare; NaN results only from a NaN v.
     */
    @Override
    public double derivative(double v) {
        double start = v;
        if (start < this.segments[0].x1) {
            start = this.segments[0].x1;
        }
        if (start > this.segments[this.segments.length - 1].x2) {
            start = this.segments[this.segments.length - 1].x2;
        }
        for (int i = 0; i < this.segments.length; i++) {
            double end = this.segments[i].x2;
            if (start <= end) {
                if (this.segments[i].linear) {
                    return this.segments[i].derivX1;
                }
                this.segments[i].prepare(start);
                return this.segments[i].slopeX();
            }
        }
        return Double.NaN;
    }

    /**
     * Uses the same clamping and lookup as derivative but writes both slope entries; a NaN v
     * leaves gradient untouched.
     */
    @Override
    public void evaluateGradient(double v, double[] gradient) {
        double start;
        if (v < this.segments[0].x1) {
            start = this.segments[0].x1;
        } else if (v > this.segments[this.segments.length - 1].x2) {
            start = this.segments[this.segments.length - 1].x2;
        } else {
            start = v;
        }
        for (int i = 0; i < this.segments.length; i++) {
            double end = this.segments[i].x2;
            if (start <= end) {
                if (this.segments[i].linear) {
                    gradient[0] = this.segments[i].derivX1;
                    gradient[1] = this.segments[i].derivX2;
                    return;
                } else {
                    this.segments[i].prepare(start);
                    gradient[0] = this.segments[i].slopeX();
                    gradient[1] = this.segments[i].slopeY();
                    return;
                }
            }
        }
    }

    @Override
    public double[] getKnots() {
        return this.knots;
    }
}
