/*
 * Drives the desktop menu, pause, options, achievements and statistics through render() with the
 * mocked keys and touches. It also checks that settings, achievements and statistics survive
 * restart(), which builds a new GameClass without clearing the preferences.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.Headless.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Batch;

/** The menu, pause, options, achievements and statistics on the desktop. */
public class MenuTest {

	private static Preferences prefs() {
		return Gdx.app.getPreferences("VertShooterPrefs");
	}

	/** A new GameClass reads the saved state back, as at the next start. */
	private static void restart() {
		// Unlike Headless.start, this keeps the saved preferences and the static state.
		game = new GameClass();
		game.create();
	}

	@Test
	public void theMenuShowsItsTextsIconsAndOneStatisticAtATime() {
		start("desktop");
		frames(119);
		// The spies go in before the menu's first frame so that its draw calls are recorded.
		GameClass.uitextures[0] = spy(GameClass.uitextures[0]);
		GameClass.uitextures[3] = spy(GameClass.uitextures[3]);
		frames(1);
		assertDrawn("Ready?");
		assertDrawn("Press [SPACE] to start");
		assertDrawn("desktop version");
		assertDrawn("OPTIONS");
		verify(GameClass.uitextures[0]).draw(any(Batch.class));
		verify(GameClass.uitextures[3], never()).draw(any(Batch.class));
		// One statistic is drawn at a time, changing every 120 frames: minutes played first, then
		// enemies killed.
		assertDrawn("MINUTES PLAYED:0");
		assertNotDrawn("ENEMIES KILLED:0");
		frames(119);
		assertNotDrawn("ENEMIES KILLED:0");
		frames(1);
		assertDrawn("ENEMIES KILLED:0");
	}

	@Test
	public void spacePausesAndResumesAndTheAppPauseMutesTheMusic() {
		menu("desktop");
		play();
		// SPACE pauses a running game. While paused, step stays the same for ten frames.
		key(Keys.SPACE, true);
		frames(1);
		key(Keys.SPACE, false);
		assertTrue(GameClass.paused);
		int step = GameClass.step;
		frames(10);
		assertEquals(step, GameClass.step);
		assertDrawn("PAUSED");
		key(Keys.SPACE, true);
		frames(1);
		key(Keys.SPACE, false);
		frames(1);
		assertFalse(GameClass.paused);
		// Resuming runs exactly one step in one frame.
		assertEquals(step + 1, GameClass.step);

		// The app's pause mutes the music and pauses the game. Resume restores volume 1 only while
		// musicVolume is not 0.
		GameClass.music = mock(Music.class);
		game.pause();
		assertTrue(GameClass.paused);
		verify(GameClass.music).setVolume(0);
		game.resume();
		verify(GameClass.music).setVolume(1);
		GameClass.musicVolume = 0;
		clearInvocations(GameClass.music);
		game.resume();
		verify(GameClass.music, never()).setVolume(1);
	}

	@Test
	public void speakerAndMusicIconsSwitchAndAreSaved() {
		menu("desktop");
		assertEquals(1, GameClass.soundVolume, 0);
		assertEquals(1, GameClass.musicVolume, 0);
		// The speaker icon at 340,24 switches the sound volume between 0 and 1, and the music icon
		// at 290,24 does the same for music, changing the playing Music's volume too. Each change
		// is saved.
		tap(340, 24);
		assertEquals(0, GameClass.soundVolume, 0);
		assertEquals(0, prefs().getFloat("soundVolume", -1), 0);
		tap(340, 24);
		assertEquals(1, GameClass.soundVolume, 0);
		assertEquals(1, prefs().getFloat("soundVolume", -1), 0);
		GameClass.music = mock(Music.class);
		tap(290, 24);
		assertEquals(0, GameClass.musicVolume, 0);
		verify(GameClass.music).setVolume(0);
		assertEquals(0, prefs().getFloat("musicVolume", -1), 0);
		// These values go against what was saved, so the restart must read the saved values back:
		// music 0, sound 1.
		GameClass.musicVolume = 1;
		GameClass.soundVolume = 0;
		restart();
		assertEquals(0, GameClass.musicVolume, 0);
		assertEquals(1, GameClass.soundVolume, 0);
	}

