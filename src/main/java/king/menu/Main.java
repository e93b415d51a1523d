/*
 * Runs a chest-style menu plugin for a Bukkit server: onEnable registers this class as its own
 * event listener and adds its permissions, and onDisable removes them again. A book used from the
 * hand, or /em with no arguments, opens an 18-slot main menu. Its buttons lead to a 9-slot warp
 * menu and a 9-slot admin menu, and onInventoryClick runs each button by the clicked item's
 * material after a permission check. Chat commands reach the same actions through the heal, spawn,
 * invisibility, kill and warp helpers at the bottom, and the em_commands config flag chooses
 * between bare commands and /em subcommands. Warp points live in the config as block coordinates
 * that the setwarp commands write and save, and each warp reads them back at teleport time.
 */
package king.menu;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Messages go to the logger named "minecraft" rather than the plugin's own getLogger(), so the
	 * plugin name is put into each message by hand below.
	 */
	public final Logger logger = Logger.getLogger("minecraft");
	public static Main plugin;

	int warp1x = getConfig().getInt("warp1x");
	int warp1y = getConfig().getInt("warp1y");
	int warp1z = getConfig().getInt("warp1z");
	int warp2x = getConfig().getInt("warp2x");
	int warp2y = getConfig().getInt("warp2y");
	int warp2z = getConfig().getInt("warp2z");
	int warp3x = getConfig().getInt("warp3x");
	int warp3y = getConfig().getInt("warp3y");
	int warp3z = getConfig().getInt("warp3z");
	/**
	 * These texts are read once, when the plugin object is built, and nothing in this class reads
	 * these keys again. An edit to Link1, Link2, their names or the warp names only shows in menus
	 * and link messages once a new instance is created.
	 */
	String link1 = getConfig().getString("Link1");
	String link2 = getConfig().getString("Link2");
	String link1name = getConfig().getString("Link1name");
	String link2name = getConfig().getString("Link2name");
	String warp1name = getConfig().getString("warp1name");
	String warp2name = getConfig().getString("warp2name");
	String warp3name = getConfig().getString("warp3name");

	/**
	 * Takes away each of the twelve permissions that onEnable added. Each call builds a fresh
	 * Permissions object, and Bukkit removes a permission by its name, so the fresh object matches
	 * the one registered. Without this, the next onEnable would find the names already defined,
	 * and addPermission would throw.
	 */
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled!");
		getServer().getPluginManager().removePermission(new Permissions().heal);
		getServer().getPluginManager().removePermission(new Permissions().god);
		getServer().getPluginManager().removePermission(new Permissions().kill);
		getServer().getPluginManager().removePermission(new Permissions().spawn);
		getServer().getPluginManager().removePermission(
				new Permissions().invisible);
		getServer().getPluginManager()
				.removePermission(new Permissions().link1);
		getServer().getPluginManager()
				.removePermission(new Permissions().link2);
		getServer().getPluginManager()
				.removePermission(new Permissions().page2);
		getServer().getPluginManager().removePermission(new Permissions().warp);
		getServer().getPluginManager().removePermission(
				new Permissions().setwarp);
		getServer().getPluginManager()
				.removePermission(new Permissions().admin);
		getServer().getPluginManager().removePermission(
				new Permissions().page3);
	}

	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion()
				+ " Has Been Enabled!");
		// Fills in any key missing from the file with the defaults Bukkit loaded for this plugin,
		// then writes the result to disk, so a first start leaves a complete config file for the
		// owner to edit.
		getConfig().options().copyDefaults(true);
		saveConfig();
		PluginManager pm = getServer().getPluginManager();
		// Registering this object as a listener is what makes the two @EventHandler methods below
		// run.
		pm.registerEvents(this, this);
		pm.addPermission(new Permissions().god);
		pm.addPermission(new Permissions().heal);
		pm.addPermission(new Permissions().kill);
		pm.addPermission(new Permissions().spawn);
		pm.addPermission(new Permissions().link1);
		pm.addPermission(new Permissions().link2);
		pm.addPermission(new Permissions().invisible);
		pm.addPermission(new Permissions().page2);
		pm.addPermission(new Permissions().page3);
		pm.addPermission(new Permissions().admin);
		pm.addPermission(new Permissions().warp);
		pm.addPermission(new Permissions().setwarp);
	}

	/**
	 * Builds a one-row (9-slot) menu. Once colour is stripped, its title begins with "Essentials
	 * Menu", which is what onInventoryClick checks before it takes the click. Buttons sit on the
	 * even slots 0, 2, 4, 6 and 8 and the odd slots stay empty, so a click between buttons closes
	 * the menu. The buttons are told apart only by material: the book returns to the main menu,
	 * and the pickaxe, sword, barrier and dirt set creative, survival, spectator and adventure.
	 */
	private void adminmenu(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.DARK_GREEN
				+ "Essentials Menu" + ' ' + "Admin Menu");
		// initialize items in inventory
		ItemStack backtomenu = new ItemStack(Material.BOOK);
		ItemMeta backtomenuMeta = backtomenu.getItemMeta();

		ItemStack creative = new ItemStack(Material.DIAMOND_PICKAXE);
		ItemMeta creativeMeta = creative.getItemMeta();

		ItemStack survival = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta survivalMeta = survival.getItemMeta();

		ItemStack spectator = new ItemStack(Material.BARRIER);
		ItemMeta spectatorMeta = spectator.getItemMeta();

		ItemStack adventure = new ItemStack(Material.DIRT);
		ItemMeta adventureMeta = adventure.getItemMeta();

		// give items names
		backtomenuMeta.setDisplayName(ChatColor.BLUE + "Back To Main Page");
		// getItemMeta hands back a copy, so the name appears only after setItemMeta stores it on
		// the stack. That stored meta is also what makes hasItemMeta true in the click handler.
		backtomenu.setItemMeta(backtomenuMeta);

		creativeMeta.setDisplayName(ChatColor.BLUE + "Creative");
		creative.setItemMeta(creativeMeta);

		survivalMeta.setDisplayName(ChatColor.BLUE + "Survival");
		survival.setItemMeta(survivalMeta);

		spectatorMeta.setDisplayName(ChatColor.BLUE + "Spectator");
		spectator.setItemMeta(spectatorMeta);

		adventureMeta.setDisplayName(ChatColor.BLUE + "Adventure");
		adventure.setItemMeta(adventureMeta);

		// add items to the inventory
		inv.setItem(0, backtomenu);
		inv.setItem(2, creative);
		inv.setItem(4, survival);
		inv.setItem(6, spectator);
		inv.setItem(8, adventure);
		// open inventory
		player.openInventory(inv);

	}

	/**
	 * Uses the same one-row layout as the admin menu. All three warp buttons are eyes of ender, so
	 * the click handler cannot tell them apart by material. It looks instead at the last character
	 * of the stripped display name, which comes from warp1name, warp2name and warp3name.
	 */
	private void warpmenu(Player player) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.DARK_GREEN
				+ "Essentials Menu" + ' ' + "Warp Menu");
		// initialize items in inventory
		ItemStack backtomenu = new ItemStack(Material.BOOK);
		ItemMeta backtomenuMeta = backtomenu.getItemMeta();

		ItemStack warp1 = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta warp1Meta = warp1.getItemMeta();

		ItemStack warp2 = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta warp2Meta = warp2.getItemMeta();

		ItemStack warp3 = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta warp3Meta = warp3.getItemMeta();

		// give items names
		backtomenuMeta.setDisplayName(ChatColor.BLUE + "Back To The Main Page");
		backtomenu.setItemMeta(backtomenuMeta);

		// If the config has no warp1name, the button shows the colour code followed by the text
		// "null", because Java concatenation turns a null into that word.
		warp1Meta.setDisplayName(ChatColor.BLUE + warp1name);
		warp1.setItemMeta(warp1Meta);

		warp2Meta.setDisplayName(ChatColor.BLUE + warp2name);
		warp2.setItemMeta(warp2Meta);

		warp3Meta.setDisplayName(ChatColor.BLUE + warp3name);
		warp3.setItemMeta(warp3Meta);

		// add items to the inventory
		inv.setItem(0, backtomenu);
		inv.setItem(2, warp1);
		inv.setItem(4, warp2);
		inv.setItem(6, warp3);
		player.openInventory(inv);

	}

	/**
	 * Builds the two-row (18-slot) main menu, whose title is exactly "Essentials Menu" after
	 * colour stripping. Row one holds heal, spawn, invisible, visible again and suicide. Row two
	 * holds the two link buttons, god mode, the admin menu and the warp menu.
	 */
	private void openGUI(Player player) {
		Inventory inv = Bukkit.createInventory(null, 18, ChatColor.DARK_GREEN
				+ "Essentials Menu");
		ItemStack heal = new ItemStack(Material.POTION);
		ItemMeta healMeta = heal.getItemMeta();

		ItemStack topage = new ItemStack(Material.ARROW);
		ItemMeta topageMeta = topage.getItemMeta();

		ItemStack spawn = new ItemStack(Material.BEACON);
		ItemMeta spawnMeta = spawn.getItemMeta();

		// Wool and glass are the materials the click handler maps to uninvisible and invisible, so
		// swapping either material here means changing the matching case there.
		ItemStack uninvisible = new ItemStack(Material.WOOL);
		ItemMeta uninvisibleMeta = uninvisible.getItemMeta();

		ItemStack invisible = new ItemStack(Material.GLASS);
		ItemMeta invisibleMeta = invisible.getItemMeta();

		healMeta.setDisplayName(ChatColor.YELLOW + "Heal");
		heal.setItemMeta(healMeta);

		spawnMeta.setDisplayName(ChatColor.GREEN + "Spawn");
		spawn.setItemMeta(spawnMeta);

		invisibleMeta.setDisplayName(ChatColor.DARK_RED + "Invis");
		invisible.setItemMeta(invisibleMeta);

		uninvisibleMeta.setDisplayName(ChatColor.BLUE + "unInvis");
		uninvisible.setItemMeta(uninvisibleMeta);

		ItemStack link1 = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta link1Meta = link1.getItemMeta();

		ItemStack link2 = new ItemStack(Material.IRON_BLOCK);
		ItemMeta link2Meta = link2.getItemMeta();

		ItemStack suicide = new ItemStack(Material.REDSTONE);
		ItemMeta suicideMeta = suicide.getItemMeta();
		suicideMeta.setDisplayName(ChatColor.RED + "Suicide");
		suicide.setItemMeta(suicideMeta);

		// Link button labels come from the fields read at construction, not from the config at the
		// time the menu opens.
		link1Meta.setDisplayName(ChatColor.BLUE + link1name);
		link1.setItemMeta(link1Meta);

		link2Meta.setDisplayName(ChatColor.BLUE + link2name);
		link2.setItemMeta(link2Meta);

		ItemStack god = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta godMeta = god.getItemMeta();

		ItemStack admin = new ItemStack(Material.BLAZE_ROD);
		ItemMeta adminMeta = admin.getItemMeta();

		godMeta.setDisplayName(ChatColor.DARK_PURPLE + "GOD MODE");
		god.setItemMeta(godMeta);

		adminMeta.setDisplayName(ChatColor.DARK_RED + "Admin Menu");
		admin.setItemMeta(adminMeta);

		ItemStack warps = new ItemStack(Material.ENDER_PEARL);
		ItemMeta warpsMeta = warps.getItemMeta();

		warpsMeta.setDisplayName(ChatColor.DARK_RED + "Warp Menu");
		warps.setItemMeta(warpsMeta);

		topageMeta.setDisplayName(ChatColor.BLUE + "Page 2");
		topage.setItemMeta(topageMeta);

		// Slot numbers run row by row, so 9 is the first slot of the second row. Both rows
		// alternate buttons with empty slots: 0, 2, 4, 6, 8 and then 9, 11, 13, 15, 17.
		inv.setItem(0, heal);
		inv.setItem(2, spawn);
		inv.setItem(4, invisible);
		inv.setItem(6, uninvisible);
		inv.setItem(8, suicide);
		inv.setItem(9, link1);
		inv.setItem(11, link2);
		inv.setItem(13, god);
		inv.setItem(15, admin);
		inv.setItem(17, warps);

		// openinv

		player.openInventory(inv);

	}

	/**
	 * Handles clicks in all three menus at once, because each title starts with "Essentials Menu"
	 * and the button is picked by material, not by slot or by which menu is open. A book in any
	 * menu therefore returns to the main menu, and a material placed in two menus would run the
	 * same action in both.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The title is compared with colours stripped, so the DARK_GREEN prefix the menus are
		// built with does not affect the startsWith test.
		String name = ChatColor.stripColor(event.getInventory().getName());

		if (!name.startsWith("Essentials Menu"))
			return;

		Player player = (Player) event.getWhoClicked();

		// Cancelling before any other check keeps items from being moved into or out of the menu.
		// That includes clicks in the player's own inventory below it, which are cancelled and
		// then ignored.
		event.setCancelled(true);
		// A click in the player's own inventory below the menu runs no button.
		if (event.getRawSlot() >= event.getInventory().getSize())
			return;

		// An empty slot, air or an item without meta is not a button, so the menu closes. Every
		// button built above has meta, because each had a display name set.
		if ((event.getCurrentItem() == null)
				|| (event.getCurrentItem().getType() == Material.AIR)
				|| (!event.getCurrentItem().hasItemMeta())) {
			player.closeInventory();
			return;
		}
		switch (event.getCurrentItem().getType()) {
		// Heals through the silent heal helper and sends its own coloured text. The %s takes the
		// BLUE passed as the format argument, so the message begins in blue and switches to gold
		// for "Healed!".
		case POTION:
			if (player.hasPermission(new Permissions().heal)) {
				heal(player);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "You Were "
						+ ChatColor.GOLD + "Healed!", ChatColor.BLUE));
			} else {
				player.sendMessage("You don't have permission!");
			}
			break;
		// Glass hides and wool shows again, and both check the same invisible permission.
		case GLASS:
			if (player.hasPermission(new Permissions().invisible)) {
				invisible(player);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "You Are Now "
						+ ChatColor.GOLD + "Invisible!", ChatColor.BLUE));
			} else {
				player.sendMessage("You don't have permission!");
			}
			break;
		case WOOL:
			if (player.hasPermission(new Permissions().invisible)) {
				uninvisible(player);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "You are no longer "
						+ ChatColor.GOLD + "Invisible!", ChatColor.BLUE));
			} else {
				player.sendMessage("You don't have permission!");
			}
			break;

		// Unlike the other refused buttons, this one also closes the menu when permission is
		// missing.
		case REDSTONE:
			if (player.hasPermission(new Permissions().kill)) {
				kill(player);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "You Were "
						+ ChatColor.RED + "KILLED!", ChatColor.BLUE));
			} else {
				player.sendMessage("You don't have permission!");
				player.closeInventory();
			}
			break;

		// Needs no permission, and opening the main menu replaces whichever menu is on screen.
		case BOOK:
			openGUI(player);
			break;

		case BEACON:
			if (player.hasPermission(new Permissions().spawn)) {
				spawn(player);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "Welcome To "
						+ ChatColor.BLUE + "Spawn!", ChatColor.GREEN));
			} else
				player.sendMessage("You don't have permission!");
			break;
		// Opens the warp menu with no check; the warp permission is tested only when a warp button
		// is clicked.
		case ENDER_PEARL:
			warpmenu(player);
			break;

		// All four gamemode buttons check the admin permission, the same one that the blaze rod
		// needs to open the admin menu.
		case DIRT:
			if (player.hasPermission(new Permissions().admin)) {
				player.setGameMode(GameMode.ADVENTURE);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "GameMode Set To "
						+ ChatColor.BLUE + "Adventure!", ChatColor.GREEN));
			} else
				player.sendMessage("You don't have permission!");
			break;

		case DIAMOND_PICKAXE:
			if (player.hasPermission(new Permissions().admin)) {
				player.setGameMode(GameMode.CREATIVE);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "GameMode Set To "
						+ ChatColor.BLUE + "Creative!", ChatColor.GREEN));
			} else
				player.sendMessage("You don't have permission!");
			break;

		case DIAMOND_SWORD:
			if (player.hasPermission(new Permissions().admin)) {
				player.setGameMode(GameMode.SURVIVAL);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "GameMode Set To "
						+ ChatColor.BLUE + "Survival!", ChatColor.GREEN));
			} else
				player.sendMessage("You don't have permission!");
			break;

		case BARRIER:
			if (player.hasPermission(new Permissions().admin)) {
				player.setGameMode(GameMode.SPECTATOR);
				player.closeInventory();
				player.sendMessage(String.format("%s" + "GameMode Set To "
						+ ChatColor.BLUE + "Spectator!", ChatColor.GREEN));
			} else
				player.sendMessage("You don't have permission!");
			break;

		// The first %s puts blue before "Visit", the second is the gold link text and the third
		// switches back to blue before the "!".
		case REDSTONE_BLOCK:
			// Only sends a chat line and puts the configured link text in unchanged. For example,
			// a Link1 of abc gives blue "Visit ", gold "abc" and a blue "!".
			if (player.hasPermission(new Permissions().link1)) {
				player.closeInventory();
				player.sendMessage(String.format("%s" + "Visit "
						+ ChatColor.GOLD + "%s%s!", ChatColor.BLUE, link1,
						ChatColor.BLUE));
			} else
				player.sendMessage("You don't have permission!");
			break;
		case IRON_BLOCK:
			if (player.hasPermission(new Permissions().link2)) {
				player.closeInventory();
				player.sendMessage(String.format("%s" + "Visit "
						+ ChatColor.GOLD + "%s%s!", ChatColor.BLUE, link2,
						ChatColor.BLUE));
			} else
				player.sendMessage("You don't have permission!");
			break;
		// A warp button whose name ends in none of 1, 2 or 3 does nothing and leaves the menu open.
		case EYE_OF_ENDER:
			// The name comes from the clicked stack, so the match uses the label the menu was
			// built with, not the current config.
			ItemStack warpItem = event.getCurrentItem();
			String warpName = ChatColor.stripColor(warpItem.getItemMeta()
					.getDisplayName());

			if (player.hasPermission(new Permissions().warp)) {
				// Order matters: "2" is tested before "3" and "1", so a warp1name ending in 2,
				// such as Area2, sends the player to warp 2. Each matched branch breaks out of the
				// whole switch and skips the later tests.
				if (warpName.endsWith("2")) {
					player.sendMessage(String.format("%s" + "Warping to "
							+ ChatColor.GOLD + "%s%s!",
							ChatColor.BLUE, warp2name, ChatColor.BLUE));
					// Coordinates are read as ints and widened to double, so the player lands on
					// the corner of the stored block. A key missing from both the file and the
					// defaults reads 0.
					double x = getConfig().getInt("warp2lx");
					double y = getConfig().getInt("warp2ly");
					double z = getConfig().getInt("warp2lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					break;
				}
				if (warpName.endsWith("3")) {
					player.sendMessage(String.format("%s" + "Warping to "
							+ ChatColor.GOLD + "%s%s!",
							ChatColor.BLUE, warp3name, ChatColor.BLUE));
					double x = getConfig().getInt("warp3lx");
					double y = getConfig().getInt("warp3ly");
					double z = getConfig().getInt("warp3lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					break;
				}
				if (warpName.endsWith("1")) {
					player.sendMessage(String.format("%s" + "Warping to "
							+ ChatColor.GOLD + "%s%s!",
							ChatColor.BLUE, warp1name, ChatColor.BLUE));
					double x = getConfig().getInt("warp1lx");
					double y = getConfig().getInt("warp1ly");
					double z = getConfig().getInt("warp1lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					break;
				}

			} else
				player.sendMessage("You don't have permission!");
			break;
		// Grants god mode through the silent god helper; the message carries its own colour codes.
		case GOLDEN_APPLE:
			if (player.hasPermission(new Permissions().god)) {
				god(player);
				player.closeInventory();
				player.sendMessage(String.format(ChatColor.DARK_RED + "GOD"
						+ ChatColor.DARK_PURPLE + "MODE!", ChatColor.BLUE));
			} else
				player.sendMessage("You don't have permission!");
			break;
		// An arrow acts only when its stripped name equals "Page 1", ignoring case, and then shows
		// the main menu. Any other arrow does nothing, and because the click is cancelled the menu
		// stays open.
		case ARROW:
			ItemStack stack = event.getCurrentItem();
			String displayName = ChatColor.stripColor(stack.getItemMeta()
					.getDisplayName());

			if (displayName.equalsIgnoreCase("Page 1"))
				openGUI(player);
			break;
		// Opens the admin menu in place of the current one. When permission is refused, the
		// current menu stays open.
		case BLAZE_ROD:
			if (player.hasPermission(new Permissions().admin)) {
				adminmenu(player);
			} else
				player.sendMessage("You don't have permission!");
			break;
		// An item with meta that matches no button case just closes the menu.
		default:
			player.closeInventory();
			break;
		}
	}

	/**
	 * Opens the main menu whenever a player uses a book held in hand with any click, left or
	 * right, on air or on a block. Physical triggers such as pressure plates and an empty hand are
	 * skipped. The event itself is left uncancelled.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Action action = event.getAction();
		ItemStack item = event.getItem();

		if ((action == Action.PHYSICAL) || (item == null)
				|| (item.getType() == Material.AIR)) {
			return;
		}

		if (item.getType() == Material.BOOK) {
			openGUI(event.getPlayer());
		}
	}

	/**
	 * Matches on label, the command word as typed, in any case, and anything that reaches the end
	 * returns false, which makes Bukkit show the command's usage text. The em_commands flag works
	 * as a switch. When it is false, which is also the result for a missing key, the bare commands
	 * run and /em refuses. When it is true, the bare commands refuse and /em runs.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// The commands act on the player who sent them; the console or a command block is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// Each bare command has the same shape: the flag check, then the permission check, then
		// the action, with every path returning true.
		if (label.equalsIgnoreCase("spawn")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().spawn)) {
					spawnWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("invis")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().invisible)) {
					invisibleWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("uninvis")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().invisible)) {
					uninvisibleWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("heal")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().heal)) {
					healWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		// Bare warp commands teleport without a chat message, unlike the warp buttons in the menu.
		if (label.equalsIgnoreCase("warp1")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().warp)) {
					double x = getConfig().getInt("warp1lx");
					double y = getConfig().getInt("warp1ly");
					double z = getConfig().getInt("warp1lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("warp2")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().warp)) {
					double x = getConfig().getInt("warp2lx");
					double y = getConfig().getInt("warp2ly");
					double z = getConfig().getInt("warp2lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}
		if (label.equalsIgnoreCase("warp3")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().warp)) {
					double x = getConfig().getInt("warp3lx");
					double y = getConfig().getInt("warp3ly");
					double z = getConfig().getInt("warp3lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("setwarp1")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().setwarp)) {
					// Stores whole-block coordinates, since getBlockX floors. An x of 10.7 stores
					// 10 and an x of -3.2 stores -4, so the later warp lands at 10.0 or -4.0. The
					// world is not stored, so a warp always teleports within the warping player's
					// current world.
					Location loc = player.getLocation();
					int locx = loc.getBlockX();
					int locy = loc.getBlockY();
					int locz = loc.getBlockZ();
					getConfig().set("warp1lx", locx);
					getConfig().set("warp1ly", locy);
					getConfig().set("warp1lz", locz);
					// Saving at once puts the point on disk, and the warp code reads getConfig()
					// at teleport time, so the new point applies to the very next warp.
					saveConfig();
					player.sendMessage(ChatColor.BLUE + "Set " + ChatColor.GOLD
							+ "warp1" + ChatColor.BLUE + " to your location!");
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("setwarp2")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().setwarp)) {
					Location loc = player.getLocation();
					int locx = loc.getBlockX();
					int locy = loc.getBlockY();
					int locz = loc.getBlockZ();
					getConfig().set("warp2lx", locx);
					getConfig().set("warp2ly", locy);
					getConfig().set("warp2lz", locz);
					saveConfig();
					player.sendMessage(ChatColor.BLUE + "Set " + ChatColor.GOLD
							+ "warp2" + ChatColor.BLUE + " to your location!");
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("setwarp3")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().setwarp)) {
					Location loc = player.getLocation();
					int locx = loc.getBlockX();
					int locy = loc.getBlockY();
					int locz = loc.getBlockZ();
					getConfig().set("warp3lx", locx);
					getConfig().set("warp3ly", locy);
					getConfig().set("warp3lz", locz);
					saveConfig();
					player.sendMessage(ChatColor.BLUE + "Set " + ChatColor.GOLD
							+ "warp3" + ChatColor.BLUE + " to your location!");
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		if (label.equalsIgnoreCase("suicide")) {
			if (!getConfig().getBoolean("em_commands")) {
				if (sender.hasPermission(new Permissions().kill)) {
					killWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			player.sendMessage(ChatColor.RED
					+ "please use the /em version of this command");
			return true;

		}

		// Only args[0] is matched and any further arguments are ignored. An unknown first word
		// falls through every test to the final return false.
		if (label.equalsIgnoreCase("em")) {
			if (!getConfig().getBoolean("em_commands")) {
				player.sendMessage(ChatColor.RED
						+ "/em commands disabled, use basic commands (example: /spawn instead of /em spawn)");
				return true;

			}

			// With no subcommand, the hint is sent and the main menu opens as well.
			if (args.length == 0) {
				player.sendMessage(ChatColor.GREEN
						+ "Please type something after /em! like /em heal, heres the menu");
				openGUI(player);
				return true;

			}

			if (args[0].equalsIgnoreCase("suicide")) {
				if (sender.hasPermission(new Permissions().kill)) {
					killWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("setwarp1")) {
				if (sender.hasPermission(new Permissions().setwarp)) {
					Location loc = player.getLocation();
					int locx = loc.getBlockX();
					int locy = loc.getBlockY();
					int locz = loc.getBlockZ();
					getConfig().set("warp1lx", locx);
					getConfig().set("warp1ly", locy);
					getConfig().set("warp1lz", locz);
					saveConfig();
					player.sendMessage(ChatColor.BLUE + "Set " + ChatColor.GOLD
							+ "warp1" + ChatColor.BLUE + " to your location!");
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("setwarp2")) {
				if (sender.hasPermission(new Permissions().setwarp)) {
					Location loc = player.getLocation();
					int locx = loc.getBlockX();
					int locy = loc.getBlockY();
					int locz = loc.getBlockZ();
					getConfig().set("warp2lx", locx);
					getConfig().set("warp2ly", locy);
					getConfig().set("warp2lz", locz);
					saveConfig();
					player.sendMessage(ChatColor.BLUE + "Set " + ChatColor.GOLD
							+ "warp2" + ChatColor.BLUE + " to your location!");
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("setwarp3")) {
				if (sender.hasPermission(new Permissions().setwarp)) {
					Location loc = player.getLocation();
					int locx = loc.getBlockX();
					int locy = loc.getBlockY();
					int locz = loc.getBlockZ();
					getConfig().set("warp3lx", locx);
					getConfig().set("warp3ly", locy);
					getConfig().set("warp3lz", locz);
					saveConfig();
					player.sendMessage(ChatColor.BLUE + "Set " + ChatColor.GOLD
							+ "warp3" + ChatColor.BLUE + " to your location!");
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("warp1")) {
				if (sender.hasPermission(new Permissions().warp)) {
					double x = getConfig().getInt("warp1lx");
					double y = getConfig().getInt("warp1ly");
					double z = getConfig().getInt("warp1lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("warp2")) {
				if (sender.hasPermission(new Permissions().warp)) {
					double x = getConfig().getInt("warp2lx");
					double y = getConfig().getInt("warp2ly");
					double z = getConfig().getInt("warp2lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("warp3")) {
				if (sender.hasPermission(new Permissions().warp)) {
					double x = getConfig().getInt("warp3lx");
					double y = getConfig().getInt("warp3ly");
					double z = getConfig().getInt("warp3lz");
					Location location = new Location(player.getWorld(), x, y, z);
					player.teleport(location);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("heal")) {
				if (sender.hasPermission(new Permissions().heal)) {
					healWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("uninvis")) {
				if (sender.hasPermission(new Permissions().invisible)) {
					uninvisibleWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("invis")) {
				if (sender.hasPermission(new Permissions().invisible)) {
					invisibleWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

			if (args[0].equalsIgnoreCase("spawn")) {
				if (sender.hasPermission(new Permissions().spawn)) {
					spawnWithMessage(player);
					return true;
				}

				sender.sendMessage("You don't have permission!");
				return true;

			}

		}

		return false;

	}

	/**
	 * Chat commands use the WithMessage variants, which send their own plain message. The menu
	 * uses the silent ones (heal, invisible, uninvisible, spawn, kill, god) and sends its own
	 * coloured text.
	 */
	public void healWithMessage(Player player) {
		// setHealth accepts only values from 0 up to the player's maximum health, so 20.0 relies
		// on a maximum of at least 20, the default. 20 is also the top food level.
		player.setHealth(20.0D);
		player.sendMessage("You have been healed!");
		player.setFoodLevel(20);
	}

	public void uninvisible(Player player) {
		// Shows the player again to each player online right now. Hiding is kept per viewer, so
		// this only affects viewers who are in this loop.
		for (Player online : Bukkit.getOnlinePlayers()) {
			online.showPlayer(player);
		}
	}

	public void uninvisibleWithMessage(Player player) {

		for (Player online : Bukkit.getOnlinePlayers()) {
			online.showPlayer(player);
		}

		player.sendMessage("You are no longer invisible!");
	}

	/**
	 * Silent counterpart of healWithMessage, used by the menu, which sends its own coloured
	 * message.
	 */
	public void heal(Player player) {
		player.setHealth(20.0D);

		player.setFoodLevel(20);
	}

	public void invisible(Player player) {
		// Hides the player from each player online at this moment. Someone who joins later is not
		// in this loop and still sees them.
		for (Player online : Bukkit.getOnlinePlayers()) {
			online.hidePlayer(player);
		}
	}

	public void invisibleWithMessage(Player player) {
		for (Player online : Bukkit.getOnlinePlayers()) {
			online.hidePlayer(player);
		}

		player.sendMessage("You are now invisible!");
	}

	public void spawn(Player player) {
		// Teleports to the spawn point of the world the player is in, so players in different
		// worlds go to different spawns.
		player.teleport(player.getWorld().getSpawnLocation());
	}

	public void spawnWithMessage(Player player) {
		player.teleport(player.getWorld().getSpawnLocation());
		player.sendMessage("Welcome To Spawn!");
	}

	public void kill(Player player) {
		// Setting health to 0 kills the player, and the food bar is emptied as well; dropped items
		// and respawn follow the server's usual death handling.
		player.setHealth(0.0D);
		player.setFoodLevel(0);
	}

	/**
	 * Fills health and food as heal does, then adds eight effects. Each lasts 3000 ticks, which is
	 * 150 seconds at 20 ticks per second, at amplifier 20, which shows as level 21.
	 */
	public void god(Player player) {
		player.setHealth(20.0D);
		player.setFoodLevel(20);
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
				3000, 20));
		player.addPotionEffect(new PotionEffect(
				PotionEffectType.FIRE_RESISTANCE, 3000, 20));
		player.addPotionEffect(new PotionEffect(
				PotionEffectType.DAMAGE_RESISTANCE, 3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION,
				3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,
				3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,
				3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,
				3000, 20));

	}

	/**
	 * Applies the same effects as god, followed by a plain chat message.
	 */
	public void godWithMessage(Player player) {
		player.setHealth(20.0D);
		player.setFoodLevel(20);
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,
				3000, 20));
		player.addPotionEffect(new PotionEffect(
				PotionEffectType.FIRE_RESISTANCE, 3000, 20));
		player.addPotionEffect(new PotionEffect(
				PotionEffectType.DAMAGE_RESISTANCE, 3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION,
				3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,
				3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST,
				3000, 20));
		player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,
				3000, 20));

		player.sendMessage("GODMODE!");
	}

	/**
	 * Health is set to 0 before the message is sent, so the player receives it after dying.
	 */
	public void killWithMessage(Player player) {

		player.setHealth(0.0D);
		player.setFoodLevel(0);
		player.sendMessage("You Were KILLED!");

	}

}
