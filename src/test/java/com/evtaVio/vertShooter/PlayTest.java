/*
 * Plays on the desktop through render(): the ship follows the mouse, fires, kills and is rammed,
 * and the test covers upgrades, the boss, death and game over, the high score, and the debug keys.
 * Each test starts from the menu with cleared preferences.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.Headless.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;

/** Play on the desktop, as render() drives it. */
public class PlayTest {

	/**
	 * Points the mouse at 100,200 and runs one frame, so the ship is already there when the test
	 * begins.
	 */
	private Player startPlaying() {
		menu("desktop");
		play();
		mouse(100, 200);
		frames(1);
		return GameClass.player;
	}

	@Test
	public void theShipFollowsTheMouseFiresAndKillsAndIsRammed() {
		Player player = startPlaying();
		assertEquals(100, player.getX(), 0.5);
		assertEquals(200, player.getY(), 0.5);
		player.setInvincibility(0);
		long fired = GameClass.statistics[0];
		// Eight frames fire two bullets.
		frames(8);
		assertEquals(fired + 2, GameClass.statistics[0]);
		Enemy enemy = new Enemy(108, 300, 1);
		// An enemy with 16 hp just in front of the ship dies within 20 frames. The kill adds 80 to
		// the score, shows "+80" and counts one kill.
		enemy.setHp(16);
		GameClass.enemies.add(enemy);
		int score = GameClass.score;
		for (int i = 0; i < 20 && enemy.isAlive(); i++) {
			frames(1);
		}
		assertFalse(enemy.isAlive());
		assertEquals(score + 80, GameClass.score);
		assertTrue(said("+80"));
		assertEquals(1, GameClass.statistics[2]);
		GameClass.bullets.clear();
		// Runs on until the next step is a multiple of neither 8 nor 45, so that frame's result
		// does not depend on firing.
		while ((GameClass.step + 1) % 8 == 0 || (GameClass.step + 1) % 45 == 0) {
			frames(1);
		}
		// A type 2 enemy at the ship's spot rams for 65 and dies from it.
		Enemy rammer = new Enemy(100, 200, 2);
		GameClass.enemies.add(rammer);
		frames(1);
		assertFalse(rammer.isAlive());
		assertEquals(100 - 65, player.getHp());
	}

	@Test
	public void upgradesRaiseTheWeaponChargeAHyperboostAndShield() {
		Player player = startPlaying();
		int score = GameClass.score;
		// A type 1 upgrade at the ship raises its strength to 1, shows a message and adds 100 to
		// the score.
		GameClass.upgrades.add(new Upgrade(100, 200, 1));
		frames(1);
		assertEquals(1, player.getStrength());
		assertTrue(said("WEAPON UPGRADE!"));
		assertEquals(score + 100, GameClass.score);

		GameClass.upgrades.add(new Upgrade(100, 200, 2));
		frames(1);
		assertEquals(1, GameClass.statistics[4]);
		// A type 2 upgrade counts a hyperboost at once, but the boost itself starts 120 frames
		// later.
		frames(119);
		assertEquals(0, player.getHboostlength());
		frames(1);
		assertTrue(player.getHboostlength() > 0);

		player.setInvincibility(0);
		// A type 3 upgrade gives 600 frames of invincibility and brings the hp back to 100 on the
		// next frame.
		GameClass.upgrades.add(new Upgrade(100, 200, 3));
		frames(1);
		assertEquals(600, player.getInvincibility());
		player.setHp(40);
		frames(1);
		assertEquals(100, player.getHp());
	}

