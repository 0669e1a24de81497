/*
 * Reads the example script from the module's test resources, plays it line by line, then checks
 * the latest reply to each command.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The README's example script, played from AppActivity, answers init, login, pay and logout. */
@RunWith(RobolectricTestRunner.class)
public class ExampleScriptTest {

	private ScriptPlayer player;

	@After
	public void tearDown() {
		if (player != null) player.stop();
	}

	@Test
	public void exampleScriptRunsFromTheStart() throws Exception {
		player = new ScriptPlayer();
		// The path is relative to the working directory; passing a String array selects the
		// varargs play.
		player.play(Files.readAllLines(Paths.get("src/test/resources/scripts/example.txt")).toArray(new String[0]));
		assertEquals("0", player.reply("sdkcmd_init"));
		assertTrue(player.reply("sdkcmd_login").startsWith("0 {"));
		assertEquals("1", player.reply("sdkcmd_pay"));
		assertEquals("0", player.reply("sdkcmd_logout"));
	}
}
