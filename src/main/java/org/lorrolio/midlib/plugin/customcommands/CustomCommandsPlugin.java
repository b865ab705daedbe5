/*
 * Bukkit plugin that turns config-defined command names into commands registered through
 * MidnightLibrary. onEnable disables the plugin in offline mode, starts metrics, copies a default
 * config.yml if none exists, then registers one handler per entry of the "commands" list. Each
 * handler checks the permission at "command.<name>.permission" and walks the
 * "command.<name>.execute" lines. Each line has its placeholders filled, then is sent to the
 * sender, logged to the console, or dispatched as a console command.
 */
package org.lorrolio.midlib.plugin.customcommands;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.badboy6767.midnightlibrary.Metrics;
import org.badboy6767.midnightlibrary.MidLib;
import org.badboy6767.midnightlibrary.MidnightCommand;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomCommandsPlugin extends JavaPlugin {
	
	public class ServerOfflineModeException extends Exception
	{
	    public ServerOfflineModeException() {
	        super( "Server is in offline/cracked mode!" );
	    }
	 
	    public ServerOfflineModeException( Throwable t ) {
	        super( "Server is in offline/cracked mode!", t );
	    }
	}
	
	public CustomCommandsPlugin instance = this;
	
	@Override
	public void onEnable(){
		MidLib library = (MidLib)Bukkit.getPluginManager().getPlugin("MidnightLibrary");
		// In offline mode the stack trace is printed, the plugin disables itself, and it returns
		// before any command is registered.
		if(!Bukkit.getServer().getOnlineMode()){
			try {
				throw new ServerOfflineModeException();
			} catch (Exception e) {
				e.printStackTrace();
				Bukkit.getPluginManager().disablePlugin(this);
				return;
			}
		}
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			System.out.println("Failed to update and send statistics about MidsCustomCommands.");
		} 
		// The bundled config.yml is copied only when none exists, so user edits survive restarts.
		if(!new File(getDataFolder()+File.separator+"config.yml").exists()){
			File configFile = new File(this.getDataFolder(), "config.yml");
			if (!configFile.exists()) {
				configFile.getParentFile().mkdirs();
				copy(getResource("config.yml"), configFile);
			}
		}
		saveConfig();
		List<String> commands = getConfig().getStringList("commands");
		// The loop variable is final so each anonymous command captures its own name for the
		// config lookups.
		for (final String s : commands) {
			library.registerCommand(new MidnightCommand() {
				@Override
				public Plugin getUser() {
					return instance;
				}

				@Override
				public String getName() {
					return s;
				}

				@Override
				public boolean onCall(CommandSender sender, String label, String[] args) {
					if (sender.hasPermission(getConfig().getString("command." + s + ".permission"))) {
						for (String cmd : getConfig().getStringList("command." + s + ".execute")) {
							// %x, %y and %z are filled only for players, so console-run lines keep
							// them literally.
							String command = cmd.replace("%name", sender.getName());
							if (sender instanceof Player)
								command = command
												.replace("%x",((Player) sender).getLocation().getBlockX()+"")
												.replace("%y",((Player) sender).getLocation().getBlockY()+"")
												.replace("%z",((Player)sender).getLocation().getBlockZ()+"");

							// Lines starting with sendmessage or log skip the argument-count check
							// below.
							boolean isConsoleCommand = command.split(" ")[0].equalsIgnoreCase("sendmessage")
												    || command.split(" ")[0].equalsIgnoreCase("log");
							
							// With requiredArguments 2 and three args, "toomuch" is sent and this
							// line skipped; the check repeats for each remaining line.
							if (args.length != getConfig().getInt("command." + s + ".requiredArguments") && !isConsoleCommand){
								if (args.length > getConfig().getInt("command." + s + ".requiredArguments"))
									sendMessage(sender,getConfig().getString("message.invalidarguments.toomuch"));
								else if (args.length < getConfig().getInt("command." + s + ".requiredArguments"))
									sendMessage(sender,getConfig().getString("message.invalidarguments.notenough"));
								continue;
							}
							// Replacing from the highest index down means that with ten args %10
							// is filled before %1 can consume its prefix.
							for (int i = args.length; i > 0; i--)
								command = command.replace("%" + i, args[i - 1]);

							// The offsets 12 and 4 strip "sendmessage " and "log " including the
							// trailing space.
							if (command.split(" ")[0].equalsIgnoreCase("sendmessage"))
								sender.sendMessage(command.substring(12).replace("&", "§"));
							else if (command.split(" ")[0].equalsIgnoreCase("log"))
								Bukkit.getConsoleSender().sendMessage(command.substring(4).replace("&", "§"));
							
							if (!isConsoleCommand)
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
						}
						return true;
					}
					sendMessage(sender,getConfig().getString("message.nopermission"));
					return true;
				}
			});
		}
	}
	
	private void copy(InputStream in, File file) {
	    // Both streams are closed by try-with-resources, and data is copied in 1024-byte chunks
	    // until read returns no bytes.
	    try (in; OutputStream out = new FileOutputStream(file)) {
	        byte[] buf = new byte[1024];
	        int len;
	        while((len=in.read(buf))>0){
	            out.write(buf,0,len);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Ampersands become section signs so config text can carry colour codes.
	 */
	public void sendMessage(CommandSender sender, String message){
		sender.sendMessage(message.replace("&", "§"));
	}
}
