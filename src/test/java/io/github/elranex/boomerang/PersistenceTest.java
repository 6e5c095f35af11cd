/*
 * Sets up a hub, a warp, an rtp, three portals and collected biomes, restarts the plugin, and
 * checks that each one still works. It also checks that /boomerang test writes the biome list to
 * rtp.yml.
 */
package io.github.elranex.boomerang;

import static org.bukkit.event.block.Action.LEFT_CLICK_BLOCK;
import static org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class PersistenceTest extends ServerTest {

    @Test
    void warpsPortalsRtpsHubAndBiomesSurviveARestart() throws Exception {
        type("/sethub");
        move(3, 64, 4);
        type("/setwarp home");
        // The destination used by the portal far, centred at x 500 and z 500.
        type("/setrtp zone 500 500 10 5");
        move(7, 64, 7);
        type("/setportal gate warp.home");
        click(LEFT_CLICK_BLOCK, 20, 64, 20);
        click(RIGHT_CLICK_BLOCK, 22, 65, 22);
        type("/setportal far rtp.zone");
        click(LEFT_CLICK_BLOCK, 30, 64, 20);
        click(RIGHT_CLICK_BLOCK, 32, 65, 22);
        move(0, 64, 10);
        // Sky portal built at once around the spot 0, 64, 10; moving to y 68 there enters it after
        // the restart.
        type("/setportal sky warp.home 5 1");
        // 200 ticks is ten seconds, enough time for the biome collection to record some places.
        tick(20 * 10);
        List<String> biomes = type("/boomerang rtpinfo");

        // The rtpinfo output gathered before the restart is compared with the output afterwards.
        restart();

        assertEquals(biomes, type("/boomerang rtpinfo"));
        assertEquals(List.of("Warps: home"), type("/warp"));
        assertEquals(List.of("Woosh..."), type("/hub"));
        move(21, 65, 21);
        assertAt("world", 3, 64, 4);
        move(31, 64, 21);
        // The assertion only bounds the landing point to 10 blocks from the centre, with 1e-9
        // allowed for rounding.
        assertTrue(Math.hypot(steve.getLocation().getX() - 500, steve.getLocation().getZ() - 500) <= 10 + 1e-9);
        move(0, 68, 10);
        assertAt("world", 3, 64, 4);
        assertEquals(List.of("Woosh..."), type("/portal gate"));
        assertAt("world", 7, 64, 7);
    }

    @Test
    void biomeListIsSavedOnRequest() throws InterruptedException {
        File saved = new File(plugin.getDataFolder(), "rtp.yml");
        // Sixty ticks with the test config's interval of 1 second (20 ticks) and no start delay
        // gives collection runs at ticks 0, 20 and 40, which matches the three entries asserted
        // below.
        tick(20 * 3);
        type("/boomerang test");
        assertTrue(saved.exists());
        assertEquals(3, YamlConfiguration.loadConfiguration(saved).getStringList("biomeList").size());
    }
}
