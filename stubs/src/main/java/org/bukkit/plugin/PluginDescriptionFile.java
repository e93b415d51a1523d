package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a plug-in's plugin.yml (name, version, main class, commands). */
public class PluginDescriptionFile {
	public final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}
}
