/*
 * Runs the plug-in end to end: each test builds a new Server on a temporary folder with players
 * alice and bob, enables Main, makes alice an operator, then types console lines and checks the
 * printed text, the players' fields and the saved config.yml. System.out points at a buffer before
 * every test and is restored after it, so type and menu can return what their own lines printed.
 * restart disables the plug-in, may rewrite em_commands in the saved file and calls start again,
 * so a fresh server and plug-in read that file back.
 */
package king.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each job of the plug-in, typed as console lines into the stand-in server that loads Main. */
class MenuTest {
	/**
	 * JUnit gives each test a new empty folder, so a config.yml written by one test never reaches
	 * another.
	 */
	@TempDir
	File folder;
	final PrintStream console = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Player alice, bob;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		server = new Server(folder);
		server.start(getClass().getClassLoader(), "alice", "bob");
		alice = server.players.get("alice");
		bob = server.players.get("bob");
		// Only alice becomes operator; bob stays without it, which the permission test relies on.
		type("op");
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	void restart(boolean emCommands) throws Exception {
		// Disabling first runs onDisable, so the permissions leave the manager before start builds
		// a new server and enables the plug-in again.
		server.disable();
		String config = new String(Files.readAllBytes(configFile().toPath()));
		// The replace only finds the exact text em_commands: false, so restart(false) leaves the
		// file as it was and restart(true) works only while the saved file still reads false.
		Files.write(configFile().toPath(), config.replace("em_commands: false", "em_commands: " + emCommands).getBytes());
		start();
	}

	File configFile() {
		return new File(folder, "plugins/Menu/config.yml");
	}

	/** Types the lines as the console's user and returns what was printed. */
	String type(String... lines) {
		// Dropping earlier output means the result holds only what these lines printed.
		out.reset();
		for (String line : lines)
			server.handle(line);
		return out.toString();
	}

	/** Opens the main menu with a book, clicks the slots and returns what the clicks printed. */
	String menu(String... slots) {
		// A book in hand slot 0 is used to open the main menu; the reset then drops that opening
		// message, so only the clicks' output comes back.
		type("hold BOOK", "use");
		out.reset();
		for (String slot : slots)
			server.handle("click " + slot);
		return out.toString();
	}

	@Test
	void startWritesEveryDefaultAndRegistersPermissionsStopRemovesThem() throws Exception {
		Map<String, Object> written = new Yaml().load(new FileInputStream(configFile()));
		// The saved file must equal the bundled defaults key for key, which shows that enabling
		// copies every default and saves.
		assertEquals(new Yaml().load(Main.class.getResourceAsStream("/config.yml")), written);
		// 12 is the count of Permission fields in Permissions, each registered once.
		assertEquals(12, server.getPluginManager().permissions.size());
		server.disable();
		assertTrue(server.getPluginManager().permissions.isEmpty());
		List<String> log = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Attached only around enable, so the list must hold the single enabled message and
		// nothing else.
		Logger.getLogger("minecraft").addHandler(handler);
		server.enable();
		Logger.getLogger("minecraft").removeHandler(handler);
		assertEquals(Arrays.asList("Menu Version 1.0 Has Been Enabled!"), log);
		// Enabling after disable registers all 12 again without a duplicate-name error, because
		// disable removed them.
		assertEquals(12, server.getPluginManager().permissions.size());
	}

	@Test
	void bookOpensTheMainMenuWithTenButtons() {
		assertTrue(type("hold BOOK", "use").contains("[alice] * opened menu \"Essentials Menu\""));
		// The tests below click slots 0, 2, 4, 6, 8, 9, 11, 13, 15 and 17 as these ten buttons.
		assertEquals(10, Arrays.stream(alice.open.slots).filter(item -> item != null).count());
	}

	@Test
	void heal() {
		alice.health = 3;
		alice.food = 4;
		assertTrue(menu("0").contains("[alice] You Were Healed!"));
		assertEquals(20, alice.health);
		assertEquals(20, alice.food);
		alice.health = 3;
		assertTrue(type("/heal").contains("You have been healed!"));
		assertEquals(20, alice.health);
	}

	@Test
	void spawn() {
		assertTrue(type("tp 5 6 7", "/spawn").contains("[alice] Welcome To Spawn!"));
		// Spawn is the world's spawn location, 0 64 0.
		assertEquals("0.0 64.0 0.0", alice.location.toString());
		type("tp 5 6 7");
		menu("2");
		assertEquals("0.0 64.0 0.0", alice.location.toString());
	}

	@Test
	void invisibility() {
		menu("4");
		// Checked on bob, because hiding alice is seen from the other online players.
		assertTrue(bob.hidden.contains("alice"));
		menu("6");
		assertTrue(bob.hidden.isEmpty());
		type("/invis");
		assertTrue(bob.hidden.contains("alice"));
		type("/uninvis");
		assertTrue(bob.hidden.isEmpty());
	}

	@Test
	void suicide() {
		assertTrue(menu("8").contains("[alice] You Were KILLED!"));
		assertEquals(0, alice.health);
		assertEquals(0, alice.food);
		alice.health = 20;
		type("/suicide");
		assertEquals(0, alice.health);
	}

	@Test
	void links() {
		assertTrue(menu("9").contains("[alice] Visit example.com!"));
		assertTrue(menu("11").contains("[alice] Visit example.org!"));
		type("use");
		// An item prints as its material and its display name with colours stripped.
		assertEquals("REDSTONE_BLOCK \"Link 1\"", alice.open.slots[9].toString());
	}

