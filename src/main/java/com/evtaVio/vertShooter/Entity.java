/*
 * Represents a moving body with hit points and a circular hit radius. update applies friction,
 * moves by a per-frame vector rebuilt only when speed or direction changes, and clears isAlive
 * once hp reaches zero. The collision and nearest-target helpers compare centre distances computed
 * by MathEx.
 */
package com.evtaVio.vertShooter;

import java.util.List;

public class Entity {
	private float x;
	private float y;
	private float startX;
	private float startY;
	private float speed = 0f;
	/**
	 * Multiplied into speed every moving frame; 1 leaves speed unchanged, and 0.9 turns a speed of
	 * 4 into 3.6.
	 */
	private float friction = 1f;
	private float dx = 0f;
	private float dy = 0f;
	private float speedprev = 0f;
	private double direction = 0d;
	private double directionprev = 0d;
	private boolean isAlive = true;
	private int hp;
	private int hpmax;
	private float radius;
	public Entity (float x, float y, int maxHitPoints, float radius) {
		this.x = x;
		this.y = y;			
		this.hp = maxHitPoints;
		this.startX = x;
		this.startY = y;
		this.hpmax = maxHitPoints;
		this.radius = radius;
	}
	
	public void update () {
		// At zero speed the ship does not move, and dx and dy keep their last values.
		if (this.speed != 0) {
			if (this.friction != 1f) {
				this.speed *= this.friction;
			}
			// recompute the step vector only when speed or direction changed
			if (this.speed != this.speedprev || this.direction != this.directionprev) {
				this.dx = MathEx.lengthdirX(this.speed,this.direction);
				this.dy = MathEx.lengthdirY(this.speed,this.direction);
			}
			this.setX(this.getX() + this.dx);
			this.setY(this.getY() + this.dy);
		}
		if (this.getHp() <= 0) {
			this.setAlive(false);
		}
		// Recording these after the move lets the next frame see whether the cached dx and dy are
		// stale.
		this.speedprev = this.speed;
		this.directionprev = this.direction;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		// A value above the maximum raises the maximum, so hpmax holds the highest hp set so far,
		// as Enemy's constructor relies on.
		if (hp > this.getHpmax()) {
			this.setHpmax(hp);
		}
		this.hp = hp;
	}

	public int getHpmax() {
		return hpmax;
	}

	public void setHpmax(int hpmax) {
		this.hpmax = hpmax;
	}

	public float getRadius() {
		return radius;
	}
	
	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	/**
	 * Overlap needs the centre distance strictly below the summed radii, so circles that only
	 * touch do not collide; returns the other entity, or null.
	 */
	public Entity colliding (Entity otherEntity) {
		if (otherEntity == null) {
			otherEntity = null;
		} else if (!(MathEx.calcDis(this.getX(), this.getY(), otherEntity.getX(), otherEntity.getY()) < this.getRadius() + otherEntity.getRadius())) {
			otherEntity = null;
		}
		return otherEntity;
	}
	
	/**
	 * Returns the first overlapping enemy in list order, or null if none overlap.
	 */
	public Enemy colliding (List<Enemy> entities) {
		for (Enemy entity: entities) {
			if (this.colliding(entity) != null) {
				return entity;
			}
		}
		return null;
	}
	
	/**
	 * Starts from the first element and replaces it only on a strictly smaller distance, so ties
	 * keep the earliest entry.
	 */
	public Enemy nearest (List<Enemy> entities) {
		if (entities.size() == 0) {
			return null;
		} else {
			Enemy ret = entities.get(0);
			float minDis = MathEx.calcDis(this.getX(), this.getY(), ret.getX(), ret.getY());
			float dis;
			for (Enemy entity: entities) {			
				dis = MathEx.calcDis(this.getX(), this.getY(), entity.getX(), entity.getY());
				if (dis < minDis) {
					minDis = dis;
					ret = entity;
				}
			}
			return ret;
		}
	}
	
	/**
	 * Same search as nearest but by Manhattan distance.
	 */
	public Enemy nearestManhattan (List<Enemy> entities) {
		if (entities.size() == 0) {
			return null;
		} else {
			Enemy ret = entities.get(0);
			float minDis = MathEx.manhattan(this.getX(), this.getY(), ret.getX(), ret.getY());
			float dis;
			for (Enemy entity: entities) {			
				dis = MathEx.manhattan(this.getX(), this.getY(), entity.getX(), entity.getY());
				if (dis < minDis) {
					minDis = dis;
					ret = entity;
				}
			}
			return ret;
		}
	}
	
	public Entity nearestEntity (List<Entity> entities) {
		if (entities.size() == 0) {
			return null;
		} else {
			Entity ret = entities.get(0);
			float minDis = MathEx.calcDis(this.getX(), this.getY(), ret.getX(), ret.getY());
			float dis;
			for (Entity entity: entities) {			
				dis = MathEx.calcDis(this.getX(), this.getY(), entity.getX(), entity.getY());
				if (dis < minDis) {
					minDis = dis;
					ret = entity;
				}
			}
			return ret;
		}
	}
	
	public Entity collidingEntity (List<Entity> entities) {
		for (Entity entity: entities) {
			if (this.colliding(entity) != null) {
				return entity;
			}
		}
		return null;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getFriction() {
		return friction;
	}

	public void setFriction(float friction) {
		this.friction = friction;
	}

	public double getDirection() {
		return direction;
	}

	public void setDirection(double direction) {
		this.direction = direction;
	}
	
	public boolean isAlive() {
		return isAlive;
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}
	
	public float getStartX() {
		return startX;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getStartY() {
		return startY;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}
	
}
