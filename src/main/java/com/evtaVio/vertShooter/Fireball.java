/*
 * A coloured sprite particle that, after an optional frame delay, grows to its target size,
 * shrinks and then removes itself. Each update checks health first. Once any delay has run out,
 * update calls Entity's update, recentres the sprite on the entity's position and moves the scale.
 * The scale rises by incSpeed until it passes size, then falls by decSpeed until it drops below
 * zero, which marks the fireball dead.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.GameClass.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Fireball extends Entity {

	private boolean increasing = true;
	private float scale = 0, incSpeed, decSpeed;
	private int delay = 0;

	private Color color = Color.YELLOW;
	private float size;

	private Sprite sprite = new Sprite(texturearray[texturearrayoffsets[1] + 0]);

	public Fireball(float x, float y, int hpmax, float size) {
		super(x, y, hpmax, 1);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setPosition(-sprite.getWidth() / 2, -sprite.getHeight() / 2);
		sprite.setScale(0);
		// Growth takes about hpmax/4 updates and shrinking about hpmax/2: with size 0.5 and hpmax
		// 30, incSpeed is 0.0667 and decSpeed 0.0333.
		incSpeed = size * 4 / hpmax;
		decSpeed = size * 2 / hpmax;
		this.size = size;
		sprite.setColor(color);
	}

	public Fireball(float x, float y, int hpmax, float size, Color color, double direction, float speed, float friction) {
		this(x, y, hpmax, size);
		// The chained constructor already tinted the sprite yellow, so the given colour has to be
		// applied again.
		this.color = color;
		sprite.setColor(color);
		setDirection(direction);
		setSpeed(speed);
		setFriction(friction);
	}

	public Fireball(float x, float y, int hpmax, float size, Color color) {
		this(x, y, hpmax, size);
		this.color = color;
		sprite.setColor(color);
	}

	@Override
	public String toString() {
		return getX() + "," + getY() + " - " + size + " - " + getHpmax();
	}

	@Override
	public void update() {

		if (getHp() <= 0) {
			setAlive(false);
		}

		// While delay is positive the fireball neither moves nor changes scale, though the health
		// check above still runs.
		if (delay > 0) {
			delay--;
			return;
		}
		super.update();

		sprite.setX(getX() - sprite.getWidth() / 2);
		sprite.setY(getY() - sprite.getHeight() / 2);

		if (increasing) {
			scale += incSpeed;
			if (scale > size) {
				increasing = false;
			}
		}
		else {
			scale -= decSpeed;
			if (scale < 0) {
				setAlive(false);
			}
		}
		// The scale is doubled when drawn, so the sprite peaks at roughly twice size.
		sprite.setScale(scale * 2);

	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

}
