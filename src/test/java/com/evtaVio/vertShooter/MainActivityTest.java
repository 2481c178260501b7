/*
 * Starts MainActivity under Robolectric and checks that it hands a GameClass to the Android
 * backend with the platform set to "android". It then calls the backend's renderer callbacks by
 * hand through the 120 splash frames.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsTheGameOnAndroidAndPassesTheSplash() {
		// setup() takes the activity through onCreate, which sets the platform and the listener.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getApplicationListener() instanceof GameClass);
		assertEquals("android", GameClass.platform);
		// The GL thread gets no surface here: the backend's renderer callbacks are driven by hand.
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		// Headless's GL mock makes every shader compile and every program link.
		graphics.setGL20(Headless.gl());
		GL10 gl10 = mock(GL10.class);
		// Every media source reports a length of 1000 ms and no preparation delay, so the shadow
		// media player can prepare the game's music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// The surface size is set before the first frame, just as the backend's GL thread would
		// do.
		graphics.onSurfaceChanged(gl10, 360, 600);
		for (int i = 0; i < 120; i++) {
			graphics.onDrawFrame(gl10);
		}
		assertTrue(GameClass.paused);
		assertFalse(GameClass.started);
		// After 120 frames the game is still paused and not started, with the splash counter at
		// 120.
		assertEquals(120, GameClass.pausestep);
	}
}
