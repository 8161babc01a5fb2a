/*
 * Routes C#-style Min, Max and Sqrt to java.lang.Math; Sqrt of a negative number gives NaN.
 */
package CS.System;

public class Math {
	public static int Min(int a, int b) {
		return java.lang.Math.min(a, b);
	}

	public static int Max(int a, int b) {
		return java.lang.Math.max(a, b);
	}

	public static double Sqrt(double d) {
		return java.lang.Math.sqrt(d);
	}
}
