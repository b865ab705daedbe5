// Stand-in for the Bukkit server, with one player typing commands.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.badboy6767.midnightlibrary.MidLib;
import org.badboy6767.midnightlibrary.MidnightCommand;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.lorrolio.midlib.plugin.customcommands.CustomCommandsPlugin;

public class Bukkit {
	private static Bukkit server;
	private final boolean onlineMode;
	private final Map<String, Plugin> plugins = new HashMap<>();
	public final Map<String, MidnightCommand> commands = new HashMap<>();

	public Bukkit(boolean onlineMode){
		this.onlineMode = onlineMode;
		server = this;
		for (Plugin plugin : new Plugin[] { new MidLib(), new CustomCommandsPlugin() }) {
			plugins.put(plugin.getName(), plugin);
			plugin.onEnable();
		}
	}

	public static Bukkit getServer(){
		return server;
	}

	public static Bukkit getPluginManager(){
		return server;
	}

	public static CommandSender getConsoleSender(){
		return () -> "CONSOLE";
	}

	/**
	 * An unregistered command is only printed and gives true, where Bukkit would run it or return
	 * false.
	 */
	public static boolean dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.split(" ");
		MidnightCommand command = server.commands.get(words[0]);
		if (command != null)
			return command.onCall(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		System.out.println(sender.getName() + " ran /" + commandLine);
		return true;
	}

	public boolean getOnlineMode(){
		return onlineMode;
	}

	public Plugin getPlugin(String name){
		return plugins.get(name);
	}

	/**
	 * Only drops the plugin from the map, without the onDisable call Bukkit makes.
	 */
	public void disablePlugin(Plugin plugin){
		plugins.remove(plugin.getName());
	}

	public static void main(String[] args){
		new Bukkit(true);
		Player player = new Player() {
			public String getName(){
				return args[0];
			}

			public boolean hasPermission(String permission){
				return Arrays.asList(args).subList(1, args.length).contains(permission);
			}

			public Location getLocation(){
				return new Location(0, 64, 0);
			}
		};
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine())
			dispatchCommand(player, input.nextLine().substring(1));
	}
}
