/*
 * Defines a curve that gives the same output for every parameter: values is returned unchanged (or
 * just its first entry), all slopes and gradients are zero, and the only knot is value.
 */
package spline;

import app.util.AppHelpers;

public final class LinearFunction extends AppHelpers {
    public double value;
    public double[] values;

    @Override
    public double evaluate(double v) {
        return this.values[0];
    }

    @Override
    public void evaluateInto(double v, double[] point) {
        System.arraycopy(this.values, 0, point, 0, this.values.length);
    }

    @Override
    public void evaluateFloat(double v, float[] point) {
        // point must hold at least values.length entries; any entries beyond that are left
        // untouched.
        for (int j = 0; j < this.values.length; j++) {
            point[j] = (float) this.values[j];
        }
    }

    @Override
    public double derivative(double v) {
        return 0.0d;
    }

    @Override
    public void evaluateGradient(double v, double[] gradient) {
        for (int j = 0; j < this.values.length; j++) {
            gradient[j] = 0.0d;
        }
    }

    @Override
    public double[] getKnots() {
        return new double[]{this.value};
    }
}
