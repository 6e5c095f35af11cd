/*
 * Wraps a Player for Bukkit configuration serialization; serialize writes only the player's held
 * item slot index, under the key getHeldItemSlot, in a key-sorted map.
 */
package io.github.elranex.boomerang;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;

/**
 * Class that holds player info.
 */

public class SerializablePlayer implements ConfigurationSerializable {
	private final Player player;
	
	SerializablePlayer(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new TreeMap<>();
		
		map.put("getHeldItemSlot", player.getInventory().getHeldItemSlot());
		
		return map;
	}
}