	@Test
	public void theAchievementsPageOpensScrollsAndCloses() {
		menu("desktop");
		// The icon at 340,580 opens the achievements page and closes it again.
		tap(340, 580);
		assertTrue(GameClass.viewingAchievements);
		assertDrawn("ACHIEVEMENTS");
		assertDrawn("N00b");
		assertDrawn("Too much lag");
		key(Keys.DOWN, true);
		frames(10);
		// DOWN scrolls by 5 a frame, so ten frames give 50, and scrolling stops at 1050. UP brings
		// it back down to 0.
		assertEquals(50, GameClass.achievementsScroll, 0);
		frames(300);
		assertEquals(1050, GameClass.achievementsScroll, 0);
		key(Keys.DOWN, false);
		key(Keys.UP, true);
		frames(300);
		assertEquals(0, GameClass.achievementsScroll, 0);
		key(Keys.UP, false);
		// Dragging the finger from y 300 to 340 scrolls by the 40 it moved.
		touch(100, 300);
		frames(1);
		touch(100, 340);
		frames(1);
		assertEquals(40, GameClass.achievementsScroll, 1);
		release();
		frames(1);
		tap(340, 580);
		assertFalse(GameClass.viewingAchievements);
	}

	@Test
	public void aHighScoreOfTenThousandEarnsTheFirstAchievementOnce() {
		menu("desktop");
		// A high score of 10000 earns N00b on the next frame, which shows it and saves it under
		// AchievementsN00b.
		GameClass.highscore = 10000;
		GameClass.timelast = 1000;
		frames(1);
		assertTrue(GameClass.achievementsGotten[0]);
		assertFalse(GameClass.achievementsGotten[1]);
		assertDrawn("Achievement!: N00b");
		assertTrue(prefs().getBoolean("AchievementsN00b"));
		// The display counts down to 0 over the next 358 frames and reaches -1 on the one after.
		// Setting timelast again does not bring it back, because the achievement is already
		// earned.
		frames(358);
		assertEquals(0, GameClass.achievementDisplay, 0);
		frames(1);
		assertEquals(-1, GameClass.achievementDisplay, 0);
		GameClass.timelast = 1000;
		frames(1);
		assertEquals(-1, GameClass.achievementDisplay, 0);
		// The restart reads the earned flag back from the preferences.
		GameClass.achievementsGotten[0] = false;
		restart();
		assertTrue(GameClass.achievementsGotten[0]);
	}

	@Test
	public void statisticsAreCountedSavedAtDeathReadBackAndShown() {
		menu("desktop");
		play();
		// Eight frames of play fire at least two bullets.
		frames(8);
		long fired = GameClass.statistics[0];
		assertTrue(fired >= 2);
		GameClass.statistics[2] = 7;
		GameClass.statistics[4] = 3;
		GameClass.player.setInvincibility(0);
		GameClass.player.setHp(0);
		// The statistics are saved on the frame the ship dies, and one game played is counted.
		frames(1);
		assertEquals(fired, prefs().getLong("bulletsFired"));
		assertEquals(7, prefs().getLong("enemiesKilled"));
		assertEquals(1, prefs().getLong("gamesPlayed"));
		assertEquals(3, prefs().getLong("hyperBoosts"));
		frames(300);
		// The statistics are wiped in memory so that only the restart's read can bring them back.
		GameClass.statistics = new long[5];
		restart();
		assertEquals(7, GameClass.statistics[2]);
		// The font is spied on again because the new GameClass made a new one.
		GameClass.font = spy(GameClass.font);
		// 600 frames cover all five statistics at 120 frames each.
		frames(600);
		assertDrawn("BULLETS FIRED:" + fired);
		assertDrawnStartingWith("MINUTES PLAYED:");
		assertDrawn("ENEMIES KILLED:7");
		assertDrawn("GAMES PLAYED:1");
		assertDrawn("HYPERBOOSTS:3");
	}
}
