package org.bukkit.command;

/** Stand-in for the Bukkit API: the command handed to onCommand; the plug-in reads only its label. */
public class Command {
}
