package org.bukkit.potion;

/** Stand-in for the Bukkit API: the potion effects a plug-in names. */
public enum PotionEffectType {
	REGENERATION, FIRE_RESISTANCE, DAMAGE_RESISTANCE, SATURATION, FAST_DIGGING, JUMP, HEALTH_BOOST, NIGHT_VISION
}
