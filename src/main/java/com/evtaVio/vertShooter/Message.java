/*
 * Floating text that moves by lengthdirX/lengthdirY of speed and direction on each update. It
 * stays inside the camera viewport horizontally and reports itself dead once its lifetime runs
 * out.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.GameClass.*;
import static com.evtaVio.vertShooter.MathEx.lengthdirX;
import static com.evtaVio.vertShooter.MathEx.lengthdirY;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Message {

	float x, y, speed;
	int lifetime;
	double direction;
	boolean isAlive = true;
	String message;

	public Message(String message, float x, float y, float speed, int lifetime, double direction) {
		this.message = message;
		// Moves the start five units left per character, so the text sits roughly centred on the
		// given x.
		this.x = x - message.length() * 5;
		this.y = y;
		this.speed = speed;
		this.lifetime = lifetime;
		this.direction = direction;
	}

	public Message(String message, float x, float y) {
		this(message, x, y, 0.15f, 120, 90);
	}

	public void update() {

		x += lengthdirX(speed, direction);
		y += lengthdirY(speed, direction);
		if (x < 0)
			x = 0;
		// The right bound subtracts the rendered width of the text, so the whole string stays on
		// screen.
		if (x > camera.viewportWidth - new GlyphLayout(font, message).width)
			x = camera.viewportWidth - new GlyphLayout(font, message).width;
		lifetime--;
		// With the default lifetime of 120, the message is marked dead on its 121st update.
		if (lifetime < 0)
			isAlive = false;

	}

	public void draw(SpriteBatch batch) {
		font.draw(batch, message, x, y);
	}

	public boolean isAlive() {
		return isAlive;
	}
}
