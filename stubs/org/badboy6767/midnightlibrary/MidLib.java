// Stand-in for the MidnightLibrary plugin.
package org.badboy6767.midnightlibrary;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class MidLib implements Plugin {
	public String getName(){
		return "MidnightLibrary";
	}

	public void registerCommand(MidnightCommand command){
		Bukkit.getServer().commands.put(command.getName(), command);
	}
}
