package org.bukkit.permissions;

/** Stand-in for the Bukkit API: a permission node, granted to operators only. */
public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
