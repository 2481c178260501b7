/*
 * Checks that a message near the right edge is moved left so that its whole width fits on the
 * 360-wide screen.
 */
package com.evtaVio.vertShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class MessageTest {

	@Test
	public void aLongMessageAtTheRightEdgeIsPulledBackInside() {
		Headless.start("desktop");
		Message message = new Message("WEAPON UPGRADE!", 355, 300);
		message.update();
		float width = new GlyphLayout(GameClass.font, "WEAPON UPGRADE!").width;
		assertTrue(width > 50);
		// After one update x is 360 minus the text's width, so the text ends right at the edge.
		assertEquals(360 - width, message.x, 0.01);
	}
}
