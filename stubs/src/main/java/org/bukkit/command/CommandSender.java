package org.bukkit.command;

import org.bukkit.permissions.Permission;

/** Stand-in for the Bukkit API: whoever sent a command. */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(Permission permission);
}
