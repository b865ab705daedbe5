// Stand-in for Bukkit's Location.
package org.bukkit;

/**
 * Holds block ints only; Bukkit's Location stores doubles.
 */
public record Location(int getBlockX, int getBlockY, int getBlockZ) {
}
