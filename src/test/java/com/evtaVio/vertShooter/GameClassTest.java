/*
 * Checks that the splash screen leads to the menu and then to a new game, and how many fireballs
 * explode makes for each size.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.Headless.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameClassTest {

	@Test
	public void splashThenMenuThenSpaceStartsAGame() {
		start("desktop");
		// The splash lasts exactly 120 frames: the menu text does not appear until the 120th.
		frames(119);
		assertDrawn("ACME SOFTWORKS");
		assertNotDrawn("Ready?");
		frames(1);
		assertDrawn("Ready?");
		assertTrue(GameClass.paused);
		assertFalse(GameClass.started);
		// Starting a game puts a new player in place of the menu's one and sets the score from 42
		// back to 0.
		Player menuPlayer = GameClass.player;
		GameClass.score = 42;
		play();
		assertTrue(GameClass.started);
		assertFalse(GameClass.paused);
		assertEquals(0, GameClass.score);
		assertNotNull(GameClass.player);
		assertNotSame(menuPlayer, GameClass.player);
	}

	@Test
	public void explodeMakesTwelveFireballsASizeUpToThree() {
		Headless.start("desktop");
		GameClass.fireballs.clear();
		// The count follows the last argument: 1.5 gives 18, 0.1 gives 2 and 7 gives 36.
		GameClass.explode(100, 100, 60, 1.5);
		assertEquals(18, GameClass.fireballs.size());
		GameClass.fireballs.clear();
		GameClass.explode(100, 100, 60, 0.1);
		assertEquals(2, GameClass.fireballs.size());
		GameClass.fireballs.clear();
		GameClass.explode(100, 100, 60, 7);
		assertEquals(36, GameClass.fireballs.size());
	}
}
