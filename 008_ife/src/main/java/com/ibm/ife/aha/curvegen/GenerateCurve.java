package com.ibm.ife.aha.curvegen;

import com.ibm.ife.aha.entity.Curve;

/**
 * Degradation curves sampled at n points, x running from x0 to x0 + xplus in equal steps.
 */
public class GenerateCurve {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private interface Function {
		double y(double x);
	}

	/** y = a * x + b */
	public Curve generateLinear(final double x0, final double a, final double b, double xplus, int n) {
		return sample(x0, xplus, n, new Function() {
			public double y(double x) {
				return a * x + b;
			}
		});
	}

	/** y = exp(a * (x - x0)) - 1, so y is 0 at x0 */
	public Curve generateExp(final double x0, final double a, double xplus, int n) {
		return sample(x0, xplus, n, new Function() {
			public double y(double x) {
				return Math.exp(a * (x - x0)) - 1;
			}
		});
	}

	/** y = a * ln(1 + x - x0), so y is 0 at x0 */
	public Curve generateLog(final double x0, final double a, double xplus, int n) {
		return sample(x0, xplus, n, new Function() {
			public double y(double x) {
				return a * Math.log(1 + x - x0);
			}
		});
	}

	/** y = (x - x0)^2 */
	public Curve generateQuad(final double x0, double xplus, int n) {
		return sample(x0, xplus, n, new Function() {
			public double y(double x) {
				return (x - x0) * (x - x0);
			}
		});
	}

	private Curve sample(double x0, double xplus, int n, Function f) {
		double[] x = new double[n];
		double[] y = new double[n];
		for (int i = 0; i < n; i++) {
			x[i] = n == 1 ? x0 : x0 + xplus * i / (n - 1);
			y[i] = f.y(x[i]);
		}
		return new Curve(x, y);
	}
}
