package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: the registered permissions and event handlers. */
public class PluginManager {
	public final Map<String, Permission> permissions = new LinkedHashMap<>();
	public final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	/** Calls each handler whose parameter takes this event. */
	public void callEvent(Object event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (InvocationTargetException e) {
					// Rethrows the handler's failure, unlike Bukkit, which logs it and goes on to
					// the remaining handlers.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}

	public void addPermission(Permission permission) {
		if (permissions.putIfAbsent(permission.getName(), permission) != null)
			throw new IllegalArgumentException("permission " + permission.getName() + " is registered already");
	}

	public void removePermission(Permission permission) {
		permissions.remove(permission.getName());
	}
}
