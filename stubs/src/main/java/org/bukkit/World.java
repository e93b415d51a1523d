package org.bukkit;

/** Stand-in for the Bukkit API: a world, which has a spawn location. */
public class World {
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}
}
