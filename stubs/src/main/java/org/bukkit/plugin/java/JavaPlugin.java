package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API: the base of a plug-in's main class. The description, the data
 * folder plugins/NAME/ and the config are ready before the subclass's fields are set.
 */
public abstract class JavaPlugin {
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = server.description;
	private final FileConfiguration config = new FileConfiguration(new File(server.folder,
			"plugins/" + description.getName() + "/config.yml"), getClass().getResourceAsStream("/config.yml"));

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
