package com.evtaVio.vertShooter;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop launcher: a 360x600 window at 60 frames a second, since the game counts frames.
 */
public class Main {

	public static void main(String[] args) {
		GameClass.platform = "desktop";
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("vertShooter");
		config.setWindowedMode(360, 600);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GameClass(), config);
	}
}
