package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API: a YAML config file read over the plug-in's bundled defaults. A key
 * missing from both reads as 0, null or false.
 */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values, defaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try {
			this.defaults = read(defaults);
			values = read(file.exists() ? new FileInputStream(file) : null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(InputStream in) throws IOException {
		if (in == null)
			return new LinkedHashMap<>();
		try (InputStream stream = in) {
			Map<String, Object> map = new Yaml().load(stream);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		}
	}

	private Object get(String key) {
		// Keys are flat here; Bukkit splits a dotted key into nested sections.
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public int getInt(String key) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public void set(String key, Object value) {
		// A null value is stored and hides the default, while Bukkit's set removes the key.
		values.put(key, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, the defaults go into the values, so that the next save writes them. */
	public void copyDefaults(boolean copy) {
		if (copy)
			for (Map.Entry<String, Object> entry : defaults.entrySet())
				values.putIfAbsent(entry.getKey(), entry.getValue());
	}

	public void save() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
