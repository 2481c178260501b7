/*
 * Checks MathEx: the axes used for directions, the angle in each quadrant, turning the shorter way
 * with a cap, the two distances, clamping, the non-negative remainder and the HSV primaries.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;

public class MathExTest {

	@Test
	public void lengthdirFollowsTheAxes() {
		assertEquals(5, MathEx.lengthdirX(5, 0), 1e-5);
		assertEquals(0, MathEx.lengthdirY(5, 0), 1e-5);
		assertEquals(5, MathEx.lengthdirY(5, 90), 1e-5);
		assertEquals(-5, MathEx.lengthdirY(5, 270), 1e-5);
		assertEquals(-5, MathEx.lengthdirX(5, 180), 1e-5);
	}

	@Test
	public void calcAngleInEachQuadrant() {
		assertEquals(45, MathEx.calcAngle(0, 0, 1, 1), 1e-9);
		assertEquals(135, MathEx.calcAngle(0, 0, -1, 1), 1e-9);
		assertEquals(225, MathEx.calcAngle(0, 0, -1, -1), 1e-9);
		assertEquals(315, MathEx.calcAngle(0, 0, 1, -1), 1e-9);
	}

	@Test
	public void rotateTurnsTheShorterWayAndIsCapped() {
		// From 350 to 10: ((10-350)%360+540)%360-180 = (-340+540)%360-180 = 20, within the cap of
		// 45.
		assertEquals(20, MathEx.rotate(350, 10, 45), 1e-9);
		assertEquals(-20, MathEx.rotate(10, 350, 45), 1e-9);
		// From -90 to 0 the difference is 90, capped at 2.
		assertEquals(2, MathEx.rotate(-90, 0, 2), 1e-9);
		// From 720 to 350: -370%360 is -10, then +540 gives 530, %360 gives 170, and -180 gives
		// -10, capped at -2.
		assertEquals(-2, MathEx.rotate(720, 350, 2), 1e-9);
	}

	@Test
	public void distancesAndClamp() {
		// A 3-4-5 triangle: 5 in a line and 3+4 = 7 in steps.
		assertEquals(5, MathEx.calcDis(0, 0, 3, -4), 1e-5);
		assertEquals(7, MathEx.manhattan(0, 0, 3, -4), 1e-5);
		assertEquals(-7, MathEx.within(-9, -7, 7), 0);
		assertEquals(3, MathEx.within(3, -7, 7), 0);
	}

	@Test
	public void modulusOfANegativeIsPositive() {
		// -0.6 % 360 is -0.6; adding 360 and taking % 360 again gives 359.4.
		assertEquals(359.4f, MathEx.modulus(-0.6f, 360), 1e-3);
		assertEquals(10f, MathEx.modulus(370f, 360), 1e-3);
	}

	@Test
	public void hsvToRgbGivesPrimaries() {
		assertEquals(new Color(1, 0, 0, 1), MathEx.hsvToRgb(0, 1, 1));
		assertEquals(new Color(0, 1, 0, 1), MathEx.hsvToRgb(1 / 3f, 1, 1));
		assertEquals(new Color(0, 0, 1, 1), MathEx.hsvToRgb(2 / 3f, 1, 1));
		// With a saturation of 0, p, q and t all equal v, so any hue gives a grey of v.
		assertEquals(new Color(0.5f, 0.5f, 0.5f, 1), MathEx.hsvToRgb(0.3f, 0, 0.5f));
	}
}
