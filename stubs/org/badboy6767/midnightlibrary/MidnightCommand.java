// Stand-in for MidnightLibrary's command.
package org.badboy6767.midnightlibrary;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface MidnightCommand {
	Plugin getUser();

	String getName();

	boolean onCall(CommandSender sender, String label, String[] args);
}
