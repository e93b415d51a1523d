package org.bukkit;

/** Stand-in for the Bukkit API: the item types a plug-in names. */
public enum Material {
	AIR, ARROW, BARRIER, BEACON, BLAZE_ROD, BOOK, DIAMOND_PICKAXE, DIAMOND_SWORD, DIRT, ENDER_PEARL,
	EYE_OF_ENDER, GLASS, GOLDEN_APPLE, IRON_BLOCK, POTION, REDSTONE, REDSTONE_BLOCK, WOOL
}
