// Plain stand-in for the statistics client: it sends nothing.
package org.badboy6767.midnightlibrary;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	public void start(){
	}
}
