/*
 * Checks two bullet kinds one update at a time: a laser that hits along its whole beam, and a
 * homing bullet whose turn each frame is capped. Each test empties GameClass.enemies before it
 * ends, because the list is static and shared with the other tests.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class BulletTest {

	@BeforeClass
	public static void start() {
		Headless.start("desktop");
	}

	@Test
	public void aLaserHitsWhatLiesAlongItsBeamThenFades() {
		Entity creator = new Entity(100, 100, 100, 16);
		Enemy onBeam = new Enemy(100, 500, 1), aside = new Enemy(200, 500, 1);
		GameClass.enemies.add(onBeam);
		GameClass.enemies.add(aside);
		Bullet laser = new Bullet(true, 100, 100, 40, 4, 90, 0, creator);
		// The laser fires straight up, at 90, from 100,100. The enemy at 100,500 on the beam loses
		// at least 40 hp, the one at x 200 keeps its 80, and the laser itself stays in place.
		laser.update();
		assertTrue(onBeam.getHp() <= 80 - 40);
		assertEquals(80, aside.getHp());
		assertEquals(100, laser.getY(), 0);
		// It is still alive after eight updates and dead on the ninth.
		for (int i = 0; i < 7; i++) {
			laser.update();
		}
		assertTrue(laser.isAlive());
		laser.update();
		assertFalse(laser.isAlive());
		GameClass.enemies.clear();
	}

	@Test
	public void aHomingBulletTurnsAtMostTwoDegreesAFrame() {
		Enemy target = new Enemy(300, 100, 1);
		GameClass.enemies.add(target);
		Bullet homing = new Bullet(true, 100, 100, 4, 2, 90);
		// The target at 300,100 lies at 0 degrees, so turning from 90 the shorter way is
		// clockwise, capped at 2: 88.
		homing.update();
		assertEquals(88, homing.getDirection(), 1e-9);
		GameClass.enemies.clear();
	}
}
