package com.evtaVio.vertShooter;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Android launcher: hands a new GameClass to the libGDX Android backend.
 */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameClass.platform = "android";
		initialize(new GameClass(), new AndroidApplicationConfiguration());
	}
}
