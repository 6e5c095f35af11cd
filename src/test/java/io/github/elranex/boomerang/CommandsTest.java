/*
 * Runs commands end to end as the player steve on the test server that ServerTest provides,
 * checking the exact messages each command sends back. It covers the biome listing and its line
 * wrapping, the fly toggle, setblock and its completion, edits to permissions.yml, whether a
 * ridden vehicle can be destroyed, and rereading config.yml.
 */
package io.github.elranex.boomerang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Horse;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void listbiomesShowsEveryBiomeInWrappedLines() {
        List<String> lines = type("/listbiomes");
        List<String> names = new ArrayList<>();
        for (String line : lines) {
            // Each line may hold at most 54 characters. Names are split on commas and any spaces
            // after them, then upper-cased so they compare with the enum names.
            assertTrue(line.length() <= 54, line);
            for (String name : line.split(",\\s*"))
                names.add(name.toUpperCase());
        }
        // The equal count plus the contains check below means each biome appears exactly once.
        assertEquals(Biome.values().length, names.size());
        for (Biome biome : Biome.values())
            assertTrue(names.contains(biome.name()), biome.name());
        // More than one line shows that the list actually wraps.
        assertTrue(lines.size() > 1);
    }

    @Test
    void flyTogglesFlight() {
        assertEquals(List.of("Allow Flight enabled."), type("/fly"));
        assertTrue(steve.getAllowFlight());
        assertEquals(List.of("Allow Flight disabled."), type("/fly"));
        assertFalse(steve.getAllowFlight());
    }

    @Test
    void setblockIsHandedOnToTheServer() {
        assertEquals(List.of("Block placed"), type("/setblock 3 70 -4 gold_block"));
        assertEquals(Material.GOLD_BLOCK, steve.getWorld().getBlockAt(3, 70, -4).getType());

        // These completions come from the server's own setblock completer.
        assertEquals(List.of("stone"), server.tabComplete(steve, "setblock 1 2 3 st"));
        assertEquals(List.of("destroy", "keep", "replace"), server.tabComplete(steve, "setblock 1 2 3 stone 0 "));
    }

    @Test
    void permissionsAreSetListedAndRemoved() throws Exception {
        assertEquals(List.of("Permissions saved."), type("/permissions set boomerang.warps.home true"));
        assertEquals(List.of("Permissions: boomerang.warps.home"), type("/permissions list"));
        // The value is written as the quoted string 'true', not as a YAML boolean.
        assertTrue(Files.readString(Path.of("permissions.yml")).contains("boomerang.warps.home:\n  default: 'true'"));
        // Completion offers both the node and its .default child.
        assertEquals(List.of("boomerang.warps.home", "boomerang.warps.home.default"), server.tabComplete(steve, "permissions remove "));

        assertEquals(List.of("Permissions saved."), type("/permissions remove boomerang.warps.home"));
        assertEquals(List.of("Permissions: "), type("/permissions list"));
        assertEquals(List.of(), server.tabComplete(steve, "permissions remove "));
        assertEquals(List.of("set", "remove", "list"), server.tabComplete(steve, "permissions "));
        // With too few arguments for set, the command replies only with its usage line.
        assertEquals(List.of("/permissions <set <node> <value>|remove <node>|list>"), type("/permissions set a"));
    }

    @Test
    void boatRiddenByAPlayerIsBrokenOnlyByAPlayer() {
        Boat boat = new Boat(steve.getLocation());
        boat.setPassenger(steve);
        // With a player riding, the result is true for no attacker and for a horse, and false when
        // the attacker is the player Alex.
        assertTrue(server.destroyVehicle(boat, null));
        assertTrue(server.destroyVehicle(boat, new Horse(steve.getLocation())));
        assertFalse(server.destroyVehicle(boat, server.join("Alex")));

        Horse horse = new Horse(steve.getLocation());
        horse.setPassenger(steve);
        // A ridden horse and an empty boat both give false even with no attacker.
        assertFalse(server.destroyVehicle(horse, null));
        assertFalse(server.destroyVehicle(new Boat(steve.getLocation()), null));
    }

    @Test
    void reloadReadsTheConfigFileAgain() throws Exception {
        // editConfig changes the file only. /hub still reports no hub until /reload makes the
        // plugin reread the file.
        editConfig("particles:", "hub: world_nether\nparticles:");
        assertEquals(List.of("Hub not found."), type("/hub"));
        assertEquals(List.of("Config reloaded."), type("/reload"));
        assertEquals(List.of("Woosh..."), type("/hub"));
        assertAt("world_nether", 0, 64, 0);

        editConfig("interval: 1", "interval: 0");
        // The running collection task is stopped first, so rtpstart's reply depends only on the
        // reloaded interval of 0.
        type("/boomerang rtpstop");
        assertEquals(List.of("Config reloaded."), type("/boomerang reload"));
        assertEquals(List.of("Cannot start. Biome collection task is disabled in config."), type("/boomerang rtpstart"));
    }
}
