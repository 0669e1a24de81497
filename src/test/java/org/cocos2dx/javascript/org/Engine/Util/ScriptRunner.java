/*
 * Plays a script file through one ScriptPlayer, printing each line and then every output string
 * its play call returns. The player is stopped in the finally block even when a line throws.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** `mvn test -Dtest=ScriptRunner -Dscript=FILE` plays FILE under Robolectric and prints what each line shows. */
@RunWith(RobolectricTestRunner.class)
public class ScriptRunner {

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script", "src/test/resources/scripts/example.txt");
		ScriptPlayer player = new ScriptPlayer();
		try {
			for (String line : Files.readAllLines(Paths.get(script))) {
				// Blank lines and lines starting with # never reach the player.
				if (line.trim().isEmpty() || line.startsWith("#")) continue;
				System.out.println("> " + line);
				for (String s : player.play(line)) System.out.println("  " + s);
			}
		} finally {
			player.stop();
		}
	}
}