	@Test
	public void theBossComesDownFiresAndIsHalvedWhenTheShipDies() {
		Player player = startPlaying();
		player.setStrength(3);
		Enemy boss = new Enemy(180, 600, 0);
		// At strength 3 the boss has 7600 hpmax and five distinct patterns, each between 0 and 27.
		assertEquals(7600, boss.getHpmax());
		assertEquals(5, boss.weapons.length);
		assertEquals(5, Arrays.stream(boss.weapons).distinct().filter(w -> w >= 0 && w < 28).count());
		GameClass.enemies.add(boss);
		// The boss moves at 270 until it stops, between y 525 and 530.
		while (boss.getDirection() == 270) {
			frames(1);
		}
		assertTrue(boss.getY() < 530 && boss.getY() > 525);
		// Pattern 26 fires on every odd step of its window: no waiting for chance
		Arrays.fill(boss.weapons, 26);
		boss.setStep(90);
		GameClass.bullets.clear();
		frames(1);
		assertTrue(GameClass.bullets.stream().anyMatch(b -> !b.isFriendly()));

		boss.weapons[1] = 27;
		GameClass.bullets.clear();
		int hp = boss.getHp();
		player.setInvincibility(0);
		// The ship's death halves the boss's hp and lowers its hpmax to 5100. Only the first two
		// patterns are kept, and the rest are set to -1.
		player.setHp(0);
		frames(1);
		assertEquals(hp / 2, boss.getHp());
		assertEquals(5100, boss.getHpmax());
		assertArrayEquals(new int[] {26, 27, -1, -1, -1}, boss.weapons);
	}

	@Test
	public void deathThenGameOver() {
		Player player = startPlaying();
		ApplicationLogger logger = mock(ApplicationLogger.class);
		Gdx.app.setApplicationLogger(logger);
		GameClass.score = 500;
		player.setInvincibility(0);
		player.setHp(0);
		// The death shows "YOU DIED" and counts one death in statistics[3]. Game over comes 300
		// frames later, and the next frame draws the final score.
		frames(1);
		assertTrue(said("YOU DIED"));
		assertEquals(1, GameClass.statistics[3]);
		frames(299);
		assertTrue(GameClass.started);
		frames(1);
		assertFalse(GameClass.started);
		assertTrue(GameClass.paused);
		frames(1);
		assertDrawn("GAME OVER");
		assertDrawn("Final score:500");
		// The desktop never asks for an ad.
		verify(logger, never()).log(eq("AdBuddiz"), anyString());
	}

	@Test
	public void aNewHighScoreIsShownSavedAndResetByTwoTaps() {
		Player player = startPlaying();
		Preferences prefs = Gdx.app.getPreferences("VertShooterPrefs");
		// A score of 1000 beats the cleared high score of 0: the message appears and the score is
		// saved. Raising it to 1200 saves it again without a new message.
		GameClass.score = 1000;
		frames(1);
		assertTrue(said("NEW HIGH SCORE!"));
		assertEquals(1000, prefs.getInteger("highScore"));
		GameClass.messages.clear();
		GameClass.score = 1200;
		frames(1);
		assertFalse(said("NEW HIGH SCORE!"));
		assertEquals(1200, prefs.getInteger("highScore"));
		player.setInvincibility(0);
		player.setHp(0);
		frames(302);
		assertDrawn("New High Score!");

		play();
		// The first tap at 180,590 on the pause screen asks for a second one. A tap elsewhere in
		// between cancels it, so it takes two taps in a row to reset the high score to 0.
		key(Keys.SPACE, true);
		frames(1);
		key(Keys.SPACE, false);
		assertTrue(GameClass.paused && GameClass.started);
		tap(180, 590);
		assertDrawn("Tap again to reset hi score");
		tap(180, 300);
		tap(180, 590);
		assertEquals(1200, GameClass.highscore);
		tap(180, 590);
		assertEquals(0, GameClass.highscore);
		assertEquals(0, prefs.getInteger("highScore", -1));
	}

	@Test
	public void debugKeysRaiseTheWeaponAndShowPositions() {
		Player player = startPlaying();
		GameClass.score = 300;
		// With A and H held, the strength goes up by one a frame until it reaches 16. The score
		// reads 0 during those frames and 500 on the frame after, and the FPS and the mouse and
		// player positions are drawn.
		key(Keys.A, true);
		key(Keys.H, true);
		frames(1);
		assertEquals(1, player.getStrength());
		assertEquals(0, GameClass.score);
		frames(15);
		assertEquals(16, player.getStrength());
		assertEquals(0, GameClass.score);
		frames(1);
		assertEquals(16, player.getStrength());
		assertEquals(500, GameClass.score);
		assertDrawnStartingWith("FPS:");
		assertDrawnStartingWith("Mouse:");
		assertDrawnStartingWith("Player:");
	}
}
