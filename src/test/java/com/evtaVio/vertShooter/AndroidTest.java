/*
 * Runs the headless game as the Android platform and checks what only that platform does: the
 * vibrate and controls icons, starting and pausing with a second finger, and the ad request at
 * game over. Each test begins with start or menu, which build a new GameClass and clear the saved
 * preferences, so the tests don't rely on the order they run in. Touch positions are in the
 * 360x600 view with y growing upward, and Headless flips y for the input mock.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.Headless.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;

/** What only Android does, in the headless setup with platform "android". */
public class AndroidTest {

	@Test
	public void vibrateIconTogglesVibrationAndSavesIt() {
		menu("android");
		frames(1);
		assertDrawn("Tap with 2 fingers to start");
		assertDrawn("android version");
		// A tap holds the finger for one frame and then releases it for one; turning vibration on
		// also expects a 50 ms vibration.
		tap(240, 24);
		assertTrue(GameClass.vibrate);
		assertTrue(Gdx.app.getPreferences("VertShooterPrefs").getBoolean("vibrate"));
		verify(input).vibrate(50);
		tap(240, 24);
		assertFalse(GameClass.vibrate);
		// The default is true, so this passes only if false was actually stored.
		assertFalse(Gdx.app.getPreferences("VertShooterPrefs").getBoolean("vibrate", true));
	}

	@Test
	public void controlsIconOpensTheSliderAndHoldingSwitchesToFollowTheFinger() {
		start("android");
		// Nothing is saved yet, so the sensitivity starts at 1
		assertEquals(1f, GameClass.sensitivity, 0);
		frames(120);
		tap(190, 24);
		assertTrue(GameClass.editsensitivity);
		// Tapping the slider at x 230 gives a sensitivity of 1.5, and the value is saved at once.
		tap(230, 70);
		assertEquals(1.5f, GameClass.sensitivity, 1e-4);
		assertEquals(1.5f, Gdx.app.getPreferences("VertShooterPrefs").getFloat("sensitivity"), 1e-4);
		// Holding the controls icon for 120 frames changes nothing; on frame 121 the sensitivity
		// becomes -1 and is saved.
		touch(190, 24);
		frames(120);
		assertEquals(1.5f, GameClass.sensitivity, 1e-4);
		frames(1);
		assertEquals(-1f, GameClass.sensitivity, 0);
		assertEquals(-1f, Gdx.app.getPreferences("VertShooterPrefs").getFloat("sensitivity"), 0);
		release();
		frames(1);
		// A second hold of 121 frames brings the sensitivity back from -1 to 1, so holding the
		// icon switches between the two.
		touch(190, 24);
		frames(121);
		assertEquals(1f, GameClass.sensitivity, 0);
	}

	@Test
	public void aSecondFingerStartsAGameAndPausesIt() {
		menu("android");
		touch(180, 300);
		// The second finger is down for one frame only; the game is expected to start without it
		// being held.
		when(input.isTouched(1)).thenReturn(true);
		frames(1);
		when(input.isTouched(1)).thenReturn(false);
		frames(2);
		assertTrue(GameClass.started);
		assertFalse(GameClass.paused);
		assertNotNull(GameClass.player);
		when(input.isTouched(1)).thenReturn(true);
		frames(1);
		assertTrue(GameClass.paused);
		assertTrue(GameClass.started);
	}

	@Test
	public void gameOverAsksForAnAd() {
		menu("android");
		// A mock logger records the ad request, which is only logged.
		ApplicationLogger logger = mock(ApplicationLogger.class);
		Gdx.app.setApplicationLogger(logger);
		play();
		GameClass.player.setInvincibility(0);
		GameClass.player.setHp(0);
		// Game over comes 301 frames after the death: no ad request after 300, one on the 301st.
		frames(300);
		assertTrue(GameClass.started);
		verify(logger, never()).log("AdBuddiz", "ad asked for");
		frames(1);
		assertFalse(GameClass.started);
		assertTrue(GameClass.paused);
		verify(logger).log("AdBuddiz", "ad asked for");
	}
}
