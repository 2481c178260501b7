/*
 * Models an enemy ship whose constructor sets speed, heading and hit points by type, with type 0
 * as a boss and types 1 to 3 as ordinary ships. update is meant to run once per frame. Each call
 * advances a step counter, handles ramming the player, pays out score and explosions on death, and
 * sheds fireballs at low health. It then runs that type's firing, lets Entity.update move the
 * ship, and re-centres the sprite. Bosses fire through bossUpdate from a random set of distinct
 * patterns, all timed by the same counter, and are drawn by drawBoss. Bullets, player, sounds,
 * score and statistics are static fields of GameClass.
 */
package com.evtaVio.vertShooter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Enemy extends Entity {
	private Sprite sprite;
	/**
	 * Frame counter, raised at the start of each update; every firing time in this class is
	 * derived from it.
	 */
	private int step = 0;
	public int type;
	private Color bossColor;
	private int bossWingType = 0;
	private int bossFrameType = 0;
	/**
	 * Indices into bossUpdate's pattern switch; it stays empty for ordinary ships, so bossUpdate
	 * fires nothing for them.
	 */
	int[] weapons = new int[0];
	
	/**
	 * Entity starts the ship at 1 hp, and setHp raises hpmax whenever it exceeds it, so setHp(80)
	 * below also makes hpmax 80.
	 */
	public Enemy(float x, float y, int type) {
		super(x,y,1,16.0f);
		this.type = type;
		sprite = new Sprite(GameClass.texturearray[GameClass.texturearrayoffsets[0] + type]);
		switch (type) {
		case 0:
			// Each colour channel lies in [0.5, 1), so the boss tint is never darker than half
			// brightness.
			this.bossColor = new Color((float)(0.5 + Math.random()/2),(float)(0.5 + Math.random()/2),(float)(0.5 + Math.random()/2),1);
			// Wing index 0 to 3 and frame index 0 to 1 are added to texture offsets in drawBoss.
			this.bossWingType = (int)(Math.random()*4);
			this.bossFrameType = (int)(Math.random()*2);
			// The boss ignores the x passed in and always spawns at x = 200.
			this.setX(200.0f);
			this.setSpeed(2.5f);
			this.setDirection(270.0d);
			this.setHp(7000);
			this.setRadius(32.0f);
			if (GameClass.player != null) {
				// Health grows with player strength; strength 5 gives 7000 + 1000 = 8000.
				this.setHp(7000 + GameClass.player.getStrength() * 200);
				int numweps = 28;
				// Pattern count is min(27, strength + 2, 14); strength 0 gives 2 patterns and
				// strength 12 or more gives 14. Since at most 14 of 28 values are taken, the
				// rejection draw below always finds a free one.
				this.weapons = new int[Math.min(Math.min(numweps-1, GameClass.player.getStrength()+2),14)];
				for (int a = 0; a < weapons.length; a++) {
					weapons[a] = -1;				
				}
				// pick distinct random weapon patterns
				for (int a = 0; a < weapons.length; a++) {
					boolean contains = true;
					while (contains) {
						// Draws 0 to 27, matching the cases in bossUpdate, and retries while the
						// value already sits in an earlier slot.
						int temp = (int) (numweps*Math.random());
						contains = false;
						for (int b = 0; b < a; b++) {
							if (weapons[b] == temp) {
								contains = true;
							}
						}
						if (!contains) {
							weapons[a] = temp;
						}
					}
				}
			} else {
				// With no player the boss is marked dead at once and keeps an empty weapon list.
				this.setAlive(false);
			}
			break;
		case 1:
			this.setSpeed(2.5f);
			this.setDirection(270.0d);
			this.setHp(80);
			break;
		case 2:
			this.setSpeed(2.2f);
			this.setDirection(270.0d);
			this.setHp(130);
			break;
		case 3:
			this.setSpeed(2.0f);
			this.setDirection(270.0d);
			this.setHp(120);
			break;
		}
		// Centring the origin makes rotation and scaling pivot on the middle; update repositions
		// the sprite every frame anyway.
		sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
		sprite.setPosition(-sprite.getWidth()/2, -sprite.getHeight()/2);
	}
	
	/**
	 * Each chosen pattern fires only when step matches both a cadence (step % n) and a phase
	 * window (step / w % k), so each one bursts in its own slice of a repeating cycle. For case 0,
	 * step % 22 == 0 and step / 90 % 12 == 0 give shots at steps 0, 22, 44, 66 and 88 of every
	 * 1080-step cycle.
	 */
	public void bossUpdate() {
		for (int a = 0; a < weapons.length; a++) {
			switch (weapons[a]) {
			case 0:
				if (step % 22 == 0 && step/90 % 12 == 0) {
					GameClass.sndLaser2.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false,this.getX(),this.getY(),6,5,270.0,0.0f,this));
				}
				break;
			case 1:
				if (step % 30 == 0 && step/90 % 12 == 5) {
					GameClass.sndLaser2.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false,this.getX(),this.getY(),3,5,270.0,0.0f,this));
				}
				break;
			case 2:
				// Three timers share one pattern: a centre shot, and side shots 15 pixels left at
				// step % 36 == 9 and right at 27, which alternate.
				if (step % 18 == 0 && step/100 % 6 == 5) {
					GameClass.sndLaser2.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false,this.getX(),this.getY(),4,5,270.0,0.0f,this));
				}
				if (step % 36 == 9 && step/90 % 6 == 5) {
					GameClass.sndLaser2.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false,this.getX()-15,this.getY(),4,5,270.0,0.0f,this));
				}
				if (step % 36 == 27 && step/90 % 6 == 5) {
					GameClass.sndLaser2.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false,this.getX()+15,this.getY(),4,5,270.0,0.0f,this));
				}
				break;
			case 3:
				if (step % 20 == 0 && step/45 % 12 == 3) {
					GameClass.sndLaser2.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false,this.getX()-20,this.getY(),6,5,270.0,0.0f,this));
					GameClass.bullets.add(new Bullet(false,this.getX()+20,this.getY(),6,5,270.0,0.0f,this));
				}
				break;
			case 4:
				if (step % 16 == 0 && step/180 % 6 == 1) {
					GameClass.sndGun3.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),5,3,270.0));
				}
				break;
			case 5:
				if (step % 20 == 0 && step/180 % 6 == 2) {
					GameClass.sndGun3.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),6,3,290.0));
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),6,3,250.0));
				}
				break;
			case 6:
				if (step % 7 == 0 && step/270 % 4 == 2) {
					GameClass.sndGun4.play(GameClass.soundVolume);
					// Rings of six bullets 60° apart whose start angle turns 2° per step; at step
					// 546 the ring starts at 1092 % 360 = 12°, giving 12, 72, … 312.
					for (int b = step*2 % 360; b < step*2 % 360+360; b+=60) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,3.0f));
					}
				}
				break;
			case 7:
				if (step % 7 == 0 && step/270 % 4 == 2) {
					GameClass.sndGun4.play(GameClass.soundVolume);
					// Same ring as case 6 but the start angle turns the opposite way.
					for (int b = 360-(step*2 % 360); b < 360-(step*2 % 360)+360; b+=60) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,3.0f));
					}
				}
				break;
			case 8:
				if (step % 7 == 0 && step/270 % 4 == 3) {
					GameClass.sndGun4.play(GameClass.soundVolume);
					// The start angle of the six-bullet ring swings between -90 and 90 degrees
					// following a sine of step × 1.5 degrees.
					for (int b = (int) (Math.sin(Math.toRadians(step*1.5))*90); b < (int) (Math.sin(Math.toRadians(step*1.5))*90)+360; b+=60) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,3.0f));
					}
				}
				break;
			case 9:
				if (step % 7 == 0 && step/270 % 4 == 3) {
					GameClass.sndGun4.play(GameClass.soundVolume);
					for (int b = (int) (Math.sin(Math.toRadians(step*1.5))*90); b < (int) (Math.sin(Math.toRadians(step*1.5))*90)+360; b+=60) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,3.0f));
					}
				}
				break;
			case 10:
				if (step % 7 == 0 && step/270 % 4 == 1) {
					GameClass.sndGun4.play(GameClass.soundVolume);
					// Because % binds tighter than -, the bound is start + 360, so each burst is
					// eight bullets 45° apart.
					for (int b = 360-(step*2 % 360); b < 360-(step*2 % 360) % 360+360; b+=45) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,3.0f));
					}
				}
				break;
			case 11:
				if (step % 5 == 0 && step/45 % 12 == 7) {
					GameClass.sndGun4.play(GameClass.soundVolume);				
					for (int b = 0; b < 360; b+=60) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,4.0f));
					}
				}
				break;
			case 12:
				if (step % 4 == 0 && step/45 % 12 == 4) {
					GameClass.sndGun4.play(GameClass.soundVolume);					
					for (int b = 0; b < 360; b+=45) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,b,4.0f));
					}
				}
				break;
			case 13:
				if (step % 6 == 0 && step/90 % 6 == 2) {
					GameClass.sndGun4.play(GameClass.soundVolume);	
					// Within the window, step % 90 runs 0 to 84 in sixes, so shots sweep from 180°
					// up to 348° in 12° jumps.
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,180+((step%90)*2),4.0f));
				}
				break;
			case 14:
				if (step % 6 == 0 && step/90 % 6 == 3) {
					GameClass.sndGun4.play(GameClass.soundVolume);	
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,6,180+((90-(step%90))*2),4.0f));
				}
				break;
			case 15:
				// Two bullets 5 pixels either side of the ship are aimed at the player's current
				// position; the null check guards the aim.
				if (step % 25 == 0 && step/90 % 6 == 1 && GameClass.player != null) {
					GameClass.sndGun3.play(GameClass.soundVolume);	
					GameClass.bullets.add(new Bullet(false, this.getX()+5, this.getY(),4,3,MathEx.calcAngle(this.getX(), this.getY(),GameClass.player.getX(),GameClass.player.getY()),5.0f));
					GameClass.bullets.add(new Bullet(false, this.getX()-5, this.getY(),4,3,MathEx.calcAngle(this.getX(), this.getY(),GameClass.player.getX(),GameClass.player.getY()),5.0f));
				}
				break;
			case 16:
				if (step % 5 == 0 && step/90 % 6 == 4) {
					GameClass.sndGun3.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,180+((90-(step%90))*2),4.0f));
				}
				break;
			case 17:
				if (step % 5 == 0 && step/90 % 6 == 5) {
					GameClass.sndGun3.play(GameClass.soundVolume);
					// Negative angles here sweep from -180 towards 0, mirroring case 16.
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,-((90-(step%90))*2),4.0f));
				}
				break;
			case 18:
				if (step % 20 == 0 && step/90 % 6 == 2) {
					GameClass.sndGun3.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false, this.getX()-10, this.getY(),3,3,270,4.0f));
					GameClass.bullets.add(new Bullet(false, this.getX()-16, this.getY(),3,3,270,4.0f));
					GameClass.bullets.add(new Bullet(false, this.getX()+10, this.getY(),3,3,270,4.0f));
					GameClass.bullets.add(new Bullet(false, this.getX()+16, this.getY(),3,3,270,4.0f));
				}
				break;
			case 19:
				if (step % 6 == 0 && step/45 % 12 == 8) {
					GameClass.sndGun5.play(GameClass.soundVolume);
					// Because step is a multiple of 6, step % 12 alternates between 0 and 6, so
					// shots switch between the left and right guns.
					if (step%12 == 0) {
						GameClass.bullets.add(new Bullet(false, this.getX()-10, this.getY(),12,7,270,2.0f));
					} else {
						GameClass.bullets.add(new Bullet(false, this.getX()+10, this.getY(),12,7,270,2.0f));
					}
				}
				break;
			case 20:
				if (step % 14 == 0 && step/45 % 12 == 10) {
					GameClass.sndGun5.play(GameClass.soundVolume);				
					for (int b = 0; b < 360; b+=60) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),12,7,b,2.0f));
					}
				}
				break;
			case 21:
				if (step % 22 == 0 && step/45 % 12 == 0) {
					GameClass.sndGun5.play(GameClass.soundVolume);				
					for (int b = 180; b < 360; b+=30) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),12,7,b,2.0f));
					}
				}
				break;
			case 22:
				if (step % 7 == 0 && step/45 % 12 == 3) {
					GameClass.sndGun5.play(GameClass.soundVolume);
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),12,7,270+((step%45)*2),2.0f));					
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),12,7,270-((step%45)*2),2.0f));
				}
				break;
			case 23:
				// Fires twice per 540-step cycle, at offsets 450 and 505, as a fan of ten bullets
				// from aim - 50° to aim + 40° in 10° steps.
				if (GameClass.player != null && ((step%540 == 450) || (step%540 == 505))) {
					GameClass.sndGun3.play(GameClass.soundVolume);	
					double temp = MathEx.calcAngle(this.getX(), this.getY(),GameClass.player.getX(),GameClass.player.getY());	
					for (int b = 0; b < 10; b++) {
						GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),12,3,temp-50+(b*10),4.0f));
					}				
				}
				break;
			case 24:
				if (step % 15 == 0 && step/90 % 6 == 5) {
					GameClass.sndGun3.play(GameClass.soundVolume);					
					// A three-bullet spread ±3° around a sweeping angle; the side bullets are
					// slightly slower (3.8 against 4.0), so they trail the centre one.
					double temp = (step%90)*2+180;
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,temp-3,3.8f));
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,temp+3,3.8f));
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,temp,4.0f));
				}
				break;
			case 25:
				if (step % 15 == 0 && step/90 % 6 == 5) {
					GameClass.sndGun3.play(GameClass.soundVolume);					
					double temp = 360-(step%90)*2;
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,temp-3,3.8f));
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,temp+3,3.8f));
					GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),8,3,temp,4.0f));
				}				
				break;
			case 26:
				if (step % 2 == 1 && step/90 % 6 == 1) {
					// Fires on every odd step, so the volume is cut to 40%; the angle advances 8°
					// per step, and case 27 mirrors it on even steps.
					GameClass.sndGun3.play(GameClass.soundVolume*0.4f);					
					GameClass.bullets.add(new Bullet(false, this.getX()-10, this.getY(),5,3,(step*8)%360,4.0f));
				}
				break;
			case 27:
				if (step % 2 == 0 && step/90 % 6 == 1) {
					GameClass.sndGun3.play(GameClass.soundVolume*0.4f);
					GameClass.bullets.add(new Bullet(false, this.getX()-10, this.getY(),5,3,360-(((step*8)%360)),4.0f));
				}
				break;
			}
		}
	}
	
	public void update() {							
		step++;			
		// Only ships with hpmax below 1000 ram. The player loses half the enemy's hp, with the
		// result capped at 100, and hp -1 makes the enemy die this same frame; an 80 hp ship costs
		// the player 40.
		if (GameClass.player != null && this.colliding(GameClass.player) != null) {
			if (this.getHpmax()<1000) {
				GameClass.player.setHp(Math.min((GameClass.player.getHp()-(this.getHp()/2)),100));
				this.setHp(-1);
			}			
		}
		// The isAlive check makes this payout happen once, because super.update below clears
		// isAlive when hp <= 0. Moving that call before this block would skip the reward.
		if (this.getHp() <= 0 && this.isAlive()) {
			// Explosion size is 0.005 × hpmax + 67 after truncation: 80 hp gives 67 and a 7000 hp
			// boss gives 102.
			GameClass.explode(this.getX(), this.getY(), (int)(0.005*this.getHpmax())+67, this.getHpmax()/100.0, this.getDirection(), this.getSpeed());
			GameClass.statistics[2]++;
			GameClass.messages.add(new Message("+"+this.getHpmax(),this.getX(),this.getY()));
			GameClass.score += this.getHpmax();
			GameClass.sndExplode.play(GameClass.soundVolume);
			if (this.getHpmax() > 5000) {
				GameClass.sndExplode2.play(GameClass.soundVolume);
			}
		}
		// Below 20% health there is about a 10% chance per frame of a fireball within ±10 pixels
		// of the ship.
		if (this.getHp() < this.getHpmax()*0.2 && Math.random() < 0.1) {
			GameClass.fireballs.add(new Fireball(this.getX()+(float)(10.0-(20.0*Math.random())),this.getY()+(float)(10.0-(20.0*Math.random())),(int)(80*(Math.random()+0.5)),(float)(1.0*Math.random())));
		}
		switch(type) {
		case 0:
			// The boss descends at 270° until it is 70 below the viewport top, then turns to
			// direction 0 at speed 1.2. Speed is then nudged by 0.05 per frame near either
			// 100-pixel margin.
			if (this.getY() < GameClass.camera.viewportHeight - 70.0f && this.getDirection() == 270) {
				this.setDirection(0);
				this.setSpeed(1.2f);
			}
			if (this.getX() < 100) {
				this.setSpeed(this.getSpeed()+0.05f);
			}
			if (this.getX() > GameClass.camera.viewportWidth - 100) {
				this.setSpeed(this.getSpeed()-0.05f);
			}
			// Patterns fire only after the descent has ended.
			if (this.getDirection() != 270) {
				this.bossUpdate();
			}
			break;
		case 2:
			// Type 2 fires one aimed shot, exactly on its 80th update.
			if (step == 80) {
				if (GameClass.player != null) {									
					GameClass.bullets.add(new Bullet(false, this.getX(),this.getY(),6,3,MathEx.calcAngle(this.getX(),this.getY(),GameClass.player.getX(),GameClass.player.getY())));					
					GameClass.sndGun3.play(GameClass.soundVolume);
				}
			}
			break;
		case 3:
			// Type 3 fires two shots, on updates 120 and 130.
			if (step == 120 || step == 130) {							
				GameClass.bullets.add(new Bullet(false, this.getX(), this.getY(),6,5,270.0,0.0f,this));
				GameClass.sndLaser2.play(GameClass.soundVolume);
			}
			break;
		}
		
		// Movement runs after this frame's firing, so bullets spawn at the pre-move position.
		super.update();
		
		sprite.setX(this.getX() - sprite.getWidth()/2);
		sprite.setY(this.getY() - sprite.getHeight()/2);		
	}

	public Sprite getSprite() {
		return sprite;
	}
		
	/**
	 * Frame and wing textures are drawn twice, the second copy mirrored by scaleX -1 about its
	 * left edge. The frames span x-32 to x and x to x+32, and the wings x-42 to x-10 and x+10 to
	 * x+42. The tint is reset to white so later draws are untinted.
	 */
	public void drawBoss(SpriteBatch batch) {
		batch.setColor(bossColor);
		batch.draw(GameClass.texturearray[GameClass.texturearrayoffsets[3] + bossFrameType], this.getX()-32, this.getY()-32,0,32,32,64,1,1,0);
		batch.draw(GameClass.texturearray[GameClass.texturearrayoffsets[3] + bossFrameType], this.getX()+32, this.getY()-32,0,32,32,64,-1,1,0);
		batch.draw(GameClass.texturearray[GameClass.texturearrayoffsets[2] + bossWingType], this.getX()-42, this.getY()-32,0,32,32,64,1,1,0);
		batch.draw(GameClass.texturearray[GameClass.texturearrayoffsets[2] + bossWingType], this.getX()+42, this.getY()-32,0,32,32,64,-1,1,0);
		batch.setColor(Color.WHITE);
	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
	}
	
	/**
	 * type 2 and type 3 fire on exact step values, so changing the counter shifts or skips those
	 * shots.
	 */
	public void setStep(int step) {
		this.step = step;
	}

}
