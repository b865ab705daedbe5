// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	public String getName(){
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("plugin.yml"))).getString("name");
	}

	public File getDataFolder(){
		return new File("plugins", getName());
	}

	public InputStream getResource(String filename){
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	/**
	 * This stub rereads the file on each call, unlike Bukkit's single cached config, so edits to
	 * an earlier result are not kept.
	 */
	public YamlConfiguration getConfig(){
		return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public void saveConfig(){
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
