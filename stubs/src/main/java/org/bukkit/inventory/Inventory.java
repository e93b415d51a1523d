package org.bukkit.inventory;

/** Stand-in for the Bukkit API: a titled row of item slots. */
public class Inventory {
	private final String name;
	public final ItemStack[] slots;

	public Inventory(int size, String name) {
		this.name = name;
		slots = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return slots.length;
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}
}
