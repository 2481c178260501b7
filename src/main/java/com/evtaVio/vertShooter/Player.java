/*
 * The player ship, advanced once per frame by update(). Update caps health, spawns exhaust and
 * damage fireballs, handles death and the invincibility shield, and moves the ship by mouse or
 * touch. It then clamps the ship to the viewport and places its sprites around that position.
 * Update then calls shooting(), which runs one of two modes. The first is the normal weapon set,
 * whose patterns stack as strength rises. The second is a timed boost driven by hboostdelay and
 * hboostlength. Shared game state, such as step, fireballs, bullets, enemies, score, shaking and
 * sprFlashing, comes through the static fields of GameClass.
 */
package com.evtaVio.vertShooter;

import static com.evtaVio.vertShooter.GameClass.*;
import static com.evtaVio.vertShooter.MathEx.calcAngle;
import static com.evtaVio.vertShooter.MathEx.within;
import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Player extends Entity {

    /**
     * invincibility drops by one per update from a starting 120. tempmovdelay counts the updates
     * since tempmov was last set. hpprev holds the health value from the end of the previous
     * update.
     */
    private int strength = 0, invincibility = 120, tempmovdelay = 0, hpprev = 100;

    /**
     * An hboostdelay of -1 means no boost is charging. Zero or more counts down the charge, after
     * which hboostlength counts down the firing phase.
     */
    private int hboosttype = 0, hboostdelay = -1, hboostlength = 0;

    /**
     * Counts updates since the firing phase began. Only the boost sprite's growth uses it.
     */
    private int hboostfromstart;

    /**
     * Sideways tilt taken from horizontal mouse speed. It has the opposite sign to that speed and
     * is limited to ±7 whenever it is set.
     */
    private double tempmov = 0;

    /**
     * Slices of the shared texture. sprite3 and sprite4 use the same region but get different
     * origins and scaling below.
     */
    private Sprite sprite = new Sprite(new TextureRegion(texture, 0, 0, 13, 32));
    private Sprite sprite2 = new Sprite(new TextureRegion(texture, 13, 0, 6, 32));
    private Sprite sprite3 = new Sprite(new TextureRegion(texture, 19, 0, 13, 32));
    private Sprite sprite4 = new Sprite(new TextureRegion(texture, 19, 0, 13, 32));
    private Sprite spriteboost, spriteshield;

    public Player(float x, float y, int hpmax) {
        super(x, y, hpmax, 16);

        // This slice's origin is its right edge and sprite3's is its left edge, so horizontal
        // squeezing pulls both towards the ship's centre line.
        sprite.setOrigin(sprite.getWidth(), sprite.getHeight() / 2f);
        sprite.setPosition(-sprite.getWidth() / 2f, -sprite.getHeight() / 2f);

        sprite2.setOrigin(sprite2.getWidth() / 2f, sprite2.getHeight() / 2f);
        sprite2.setPosition(-sprite2.getWidth() / 2f, -sprite2.getHeight() / 2f);

        sprite3.setOrigin(0, sprite3.getHeight() / 2f);
        sprite3.setPosition(-sprite3.getWidth() / 2f, -sprite3.getHeight() / 2f);

        sprite4.setOrigin(0, 0);
        sprite4.setPosition(-sprite4.getWidth() / 2f, -sprite4.getHeight() / 2f);

        spriteboost = new Sprite(new TextureRegion(texture, 128, 128, 128, 128));
        spriteboost.setOrigin(spriteboost.getWidth() / 2f, spriteboost.getHeight() / 2f);
        spriteboost.setPosition(-spriteboost.getWidth() / 2f, -spriteboost.getHeight() / 2f);
        // The boost ring starts hidden, and only shooting() scales it up during a boost.
        spriteboost.setScale(0f);

        spriteshield = new Sprite(new TextureRegion(texture, 128, 128, 128, 128));
        spriteshield.setScale(0.5f);
        spriteshield.setOrigin(spriteshield.getWidth() / 2f, spriteshield.getHeight() / 2f);
        spriteshield.setPosition(-spriteshield.getWidth() / 2f, -spriteshield.getHeight() / 2f);
    }

    @Override
    public void update() {

        // Health above 100 also lowers hpmax to 100, so the two are capped together.
        if (getHp() > 100) {
            setHp(100);
            setHpmax(100);
        }

        // Gray exhaust particles aimed between 265 and 275, with extra ones while mouseVSpeed is
        // above 0.1.
        if (Math.random() < 0.3) {
            fireballs.add(new Fireball(getX(), getY() - 5, 30, 0.5f, Color.GRAY, 265 + 10 * Math.random(), 6, 0.98f));
        }
        if (mouseVSpeed > 0.1 && Math.random() < 0.3) {
            fireballs.add(new Fireball(getX(), getY() - 5, 30, 0.5f, Color.GRAY, 260 + 20 * Math.random(), 7f, 0.995f));
        }

        // Death effects run only when the shield is down. setAlive(false) in the else branch below
        // follows in this same update, so the isAlive() check keeps them from repeating.
        if (getHp() <= 0 && isAlive() && invincibility == 0) {
            explode(getX(), getY(), 65, getHpmax() / 100.0, getDirection(), getSpeed());
            messages.add(new Message("YOU DIED", getX(), getY(), 0.15f, 210, 90));
            sndExplode.play(soundVolume);
            sndExplode2.play(soundVolume);
        }

        if (getHp() < getHpmax() * 0.2 && Math.random() < 0.1) {
            // Below 20% health, about one update in ten spawns a fireball within 10 units of the
            // ship, with hpmax from 40 to 119 and size below 1.
            fireballs.add(new Fireball(getX() + (float)(10 - 20 * Math.random()), getY() + (float)(10 - 20 * Math.random()), (int) (80 * (Math.random() + 0.5)), (float)(Math.random() * 1)));
        }

        if (invincibility > 0) {
            spriteshield.setScale(1f);
            // The hue runs through one full cycle per 120 updates of invincibility.
            spriteshield.setColor(MathEx.hsvToRgb((float) (invincibility * 1.0 / 120) % 1.0f, 1f, 1f));
            // Blinks in 30-update bands: the shield is hidden from 119 to 90 and from 59 to 30,
            // and shown from 89 to 60 and below 30.
            if (invincibility < 180 && invincibility / 30 % 2 == 1) {
                spriteshield.setScale(0f);
            }
            // While shielded, the radius grows to 64 and health is refilled every update, so
            // damage never outlasts the next update.
            setRadius(64);
            invincibility--;
            setHp(getHpmax());
        }
        else {
            spriteshield.setScale(0);
            if (getHp() <= 0) {
                setAlive(false);
            }
            setRadius(16);
        }

        // After more than 12 updates without being set, the tilt decays by 15% per update.
        if (tempmovdelay > 12) {
            tempmov *= 0.85;
        }
        // A stronger sideways move replaces the tilt. With mouseHSpeed 5 the target is -3.5, which
        // is taken whenever |tempmov| is below 3.5.
        if (abs(tempmov) < min(7, abs(mouseHSpeed*0.7))) {
            tempmov = within(mouseHSpeed * -0.7, -7, 7);
            tempmovdelay = 0;
        }
        else {
            tempmovdelay++;
        }

        // Any sensitivity other than -1 moves the ship by the mouse deltas. A value of -1 selects
        // touch mode, which closes 60% of the gap to the pointer each update (x 100 towards 200
        // gives 160), and only once more than 5 steps have passed since the last pause.
        if (sensitivity != -1) {
            setX(getX() + mouseHSpeed);
            setY(getY() + mouseVSpeed);
        }
        else if (step - lastPausedStep > 5 && Gdx.input.isTouched()) {
            setX(getX() + 0.6f * (mouseX - getX()));
            setY(getY() + 0.6f * (mouseY - getY()));
        }

        // Clamping happens after the move, so the sprites and the bullets spawned below use an
        // on-screen position.
        setX((float)within(getX(), 0, camera.viewportWidth));
        setY((float)within(getY(), 0, camera.viewportHeight));

        // The left slice shifts right by up to 2 units and narrows with tilt: tempmov 5 gives an x
        // scale of 0.5, and the ±7 limit keeps it at 0.3 or more.
        sprite.setX((float)(getX() - sprite.getWidth() - 3 + 2 * (within(tempmov, 0, 5) / 5)));
        sprite.setScale(1f - ((float)(within(abs(tempmov), 0, 10) / 10)), 1f);
        sprite.setY(getY() - sprite.getHeight() / 2);

        sprite2.setX(getX() - sprite2.getWidth() / 2);
        sprite2.setY(getY() - sprite2.getHeight() / 2);

        sprite3.setX((float)(getX() + 3 - 2 * (within(-tempmov, 0, 5) / 5)));
        sprite3.setY(getY() - sprite3.getHeight() / 2);
        sprite3.setScale(1f - ((float)(within(abs(tempmov), 0, 10) / 10)), 1f);

        // The x scale is -tempmov divided by 13. It is zero with no tilt, flips sign with tilt
        // direction, and -tempmov 6.5 gives 0.5.
        sprite4.setX((float)(getX() + (1.5 * (within(-tempmov, -5, 5) / 5))));
        sprite4.setY(getY() - 16);
        sprite4.setScale((float)(within(-tempmov, -10, 10) / 13), 0.5f);

        spriteshield.setX(getX() - spriteshield.getWidth() / 2);
        spriteshield.setY(getY() - spriteshield.getHeight() / 2);

        spriteboost.setX(getX() - spriteboost.getWidth() / 2);
        spriteboost.setY(getY() - spriteboost.getHeight() / 2);

        // If health is lower than at the end of the last update, the flash sprite is tinted red.
        // Its alpha becomes the larger of its current value and 0.2.
        if (hpprev > getHp()) {
            sprFlashing.setColor(1, 0, 0, max(sprFlashing.getColor().a, 0.2f));
        }

        // Shots are fired after the move, so they start from the clamped position.
        shooting();

        hpprev = getHp();
    }

    /**
     * Runs the normal weapons only while no boost is charging or firing, and the boost sequence
     * otherwise. Every pattern is keyed to remainders of the shared step value.
     */
    public void shooting() {
        if (hboostdelay == -1 && hboostlength <= 0) {
            spriteboost.setScale(0);
            // Restores 1 health every 45 steps, never above hpmax.
            if (step % 45 == 0)
                setHp(min(getHpmax(), getHp() + 1));

            if (step % 8 == 0) {
                sndGun1.play(soundVolume);
                bullets.add(new Bullet(true, getX() + 8, getY(), 16, 1));
                bullets.add(new Bullet(true, getX() - 8, getY(), 16, 1));
            }

            // Holding A and H together raises strength by one per update and zeroes the score.
            if (Gdx.input.isKeyPressed(Keys.A) && Gdx.input.isKeyPressed(Keys.H)) {
                score = 0;
                strength++;
            }
            // Each pattern nests inside the previous one, so strength n runs every pattern whose
            // threshold is below n.
            if (strength > 0) {
                // Fires on steps divisible by 4 within the first 15 of every 75 steps.
                if (step % 4 == 0 && (step / 15) % 5 == 0) {
                    sndGun2.play(soundVolume);
                    bullets.add(new Bullet(true, getX(), getY(), 4, 2));
                }
                if (strength > 1) {
                    if (step % 12 == 0)
                        bullets.add(new Bullet(true, getX(), getY(), 18, 1, 270));
                    if (strength > 2) {
                        if (step % 10 == 0) {
                            bullets.add(new Bullet(true, getX() - 8, getY(), 4, 1, 94));
                            bullets.add(new Bullet(true, getX() + 8, getY(), 4, 1, 86));
                        }
                        if (strength > 3) {
                            // Uses the same 75-step cycle as the pattern above, but in the window
                            // from 30 to 44.
                            if (step % 4 == 0 && (step / 15) % 5 == 2) {
                                sndGun2.play(soundVolume);
                                bullets.add(new Bullet(true, getX(), getY(), 2, 2, 210));
                                bullets.add(new Bullet(true, getX(), getY(), 2, 2, 330));
                            }
                            if (strength > 4) {
                                if (step % 100 == 0) {
                                    bullets.add(new Bullet(true, getX(), getY(), 40, 4, 90, 0, this));
                                    sndLaser1.play(soundVolume);
                                }
                                if (strength > 5) {
                                    if (step % 6 == 0) {
                                        // The pair sweeps symmetrically around 90 as sin(step
                                        // degrees) varies, spanning 0 to 180 over each 360 steps.
                                        bullets.add(new Bullet(true, getX(), getY(), 8, 1, 90 + 90 * sin(Math.toRadians(step))));
                                        bullets.add(new Bullet(true, getX(), getY(), 8, 1, 90 - 90 * sin(Math.toRadians(step))));
                                    }
                                    if (strength > 6) {
                                        // In a 40-step cycle, shots go at 45 during steps 0 to 9
                                        // and at 135 during steps 20 to 29.
                                        if (step % 4 == 0 && (step / 10) % 4 == 0) {
                                            bullets.add(new Bullet(true, getX(), getY(), 6, 2, 45));
                                        }
                                        if (step % 4 == 0 && (step / 10) % 4 == 2) {
                                            bullets.add(new Bullet(true, getX(), getY(), 6, 2, 135));
                                        }
                                        if (strength > 7) {
                                            if (step % 8 == 0) {
                                                bullets.add(new Bullet(true, getX() - 8, getY(), 4, 1, 100));
                                                bullets.add(new Bullet(true, getX() + 8, getY(), 4, 1, 80));
                                            }
                                            if (strength > 8) {
                                                // Offset by 50 from the single laser above, so laser
                                                // volleys alternate every 50 steps.
                                                if (step % 100 == 50) {
                                                    bullets.add(new Bullet(true, getX() - 6, getY(), 20, 4, 90, 0, this));
                                                    bullets.add(new Bullet(true, getX() + 6, getY(), 20, 4, 90, 0, this));
                                                    sndLaser1.play(soundVolume);
                                                }
                                                if (strength > 9) {
                                                    if (step % 10 == 0 && (step / 18) % 4 == 2) {
                                                        bullets.add(new Bullet(true, getX() - 8, getY(), 4, 2, 90));
                                                        bullets.add(new Bullet(true, getX() + 8, getY(), 4, 2, 90));
                                                    }
                                                    if (strength > 10) {
                                                        if (step % 12 == 0)
                                                            bullets.add(new Bullet(true, getX(), getY(), 6, 1, 90, 8f));
                                                        if (strength > 11) {
                                                            // Strength above 11, 12 and 13 adds laser pairs at
                                                            // steps 10, 20 and 30 of a 150-step cycle, aimed at
                                                            // 0/180, 22/158 and 45/135.
                                                            if (step % 150 == 10) {
                                                                bullets.add(new Bullet(true, getX(), getY(), 20, 4, 0, 0, this));
                                                                bullets.add(new Bullet(true, getX(), getY(), 20, 4, 180, 0, this));
                                                                sndLaser1.play(soundVolume);
                                                            }
                                                            if (strength > 12) {
                                                                if (step % 150 == 20) {
                                                                    bullets.add(new Bullet(true, getX(), getY(), 12, 4, 22, 0, this));
                                                                    bullets.add(new Bullet(true, getX(), getY(), 12, 4, 158, 0, this));
                                                                    sndLaser1.play(soundVolume);
                                                                }
                                                                if (strength > 13) {
                                                                    if (step % 150 == 30) {
                                                                        bullets.add(new Bullet(true, getX(), getY(), 12, 4, 45, 0, this));
                                                                        bullets.add(new Bullet(true, getX(), getY(), 12, 4, 135, 0, this));
                                                                        sndLaser1.play(soundVolume);
                                                                    }
                                                                    if (strength > 14) {
                                                                        if (step % 90 == 30) {
                                                                            bullets.add(new Bullet(true, getX(), getY(), 12, 7, 90, 2f));
                                                                        }
                                                                        if (strength > 15) {
                                                                            if (step % 80 == 30) {
                                                                                bullets.add(new Bullet(true, getX(), getY(), 7, 7, 80, 2f));
                                                                                bullets.add(new Bullet(true, getX(), getY(), 7, 7, 100, 2f));
                                                                            }
                                                                            // Strength above 16 is cut back to 16, and each
                                                                            // surplus level adds 500 score.
                                                                            while (strength > 16) {
                                                                                strength--;
                                                                                score += 500;
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        else {
            // Charge phase, with ramps based on a start value of 120. The boost sprite shrinks
            // from about scale 4 to 1 with 30 left, and fades in over the first 30 updates.
            // Shaking rises to 10 and the white flash alpha to 0.5.
            if (hboostdelay > -1) {
                hboostfromstart = 0;
                hboostdelay--;
                spriteboost.setScale((float)(hboostdelay / 30.0));
                spriteboost.setColor(1f, 1f, 1f, (float) min(1, (120 - hboostdelay) / 30.0));
                shaking = max(shaking, (120 - hboostdelay) / 12f);
                sprFlashing.setColor(1f, 1f, 1f, (120-hboostdelay)/240f);
            }

            // When the charge reaches 0, the firing length is chosen by type. Any other type
            // leaves hboostlength as it was.
            if (hboostdelay == 0) {
                switch (hboosttype) {
                    case 0:
                        hboostlength = 150;
                        break;
                    case 1:
                        hboostlength = 240;
                        break;
                    case 2:
                        hboostlength = 180;
                        break;
                    case 3:
                        hboostlength = 200;
                        break;
                }
            }
            // Firing begins in the same update the charge hits 0. The charge block runs once more
            // on the next update, as hboostdelay goes from 0 to -1, and resets hboostfromstart.
            if (hboostlength > 0) {
                hboostfromstart++;
                spriteboost.setScale((float)(hboostfromstart / 1.7));
                sprFlashing.setColor(1, 1, 1, 0.25f);
                shaking = 5;
                hboostlength--;
                switch (hboosttype) {
                    case 0:
                        if (hboostlength % 5 == 0) {
                            // The -1 guard avoids calling enemies.get on an empty list, where the
                            // random index would be 0. In that case the shot goes straight at 90.
                            int rand = (int)(Math.random() * enemies.size());
                            if (enemies.size() == 0)
                                rand = -1;
                            if (rand == -1)
                                bullets.add(new Bullet(true, getX(), getY(), 45, 4, 90, 0, this));
                            else
                                bullets.add(new Bullet(true, getX(), getY(), 45, 4, calcAngle(getX(), getY(), enemies.get(rand).getX(), enemies.get(rand).getY()), 0, this));
                            sndLaser1.play(soundVolume);
                        }
                        break;
                    case 1:
                        if (hboostlength % 4 == 0) {
                            // Four streams cover 0 to 174 in steps of 6. Two fall and two rise as
                            // hboostlength drops, with each stream a quarter cycle from its
                            // partner. At 236 the angles are 156, 24, 66 and 114.
                            bullets.add(new Bullet(true, getX(), getY(), 28, 2, (hboostlength % 30) * 6, 2));
                            bullets.add(new Bullet(true, getX(), getY(), 28, 2, ((240 - hboostlength) % 30) * 6, 2));
                            bullets.add(new Bullet(true, getX(), getY(), 28, 2, (((hboostlength + 15) % 30)) * 6, 2));
                            bullets.add(new Bullet(true, getX(), getY(), 28, 2, (((255 - hboostlength) % 30)) * 6, 2));
                        }
                        // This sound plays on every firing update, not only on updates that fire.
                        sndGun2.play(soundVolume);
                        break;
                    case 2:
                        // Two of every three updates fire a pair 4 degrees apart, and the angle
                        // turns by 4 degrees per update as hboostlength falls.
                        if (hboostlength % 3 == 1 || hboostlength % 3 == 2) {
                            bullets.add(new Bullet(true, getX(), getY(), 66, 1, hboostlength * 4, 4f));
                            bullets.add(new Bullet(true, getX(), getY(), 66, 1, hboostlength * 4 + 4, 4f));
                            sndGun1.play(soundVolume);
                        }
                        break;
                    case 3:
                        // Every 10 updates, four bullets fan out across 85 to 95 from two points 8
                        // units apart.
                        if (hboostlength % 10 == 0) {
                            bullets.add(new Bullet(true, getX() + 4, getY(), 160, 7, 90, 2f));
                            bullets.add(new Bullet(true, getX() - 4, getY(), 160, 7, 90, 2f));
                            bullets.add(new Bullet(true, getX() + 4, getY(), 160, 7, 95, 2f));
                            bullets.add(new Bullet(true, getX() - 4, getY(), 160, 7, 85, 2f));
                            sndGun5.play(soundVolume);
                        }
                        break;
                }
            }

        }

    }

    public Sprite getSprite() {
        return sprite;
    }

    public Sprite getSprite2() {
        return sprite2;
    }

    public Sprite getSprite3() {
        return sprite3;
    }

    public Sprite getSprite4() {
        return sprite4;
    }

    public Sprite getSpriteBoost() {
        return spriteboost;
    }

    public Sprite getSpriteShield() {
        return spriteshield;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public int getStrength() {
        return strength;
    }

    /**
     * A value above 16 is reduced to 16 on the next normal-weapon update, adding 500 score per
     * surplus level.
     */
    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getHboostlength() {
        return hboostlength;
    }

    public void setHboostlength(int hboostlength) {
        this.hboostlength = hboostlength;
    }

    public int getHboosttype() {
        return hboosttype;
    }

    public void setHboosttype(int hboosttype) {
        this.hboosttype = hboosttype;
    }

    /**
     * Returns -1 when no boost is charging.
     */
    public int getHboostdelay() {
        return hboostdelay;
    }

    public void setHboostdelay(int hboostdelay) {
        this.hboostdelay = hboostdelay;
    }

    public int getInvincibility() {
        return invincibility;
    }

    /**
     * Any positive value also refills health and widens the radius to 64 on every update until it
     * counts down to zero.
     */
    public void setInvincibility(int invincibility) {
        this.invincibility = invincibility;
    }

}
