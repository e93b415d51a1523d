package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the Bukkit API: an online player. What the plug-in does to a player is printed
 * with the player's name; slot 0 of the player's own inventory is the item in hand.
 */
public class Player implements CommandSender {
	public final String name;
	public boolean op;
	public double health = 20;
	public int food = 20;
	public GameMode gameMode = GameMode.SURVIVAL;
	public Location location;
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	/** Names of the players this one cannot see. */
	public final Set<String> hidden = new TreeSet<>();
	public final Inventory inventory = new Inventory(36, "Inventory");
	public Inventory open;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void print(String text) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(text));
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public boolean hasPermission(Permission permission) {
		// Ignores which node is asked: ops pass every check and others fail, while Bukkit also
		// weighs each node's default and attachments.
		return op;
	}

	public void setHealth(double health) {
		// Takes any value; Bukkit's setHealth throws for below 0 or above the maximum health.
		this.health = health;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location to) {
		location = to;
		print("* teleported to " + to);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.type, effect);
	}

	public void hidePlayer(Player other) {
		hidden.add(other.name);
	}

	public void showPlayer(Player other) {
		hidden.remove(other.name);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		print("* opened menu \"" + inventory.getName() + '"');
	}

	public void closeInventory() {
		if (open != null)
			print("* closed menu \"" + open.getName() + '"');
		open = null;
	}
}
