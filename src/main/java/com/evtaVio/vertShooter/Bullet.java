/*
 * Models a projectile that moves each frame, damages an opposing entity it touches and spawns
 * Fireball effects. The constructor sets speed and sprite from a numeric type, and update() then
 * runs the behavior for that type before a shared collision check. Friendly bullets test against
 * GameClass.enemies and the others against GameClass.player. Types 4 and 5 instead act as beams
 * tied to a creator and skip the shared check.
 */
package com.evtaVio.vertShooter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Bullet extends Entity {
	private int type = 0;
	/**
	 * For types 4 and 5 this is a phase counter: negative values count up while charging, zero
	 * fires the beam sweep, and positive values count down a fade. Type 4 starts at 0 and fires on
	 * its first update; type 5 keeps -30 and charges for 30 frames.
	 */
	private int hit = -30;
	private int life = 0;
	private Sprite sprite;
	private boolean isFriendly;

	private Entity creator;

	public Bullet(boolean initIsFriendly, float x, float y, int hp, int _type, double angle) {
		super(x, y, hp, 2);
		if (initIsFriendly == true) {
			GameClass.statistics[0]++;
		}
		this.setDirection(angle);
		sprite = new Sprite(GameClass.texturearray[GameClass.texturearrayoffsets[1] + _type]);
		isFriendly = initIsFriendly;
		switch (_type) {
			case 1 :
				this.setSpeed(16f);
			
				break;
			case 2 :
				this.setSpeed(2f);
						
				break;
			case 3 :
				this.setSpeed(5f);
				break;
				// laser
			case 4 :
				this.setSpeed(0f);
				sprite.setScale(2f, 44f);
				hit = 0;
				break;
			case 5 :
				this.setSpeed(0f);
				// Type 5 swaps to the texture at offset 8, scaled to zero, so nothing shows until
				// the charge phase rescales it.
				sprite = new Sprite(GameClass.texturearray[GameClass.texturearrayoffsets[1] + 8]);
				sprite.setScale(0f);
				break;
			case 6 :
				this.setSpeed(4f);
				break;
			case 7 :
				this.setSpeed(4f);
				break;
		}

		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setPosition(-sprite.getWidth() / 2, -sprite.getHeight() / 2);
		sprite.setX(getX() - sprite.getWidth() / 2);
		sprite.setY(getY() - sprite.getHeight() / 2);

		type = _type;
		// A small Fireball is spawned at the firing point for every bullet built.
		GameClass.fireballs.add(new Fireball(getX(), getY(), 6, 0.2f));
		sprite.setRotation((float) (this.getDirection() - 90));

	}

	/**
	 * Runs after the six-argument constructor, so this speed replaces the per-type speed.
	 */
	public Bullet(boolean initIsFriendly, float x, float y, int hp, int _type, double angle, float speed) {
		this(initIsFriendly, x, y, hp, _type, angle);

		setSpeed(speed);
	}

	/**
	 * Beam types need a non-null creator; without one, the charge phase or the first sweep marks
	 * the bullet dead.
	 */
	public Bullet(boolean initIsFriendly, float x, float y, int hp, int _type, double angle, float speed, Entity creator) {
		this(initIsFriendly, x, y, hp, _type, angle);

		setSpeed(speed);
		this.creator = creator;
	}

	public Bullet(boolean initIsFriendly, float x, float y, int hp, int _type) {
		this(initIsFriendly, x, y, hp, _type, 90);
	}

	public void update() {
		life++;
		super.update();

		Entity temp;
		switch (type) {
			// homing
			case 2 :
				Entity target = (isFriendly() ? nearestManhattan(GameClass.enemies) : GameClass.player);
				// Speed grows by 0.2 each frame, so a type 2 shot starting at 2 reaches 4 after 10
				// frames. With no target, the direction is left unchanged.
				setSpeed(getSpeed() + .2f);
				if (target != null) {
					double olddir = getDirection();
					double turn = MathEx.rotate(getDirection(), MathEx.calcAngle(getX(), getY(), target.getX(), target.getY()), 2);

					setDirection(olddir + turn);
					sprite.setRotation((float) (getDirection() - 90));
				}
				break;
				// laser
			case 4 :
			case 5 :
				if (hit == 0) {
					if (creator != null) {
						setStartX(creator.getX());
						setStartY(creator.getY());
						if (type == 5) {
							sprite = new Sprite(GameClass.texturearray[GameClass.texturearrayoffsets[1] + 5]);
							sprite.setScale(2, getY() / 16f);
							sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
							sprite.setPosition(-sprite.getWidth() / 2, -sprite.getHeight() / 2);
							sprite.setX(getX() - sprite.getWidth() / 2);
							sprite.setY(getY() - sprite.getHeight() / 2);

							sprite.setRotation((float) (this.getDirection() - 90));
							sprite.setColor(Color.WHITE);
						}
						hit = 8;
						Player temp2;
						// The sweep takes 35 steps of 20 units (i from 0 to 680) along the
						// direction and damages whatever it overlaps at each step. One target can
						// therefore be hit on several steps. Position is then restored to the
						// creator's.
						for (float i = 0; i < 700; i += 20f) {
							setX(getX() + MathEx.lengthdirX(20f, getDirection()));
							setY(getY() + MathEx.lengthdirY(20f, getDirection()));
							if (this.isFriendly() == true) {
								temp = colliding(GameClass.enemies);
								if (temp != null) {
									temp.setHp(temp.getHp() - this.getHp());
									GameClass.fireballs.add(new Fireball(getX(), getY(), 12, (float) (Math.random() / 2 + .5)));
								}

							} else {

								if (GameClass.player != null) {
									temp2 = (Player) colliding(GameClass.player);
								} else {
									temp2 = null;
								}
								if (temp2 != null) {
									temp2.setHp(temp2.getHp() - this.getHp());
									GameClass.fireballs.add(new Fireball(getX(), getY(), 12, (float) (Math.random() / 2 + .5)));
								}
							}

						}
						setX(getStartX());
						setY(getStartY());
					} else {
						this.setAlive(false);
					}

				} else if (hit > 0) {
					hit--;
					// Alpha follows hit/8, so hit 4 gives 0.5; the bullet dies when it reaches 0.
					sprite.setColor(1, 1, 1, (float) (hit / 8.0));
					if (hit == 0) {
						this.setAlive(false);
					}
				} else {
					// During charging, the beam follows its creator. Scale shrinks as
					// 1-(30+hit)/30, and red alpha ramps as (30+hit)/6, capped at 1. For example,
					// hit -27 gives scale 0.9 and alpha 0.5.
					hit++;
					if (creator != null && creator.isAlive()) {
						setX(creator.getX());
						setY(creator.getY());
						sprite.setX(getX() - sprite.getWidth() / 2);
						sprite.setY(getY() - sprite.getHeight() / 2);
						sprite.setScale((float) (1 - (30 + hit) / 30.0));
						sprite.setColor(new Color(1, 0, 0, (float) Math.min(1.0, (30.0 + hit) / 6.0)));
					} else {
						setAlive(false);
					}

				}
				// Returning here skips the shared collision and sprite repositioning, because
				// beams deal damage only during the sweep.
				return;

			case 7 :
				setSpeed(getSpeed() + .15f);
				if (Math.random() < .3) {
					GameClass.fireballs.add(new Fireball(getX(), getY(), 6, (float) (Math.random() / 5 + .1)));
				}
			// Type 7 falls through on purpose: it speeds up by 0.15 per frame and leaves a trail
			// fireball on about 30% of frames.
			default :
				break;
		}
		if (this.isFriendly() == true) {
			temp = colliding(GameClass.enemies);
		} else {
			temp = colliding(GameClass.player);
		}
		if (temp != null) {
			if (temp instanceof Player) {
				GameClass.sndHit.play(GameClass.soundVolume);
			}
			temp.setHp(temp.getHp() - this.getHp());
			GameClass.fireballs.add(new Fireball(getX(), getY(), 12, (float) (Math.random() / 2 + .5)));

			// A bullet is removed on its first hit, so it damages at most one entity.
			this.setAlive(false);
		}
		sprite.setX(getX() - sprite.getWidth() / 2);
		sprite.setY(getY() - sprite.getHeight() / 2);

	}

	public Sprite getSprite() {
		return sprite;
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}

	public boolean isFriendly() {
		return isFriendly;
	}

	public void setFriendly(boolean friendly) {
		this.isFriendly = friendly;
	}

	public Entity getCreator() {
		return creator;
	}

	public void setCreator(Entity creator) {
		this.creator = creator;
	}

}
