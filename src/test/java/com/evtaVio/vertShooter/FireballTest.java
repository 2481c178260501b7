/*
 * Checks a Fireball frame by frame: a delay holds it in place at scale 0, and after that its scale
 * rises, falls and ends in death.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class FireballTest {

	@BeforeClass
	public static void start() {
		Headless.start("desktop");
	}

	@Test
	public void aDelayKeepsItStillAndUnseen() {
		Fireball fireball = new Fireball(50, 50, 20, 1);
		fireball.setSpeed(3);
		// During two delayed updates x stays at 50 and the sprite is not drawn at any size. On the
		// third update it moves by its speed of 3 and has a scale above 0.
		fireball.setDelay(2);
		fireball.update();
		fireball.update();
		assertEquals(50, fireball.getX(), 0);
		assertEquals(0, fireball.getSprite().getScaleX(), 0);
		fireball.update();
		assertEquals(53, fireball.getX(), 1e-4);
		assertTrue(fireball.getSprite().getScaleX() > 0);
	}

	@Test
	public void itGrowsThenShrinksAndDies() {
		// Grows by 0.5 a step past its size of 1, then shrinks by 0.25 a step below 0
		Fireball fireball = new Fireball(50, 50, 8, 1);
		float[] scales = new float[9];
		for (int i = 0; i < scales.length; i++) {
			fireball.update();
			scales[i] = fireball.getSprite().getScaleX();
		}
		// The scale is 3 after three updates and 2.5 after four. The fireball is still alive after
		// nine updates and dead on the tenth.
		assertEquals(3, scales[2], 1e-4);
		assertEquals(2.5f, scales[3], 1e-4);
		assertTrue(fireball.isAlive());
		fireball.update();
		assertFalse(fireball.isAlive());
	}
}
