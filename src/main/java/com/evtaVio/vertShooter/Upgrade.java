/*
 * Falling pickups of three kinds (weapon upgrade, hyperboost, invincibility) that wobble as they
 * sink and apply their effect when they touch the player. The constructor picks speed, sprites and
 * hp from the type. update moves the pickup, checks for player contact, applies the effect, adds a
 * message and plays sounds. It then adds score for a pickup whose hp dropped, and finally centres
 * the sprites on the position left by super.update.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.GameClass.messages;
import static com.evtaVio.vertShooter.GameClass.player;
import static com.evtaVio.vertShooter.GameClass.score;
import static com.evtaVio.vertShooter.GameClass.sndHyperBoost;
import static com.evtaVio.vertShooter.GameClass.sndUpgrade;
import static com.evtaVio.vertShooter.GameClass.soundVolume;
import static com.evtaVio.vertShooter.GameClass.statistics;
import static com.evtaVio.vertShooter.GameClass.texture;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Upgrade extends Entity {
	private double rotation = 0;
	private Sprite sprite;
	private Sprite sprite2;

	private Color glowColor = new Color(0f,0f,0f,0f);
	private int type;
	
	/**
	 * Type must be 1, 2 or 3: only those cases assign sprite, which the lines after the switch
	 * dereference.
	 */
	public Upgrade(float x, float y, int type) {
		super(x, y, 1, 16f);

		switch (type) {
		case 1: // Weapon Upgrade
			this.setSpeed(1f);
			this.setDirection(225);

			// Set the sprite
			sprite = new Sprite(new TextureRegion(texture, 0, 64, 32, 32));
			sprite.setRotation((float) (Math.random() * 360));

			this.setHp(1);
			break;
		case 2: // HyperBoost!
			this.setSpeed(1f);
			this.setDirection(225);

			// Set the sprite
			sprite = new Sprite(new TextureRegion(texture, 32, 128, 32, 32));
			sprite2 = new Sprite(new TextureRegion(texture, 0, 128, 32, 32));

			this.setHp(1);
			break;
		case 3: // Invincibility
			this.setSpeed(1f);
			this.setDirection(225);

			// Set the sprite
			sprite = new Sprite(new TextureRegion(texture, 32, 160, 32, 32));
			sprite.setRotation((float) (Math.random() * 360));

			this.setHp(1);
			break;
		}

		sprite.setOrigin(sprite.getWidth() /2, sprite.getHeight() /2);
		sprite.setPosition(-sprite.getWidth() /2, -sprite.getHeight() /2);
		
		this.type = type;
	}
	
	public void update() {
		switch (type) {
		case 1:
			// Each type turns its heading a different amount per frame and also sinks at its own
			// rate, so the drift curves differently per kind.
			this.setDirection((this.getDirection() + 2) % 360);
			sprite.setRotation(MathEx.modulus(sprite.getRotation() - 0.6f, 360));
			this.setY(this.getY() -1);
			break;
		case 2:
			// Only type 2 spins, through sprite2 using this field; its main sprite keeps a fixed
			// angle.
			rotation -= 1;
			this.setDirection((this.getDirection() - 3) % 360);
			this.setY(this.getY() -0.3f);
			break;
		case 3:
			this.setDirection((this.getDirection() + 1) % 360);
			sprite.setRotation(MathEx.modulus(sprite.getRotation() + 0.3f, 360));
			this.setY(this.getY() -0.7f);
			break;
		}

		if (player != null && this.colliding(player) != null) {
			// Negative hp marks the pickup as collected, which feeds the score check below.
			this.setHp(-1);
			
			switch (type) {
			case 1: // Weapon Upgrade
				messages.add(new Message("WEAPON UPGRADE!", this.getX(), this.getY()));
				player.setStrength(player.getStrength() +1);
				
				sndUpgrade.play(soundVolume);
				break;
			case 2: // HyperBoost
				messages.add(new Message("HYPERBOOST!", this.getX(), this.getY()));
				statistics[4]++;
				
				// The boost delay is only started when it reads -1, so a boost already counting
				// down is not reset; the boost type is rerolled from 0 to 3 on every pickup.
				if (player.getHboostdelay() == -1)
					player.setHboostdelay(120);
				player.setHboosttype((int) (Math.random() * 4));

				sndHyperBoost.play(soundVolume);
				sndUpgrade.play(soundVolume);
				break;
			case 3: // Invincibility
				messages.add(new Message("INVINCIBILITY", this.getX(), this.getY()));
				// Adds 600 rather than setting it, so repeated pickups stack.
				player.setInvincibility(player.getInvincibility() +600);
				
				sndUpgrade.play(soundVolume);
				break;
			}
		}
		
		// Checked before super.update while the entity still reports alive, so the 100 points go
		// to the frame of pickup.
		if (this.getHp() <= 0 && this.isAlive())
			score += 100;
		
		super.update();
		
		// Runs after super.update so the sprite centre matches the moved position.
		sprite.setX(this.getX() - sprite.getWidth()/2);
		sprite.setY(this.getY() - sprite.getHeight()/2);

		if(sprite2 != null) {
			sprite2.setRotation((float) rotation);
			sprite2.setX(this.getX() - sprite2.getWidth()/2);
			sprite2.setY(this.getY() - sprite2.getHeight()/2);
		}
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public Sprite getSprite2() {
		return sprite2;
	}
	
	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
