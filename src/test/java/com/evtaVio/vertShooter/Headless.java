package com.evtaVio.vertShooter;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Headless libGDX for the tests: a GL20 mock, a 360x600 screen, an input mock whose keys and
 * touches each test sets, cleared preferences, and a GameClass driven frame by frame.
 */
public class Headless {
	static Input input;
	static GameClass game;

	static GameClass start(String platform) {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = gl();
		Gdx.gl30 = null;
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(360).when(Gdx.graphics).getWidth();
		doReturn(600).when(Gdx.graphics).getHeight();
		Gdx.input = input = mock(Input.class);
		Gdx.app.getPreferences("VertShooterPrefs").clear();
		Gdx.app.getPreferences("VertShooterPrefs").flush();
		// A fresh start, for a test that follows another in the same JVM
		GameClass.paused = true;
		GameClass.started = false;
		GameClass.pausestep = 0;
		GameClass.messages.clear();
		GameClass.platform = platform;
		game = new GameClass();
		game.create();
		GameClass.font = spy(GameClass.font);
		return game;
	}

	/** A GL that compiles every shader and links every program. */
	static GL20 gl() {
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		return gl;
	}

	/** Starts and runs the 120 frames of splash, so the next frame is the menu. */
	static GameClass menu(String platform) {
		start(platform);
		frames(120);
		return game;
	}

	/** From the menu, presses SPACE for one frame and runs until the new player is there. */
	static void play() {
		// The desktop ship follows the mouse: keep it at the bottom, clear of the enemies coming in
		mouse(180, 50);
		key(Input.Keys.SPACE, true);
		frames(1);
		key(Input.Keys.SPACE, false);
		frames(2);
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	static void key(int key, boolean down) {
		when(input.isKeyPressed(key)).thenReturn(down);
	}

	/** Holds a finger at x, y of the 360x600 view. */
	static void touch(float x, float y) {
		when(input.isTouched()).thenReturn(true);
		mouse(x, y);
	}

	/** Points the mouse at x, y of the 360x600 view. */
	static void mouse(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) (600 - y));
	}

	static void release() {
		when(input.isTouched()).thenReturn(false);
	}

	static void tap(float x, float y) {
		touch(x, y);
		frames(1);
		release();
		frames(1);
	}

	/** Whether a message with this text is on screen. */
	static boolean said(String text) {
		return GameClass.messages.stream().anyMatch(m -> m.message.equals(text));
	}

	static void assertDrawn(String text) {
		verify(GameClass.font, atLeastOnce()).draw(any(Batch.class), eq(text), anyFloat(), anyFloat());
	}

	static void assertDrawnStartingWith(String text) {
		verify(GameClass.font, atLeastOnce()).draw(any(Batch.class), startsWith(text), anyFloat(), anyFloat());
	}

	static void assertNotDrawn(String text) {
		verify(GameClass.font, never()).draw(any(Batch.class), eq(text), anyFloat(), anyFloat());
	}
}
