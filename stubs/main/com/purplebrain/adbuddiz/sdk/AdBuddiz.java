// Stand-in for the AdBuddiz ad SDK: no ad service is reached. showAd() only logs that an ad was
// asked for.
package com.purplebrain.adbuddiz.sdk;

import com.badlogic.gdx.Gdx;

public class AdBuddiz {

	private static final AdBuddiz instance = new AdBuddiz();

	public static AdBuddiz getInstance() {
		return instance;
	}

	public void showAd() {
		Gdx.app.log("AdBuddiz", "ad asked for");
	}
}
