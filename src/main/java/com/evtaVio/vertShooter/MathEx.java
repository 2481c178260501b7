package com.evtaVio.vertShooter;

import com.badlogic.gdx.graphics.Color;

/**
 * The game's maths. Directions are degrees: 0 points along +x and 90 up the screen (y grows
 * upward).
 */
public class MathEx {

	public static float lengthdirX(float length, double direction) {
		return (float) (length * Math.cos(Math.toRadians(direction)));
	}

	public static float lengthdirY(float length, double direction) {
		return (float) (length * Math.sin(Math.toRadians(direction)));
	}

	public static float calcDis(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	public static float manhattan(float x1, float y1, float x2, float y2) {
		return Math.abs(x2 - x1) + Math.abs(y2 - y1);
	}

	/**
	 * Direction from the first point to the second, in 0..360.
	 */
	public static double calcAngle(float x1, float y1, float x2, float y2) {
		return (Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)) + 360) % 360;
	}

	public static double within(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * The signed turn from direction toward target the shorter way round, at most maxStep either
	 * way.
	 */
	public static double rotate(double direction, double target, double maxStep) {
		double diff = ((target - direction) % 360 + 540) % 360 - 180;
		return within(diff, -maxStep, maxStep);
	}

	/**
	 * Remainder that is never negative, e.g. -0.6 mod 360 gives 359.4.
	 */
	public static float modulus(float value, float divisor) {
		return ((value % divisor) + divisor) % divisor;
	}

	/**
	 * h, s and v in 0..1; the colour is opaque.
	 */
	public static Color hsvToRgb(float h, float s, float v) {
		float hue = modulus(h, 1f) * 6;
		int sector = (int) hue % 6;
		float f = hue - (int) hue;
		float p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
		switch (sector) {
		case 0:
			return new Color(v, t, p, 1);
		case 1:
			return new Color(q, v, p, 1);
		case 2:
			return new Color(p, v, t, 1);
		case 3:
			return new Color(p, q, v, 1);
		case 4:
			return new Color(t, p, v, 1);
		default:
			return new Color(v, p, q, 1);
		}
	}
}
