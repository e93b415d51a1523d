package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API: a click on a slot of an open inventory, or of the player's own one
 * below it (raw slots from the open one's size on); a cancelled click moves nothing.
 */
public class InventoryClickEvent {
	private final Player player;
	private final Inventory inventory;
	private final ItemStack item;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(Player player, Inventory inventory, ItemStack item, int rawSlot) {
		this.player = player;
		this.inventory = inventory;
		this.item = item;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return item;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
