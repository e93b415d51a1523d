package org.bukkit;

/** Stand-in for the Bukkit API: the chat colours a plug-in names, as section-sign codes. */
public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e');

	private final String code;

	ChatColor(char code) {
		this.code = "\u00A7" + code;
	}

	@Override
	public String toString() {
		return code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00A7[0-9a-fk-or]", "");
	}
}
