/*
 * Checks Entity's overlap rule, its nearest-by-line and nearest-by-steps searches, and how setting
 * hp moves hpmax and decides death.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class EntityTest {

	@BeforeClass
	public static void start() {
		Headless.start("desktop");
	}

	@Test
	public void exactTouchingIsNoCollision() {
		Entity a = new Entity(0, 0, 1, 5);
		// With radii 5 and 5, centres exactly 10 apart do not collide, 9.9 apart do, and a null
		// argument gives null.
		assertNull(a.colliding(new Entity(10, 0, 1, 5)));
		Entity b = new Entity(9.9f, 0, 1, 5);
		assertSame(b, a.colliding(b));
		assertNull(a.colliding((Entity) null));
	}

	@Test
	public void nearestKeepsTheEarlierOnATieAndIsNullForNone() {
		Entity e = new Entity(0, 0, 1, 5);
		// Both enemies are 50 away in a line (a 3-4-5 triangle) and 70 in steps, so each search
		// keeps the first on the tie.
		Enemy first = new Enemy(30, 40, 1), second = new Enemy(-30, -40, 1);
		assertSame(first, e.nearest(Arrays.asList(first, second)));
		assertSame(first, e.nearestManhattan(Arrays.asList(first, second)));
		// 42 away in a line but 60 in steps, against 50 and 50
		Enemy diagonal = new Enemy(30, 30, 1), straight = new Enemy(0, 50, 1);
		assertSame(diagonal, e.nearest(Arrays.asList(straight, diagonal)));
		assertSame(straight, e.nearestManhattan(Arrays.asList(diagonal, straight)));
		assertNull(e.nearest(Collections.emptyList()));
		assertNull(e.nearestManhattan(Collections.emptyList()));
	}

	@Test
	public void hpAtOrBelowZeroKillsAndALargerHpRaisesHpmax() {
		Entity e = new Entity(0, 0, 100, 5);
		// Setting hp above hpmax raises hpmax, and a lower hp leaves it at 150.
		e.setHp(150);
		assertEquals(150, e.getHpmax());
		e.setHp(20);
		assertEquals(150, e.getHpmax());
		e.update();
		assertTrue(e.isAlive());
		// An hp of zero counts as dead at the next update.
		e.setHp(0);
		e.update();
		assertFalse(e.isAlive());
	}
}