	@Test
	void godMode() {
		alice.food = 1;
		menu("13");
		assertEquals(20, alice.food);
		// The effects map is keyed by type, so 8 entries means one of each listed effect type,
		// each for 3000 ticks at amplifier 20.
		assertEquals(8, alice.effects.size());
		for (PotionEffect effect : alice.effects.values())
			assertEquals("3000 20", effect.duration + " " + effect.amplifier);
	}

	@Test
	void adminMenuSetsGameModesAndGoesBack() {
		assertTrue(menu("15").contains("opened menu \"Essentials Menu Admin Menu\""));
		// Admin slots 2, 4, 6 and 8 give these modes in this order; i = 2 clicks slot 6 and
		// expects SPECTATOR.
		GameMode[] modes = { GameMode.CREATIVE, GameMode.SURVIVAL, GameMode.SPECTATOR, GameMode.ADVENTURE };
		for (int i = 0; i < 4; i++) {
			menu("15", String.valueOf(2 + 2 * i));
			assertEquals(modes[i], alice.gameMode);
		}
		// The back button in slot 0 reopens the main menu, so that opening is the last line
		// printed.
		assertTrue(menu("15", "0").endsWith("opened menu \"Essentials Menu\"\n"));
	}

	@Test
	void warpMenuTeleportsToEachStoredWarpAndGoesBack() {
		type("tp 1 2 3", "/setwarp1", "tp 4 5 6", "/setwarp2", "tp 7 8 9", "/setwarp3");
		menu("17");
		assertEquals("EYE_OF_ENDER \"Warp 3\"", alice.open.slots[6].toString());
		for (int i = 0; i < 3; i++) {
			// Slot 2 + 2i warps to warp i + 1, stored at x = 1 + 3i: i = 1 clicks slot 4 and lands
			// at x 4.
			assertTrue(menu("17", String.valueOf(2 + 2 * i)).contains("Warping to Warp " + (i + 1)));
			assertEquals(1 + 3 * i, alice.location.x);
		}
		assertTrue(menu("17", "0").endsWith("opened menu \"Essentials Menu\"\n"));
	}

	@Test
	void setwarpRoundsDownAndSurvivesARestartForWarp() throws Exception {
		type("tp 10.7 64 -3.2", "/setwarp1");
		Map<String, Object> written = new Yaml().load(new FileInputStream(configFile()));
		// Coordinates are floored to blocks: 10.7 gives 10 and -3.2 gives -4, not -3, so rounding
		// toward zero would fail here.
		assertEquals(Arrays.asList(10, 64, -4), Arrays.asList(written.get("warp1lx"), written.get("warp1ly"), written.get("warp1lz")));
		// The file is kept unchanged, so /warp1 must read the warp back from the saved values in a
		// new plug-in instance.
		restart(false);
		type("/warp1");
		assertEquals("10.0 64.0 -4.0", alice.location.toString());
	}

	@Test
	void commandStyleFollowsEmCommands() throws Exception {
		assertEquals("[alice] /em commands disabled, use basic commands (example: /spawn instead of /em spawn)\n",
				type("/em heal"));
		restart(true);
		alice.health = 1;
		// With em_commands true, plain /heal only answers with a hint and leaves health at 1.
		assertEquals("[alice] please use the /em version of this command\n", type("/heal"));
		assertEquals(1, alice.health);
		type("/em heal");
		assertEquals(20, alice.health);
		// No [alice] prefix: onCommand returned false, so the server printed plugin.yml's usage
		// with <command> replaced by the label em.
		assertEquals("/em <heal|spawn|invis|uninvis|suicide|warp1|warp2|warp3|setwarp1|setwarp2|setwarp3>\n",
				type("/em bogus"));
		assertTrue(type("/em").contains("heres the menu\n[alice] * opened menu \"Essentials Menu\""));
	}

	@Test
	void menuClicksAreCancelledEmptySlotsCloseOtherInventoriesAreLeftAlone() {
		type("hold BOOK", "use");
		Inventory menu = alice.open;
		type("click 9");
		// The plug-in cancels menu clicks, so the button stays in slot 9.
		assertNotNull(menu.slots[9]);
		type("use", "click 1");
		// Clicking the empty slot 1 closes the menu.
		assertNull(alice.open);
		// With no menu open the click lands on alice's own inventory, which the plug-in leaves
		// uncancelled, so the book leaves hand slot 0.
		assertTrue(type("click 0").contains("took BOOK from slot 0"));
		assertNull(alice.inventory.slots[0]);
	}

	@Test
	void playerWithoutPermissionIsOnlyToldSo() throws Exception {
		type("as bob");
		bob.health = 5;
		for (String slot : new String[] { "0", "15" })
			assertEquals("[bob] You don't have permission!\n", menu(slot));
		menu("17");
		assertEquals("[bob] You don't have permission!\n", type("click 2"));
		// Every refused action must leave bob's health and place untouched.
		assertEquals(5, bob.health);
		assertEquals("0.0 64.0 0.0", bob.location.toString());
		// The file's bytes are kept to prove a refused /setwarp1 writes nothing.
		byte[] config = Files.readAllBytes(configFile().toPath());
		type("tp 1 1 1");
		assertEquals("[bob] You don't have permission!\n", type("/setwarp1"));
		assertArrayEquals(config, Files.readAllBytes(configFile().toPath()));
	}
}
