/*
 * Runs the plugin inside the stub server. run sends typed lines through System.in into Bukkit.main
 * and captures everything printed. The tests compare that text with the expected chat and console
 * lines.
 */
package org.lorrolio.midlib.plugin.customcommands;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.junit.Test;

public class CustomCommandsPluginTest {
	/**
	 * args[0] names the player and later args are its permissions, so run("/gift Alex\n", "Steve",
	 * "gift.use") types one line as Steve holding gift.use.
	 */
	private String run(String input, String... args){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		Bukkit.main(args);
		System.setOut(console);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void giftRunsItsLines(){
		new File("plugins/MidsCustomCommands/config.yml").delete();
		assertEquals("[Steve] §aGift sent.\n[CONSOLE] Steve gave Alex a cake at 0 64 0\nCONSOLE ran /give Alex cake\n",
				run("/gift Alex\n", "Steve", "gift.use"));
		String wrongCount = run("/gift\n/gift Alex Bob\n", "Steve", "gift.use");
		assertTrue(wrongCount.contains("§cNot enough arguments.") && wrongCount.contains("§cToo many arguments."));
		assertFalse(wrongCount.contains("ran /give"));
		assertEquals("[Alex] §cNo permission.\n", run("/gift Steve\n", "Alex"));
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gift Alex");
	}

	@Test
	public void offlineServerGetsNoCommands(){
		// Passing false builds an offline-mode server, where the plugin must end up unlisted with
		// no command registered.
		Bukkit server = new Bukkit(false);
		assertNull(server.getPlugin("MidsCustomCommands"));
		assertTrue(server.commands.isEmpty());
	}
}
