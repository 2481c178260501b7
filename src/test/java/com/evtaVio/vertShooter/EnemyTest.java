/*
 * Checks when an enemy rams the player, that a kill's reward is paid only once, and how many fire
 * patterns a boss gets for the player's strength.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnemyTest {

	@BeforeClass
	public static void start() {
		Headless.start("desktop");
	}

	@Test
	public void onlyEnemiesUnderAThousandMaxHpRam() {
		GameClass.player = new Player(100, 100, 100);
		Enemy big = new Enemy(100, 100, 1);
		// An hp above hpmax raises hpmax as well, so this enemy's hpmax becomes 1000 and it does
		// not ram.
		big.setHp(1000);
		big.update();
		assertEquals(100, GameClass.player.getHp());
		assertTrue(big.isAlive());
		// This enemy at the player's spot rams for 60 and dies from it.
		Enemy small = new Enemy(100, 100, 3);
		small.update();
		assertEquals(100 - 60, GameClass.player.getHp());
		assertFalse(small.isAlive());
	}

	@Test
	public void theRewardIsPaidOnce() {
		GameClass.player = null;
		GameClass.score = 0;
		long killed = GameClass.statistics[2];
		Enemy enemy = new Enemy(100, 300, 2);
		// An hp below zero kills the enemy. The second update must not pay the 130 points again or
		// count a second kill in statistics[2].
		enemy.setHp(-5);
		enemy.update();
		enemy.update();
		assertEquals(130, GameClass.score);
		assertEquals(killed + 1, GameClass.statistics[2]);
	}

	@Test
	public void aStrongShipMeetsABossWithFourteenPatterns() {
		GameClass.player = new Player(100, 100, 100);
		GameClass.player.setStrength(16);
		// Strength 16 gives 14 patterns. With no player, a new boss is expected to be dead at
		// once.
		assertEquals(14, new Enemy(180, 600, 0).weapons.length);
		GameClass.player = null;
		assertFalse(new Enemy(180, 600, 0).isAlive());
	}
}
