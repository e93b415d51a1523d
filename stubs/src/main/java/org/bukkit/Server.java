package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Minecraft server: loads one plug-in from its jar, enables it, lets the named
 * players join and reads console lines, each acting as the current player.
 */
public class Server {
	static final String HELP = "lines: /LABEL ARGS, hold MATERIAL, use, click SLOT, tp X Y Z, op, deop, as NAME, look, stop";
	public final File folder;
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	public PluginDescriptionFile description;
	public JavaPlugin plugin;
	private Player current;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("usage: java -jar server-stub.jar PLUGIN.jar PLAYER [PLAYER...]");
			return;
		}
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server(new File("."));
		server.start(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()),
				Arrays.copyOfRange(args, 1, args.length));
		System.out.println(HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			try {
				if (!server.handle(line))
					break;
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		server.disable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Reads plugin.yml through the loader, creates and enables the main class, lets the players join. */
	public void start(ClassLoader loader, String... names) throws ReflectiveOperationException {
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		// Creates the main class directly; a Bukkit server loads it through its own plugin class
		// loader and calls onLoad before onEnable.
		plugin = (JavaPlugin) loader.loadClass((String) description.yaml.get("main")).newInstance();
		enable();
		for (String name : names) {
			players.put(name, new Player(name, world.getSpawnLocation()));
			System.out.println(name + " joined");
		}
		current = players.get(names[0]);
	}

	public void enable() {
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
		pluginManager.handlers.clear();
	}

	/** Acts on one console line as the current player; false for stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = current;
		switch (words[0]) {
		case "":
			break;
		case "stop":
			return false;
		case "hold":
			player.inventory.setItem(0, new ItemStack(Material.valueOf(words[1].toUpperCase())));
			break;
		case "use":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.inventory.slots[0]));
			break;
		case "click":
			click(player, Integer.parseInt(words[1]));
			break;
		case "tp":
			player.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
					Double.parseDouble(words[3])));
			break;
		case "op":
		case "deop":
			player.op = words[0].equals("op");
			break;
		case "as":
			if (players.containsKey(words[1]))
				current = players.get(words[1]);
			else
				System.out.println("no player " + words[1]);
			break;
		case "look":
			for (Player each : players.values())
				look(each);
			break;
		default:
			if (words[0].startsWith("/"))
				command(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
			else
				System.out.println(HELP);
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private void command(Player player, String label, String[] args) {
		Map<String, Object> command = ((Map<String, Map<String, Object>>) description.yaml.get("commands"))
				.get(label.toLowerCase());
		// Only the exact lower-cased label is looked up, and onCommand runs with no permission
		// check, while Bukkit also matches aliases and tests a command's permission first.
		if (command == null)
			System.out.println("Unknown command");
		else if (!plugin.onCommand(player, new Command(), label, args))
			System.out.println(String.valueOf(command.get("usage")).replace("<command>", label));
	}

	/**
	 * Clicks a slot of the open menu, or of the player's own inventory when none is open or the
	 * slot lies past the menu's; unless cancelled, the item leaves the slot.
	 */
	private void click(Player player, int slot) {
		Inventory inventory = player.open != null ? player.open : player.inventory;
		boolean below = slot >= inventory.getSize();
		Inventory clicked = below ? player.inventory : inventory;
		int index = below ? slot - inventory.getSize() : slot;
		ItemStack item = clicked.slots[index];
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, item, slot);
		pluginManager.callEvent(event);
		// Any uncancelled click takes the item out of its slot; in Bukkit what a click moves
		// depends on its click type and the cursor.
		if (!event.isCancelled() && item != null) {
			clicked.setItem(index, null);
			player.print("* took " + item + " from slot " + slot);
		}
	}

	private void look(Player player) {
		System.out.println(player.name + (player.op ? " (op)" : "") + ": health " + player.health + ", food "
				+ player.food + ", " + player.gameMode + ", at " + player.location + ", effects "
				+ player.effects.values() + ", cannot see " + player.hidden + ", holding " + player.inventory.slots[0]);
		if (player.open != null)
			for (int slot = 0; slot < player.open.slots.length; slot++)
				if (player.open.slots[slot] != null)
					System.out.println("  slot " + slot + ": " + player.open.slots[slot]);
	}
}
