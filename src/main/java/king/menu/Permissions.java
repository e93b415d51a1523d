package king.menu;

import org.bukkit.permissions.Permission;

/**
 * The plugin's permission nodes. Main makes a fresh instance for each use, so nodes are told
 * apart by name only.
 */
public class Permissions {
	public Permission heal = new Permission("em.heal");
	public Permission god = new Permission("em.god");
	public Permission kill = new Permission("em.kill");
	public Permission spawn = new Permission("em.spawn");
	public Permission invisible = new Permission("em.invisible");
	public Permission link1 = new Permission("em.link1");
	public Permission link2 = new Permission("em.link2");
	public Permission page2 = new Permission("em.page2");
	public Permission warp = new Permission("em.warp");
	public Permission setwarp = new Permission("em.setwarp");
	public Permission admin = new Permission("em.admin");
	public Permission page3 = new Permission("em.page3");
}
