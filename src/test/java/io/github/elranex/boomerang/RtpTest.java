package io.github.elranex.boomerang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RtpTest extends ServerTest {

    /** Walks into a portal to rtp.zone and returns where Steve lands. */
    private Location throughRtpPortal() {
        // Stepping back to spawn first means the second move enters the portal box from outside
        // each time.
        move(0, 64, 0);
        move(21, 64, 21);
        return steve.getLocation();
    }

    private void makeRtpPortal() {
        type("/setportal gate rtp.zone");
        // The left and right clicks mark the corners (20,64,20) and (22,64,22), and
        // throughRtpPortal steps to (21,64,21), which lies between them.
        steve.click(org.bukkit.event.block.Action.LEFT_CLICK_BLOCK, steve.getWorld().getBlockAt(20, 64, 20));
        steve.click(org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK, steve.getWorld().getBlockAt(22, 64, 22));
    }

    @Test
    void rtpPortalLandsBetweenMinAndMaxFromTheCentre() {
        // The centre is stored as whole blocks: 100.7 floors to 100 and -50.2 floors to -51. Max
        // is 60 and min is 20.
        assertEquals(List.of("Rtp 'zone' set."), type("/setrtp zone 100.7 -50.2 60 20"));
        makeRtpPortal();

        for (int i = 0; i < 50; i++) {
            Location landed = throughRtpPortal();
            // Adding 51 measures from z = -51, the floored centre.
            double distance = Math.hypot(landed.getX() - 100, landed.getZ() + 51);
            // The 1e-9 margin absorbs rounding when a landing sits exactly on a ring edge.
            assertTrue(distance >= 20 - 1e-9 && distance <= 60 + 1e-9, "distance " + distance);
            // The stub world's ground tops out at y 63, so every landing stands at 64.
            assertEquals(64, landed.getY(), 1e-9);
        }
    }

    @Test
    void rtpWithFourArgumentsHasMinZeroAndTildeIsThePlayersBlock() {
        // The tildes below take Steve's block, so 30.6 and 40.2 become the centre (30, 40).
        move(30.6, 64, 40.2);
        assertEquals(List.of("Rtp 'zone' set."), type("/setrtp zone ~ ~ 5"));
        makeRtpPortal();

        for (int i = 0; i < 50; i++) {
            Location landed = throughRtpPortal();
            // With no min given, only the upper bound of 5 needs checking.
            assertTrue(Math.hypot(landed.getX() - 30, landed.getZ() - 40) <= 5 + 1e-9);
        }
    }

    @Test
    void setrtpErrors() {
        assertEquals(List.of("'a' is not a number"), type("/setrtp zone a 0 10"));
        // Max 10 with min 10 is refused, because max must exceed min by at least 1.
        assertEquals(List.of("Max must be greater than zero and 1 greater than min."), type("/setrtp zone 0 0 10 10"));
        assertEquals(List.of("/setrtp <name> <x|~> <z|~> <max> [min]"), type("/setrtp zone 0 0"));
        // With no name given, /delrtp lists the rtps, and there are none yet.
        assertEquals(List.of("Rtps(s): "), type("/delrtp"));
    }

    @Test
    void rtpIsListedCompletedAndDeleted() {
        type("/setrtp zone 0 0 10");
        type("/setrtp zoo 0 0 10");
        // Both names share the prefix "zo", so both are offered.
        assertEquals(List.of("zone", "zoo"), server.tabComplete(steve, "delrtp zo"));
        // An unknown name is reported and followed by the list of existing rtps.
        assertEquals(List.of("Rtp 'nope' not found.", "Rtps(s): zone, zoo"), type("/delrtp nope"));
        assertEquals(List.of("Rtps 'zone has been removed."), type("/delrtp zone"));
        assertEquals(List.of("Rtps(s): zoo"), type("/delrtp"));
        // More than one name brings back the usage line.
        assertEquals(List.of("/delrtp [name]"), type("/delrtp a b"));
    }

    @Test
    void randomteleportLandsOnSafeGroundInTheBox() throws InterruptedException {
        type("/randomteleport");
        // The search finishes within 21 ticks, and tick waits for async tasks before each one.
        tick(21);
        Location landed = steve.getLocation();
        assertEquals(List.of("Teleporting..."), steve.getMessages());
        // Safe ground needs a solid block under the feet and two empty blocks for the body.
        assertTrue(landed.getBlock().getRelative(0, -1, 0).getType().isSolid());
        assertTrue(landed.getBlock().isEmpty() && landed.getBlock().getRelative(0, 1, 0).isEmpty());
        assertTrue(Math.abs(landed.getX()) <= 1000 && Math.abs(landed.getZ()) <= 1000);
        // The player lands on the centre of the block, so the fractional part of x is 0.5.
        assertEquals(0.5, landed.getX() - Math.floor(landed.getX()), 1e-9);
    }

    @Test
    void randomteleportFindsTheBiomeNamedOrMatchedWithAStar() throws InterruptedException {
        type("/randomteleport desert");
        tick(21);
        assertEquals(Biome.DESERT, steve.getLocation().getBlock().getBiome());
        assertEquals(List.of("Searching for biome...", "Teleporting..."), steve.getMessages());

        Player alex = server.join("Alex");
        type("/randomteleport alex desert h*");
        tick(21);
        assertEquals(Biome.DESERT_HILLS, alex.getLocation().getBlock().getBiome());

        // "frozen" alone is not found even though FROZEN_RIVER exists, so without a star the name
        // must match in full.
        assertEquals(List.of("Biome not found."), type("/randomteleport frozen"));
    }

    @Test
    void randomteleportRefusesASecondOneUnderWay() throws InterruptedException {
        type("/randomteleport");
        // After one tick the first search is still under way, so the second is refused.
        tick(1);
        assertEquals(List.of("A random teleport is already under way."), type("/randomteleport"));
        tick(20);
        type("/randomteleport");
        tick(1);
        assertEquals(List.of("Teleporting...", "A random teleport is already under way.", "Teleporting..."), steve.getMessages());
    }

    @Test
    void randomteleportCentresOnTheCheckedBlockForNegativeCoordinates() throws InterruptedException {
        // Here only block -1 can be chosen along each axis, so the centre is -1 + 0.5 = -0.5.
        // Rounding toward zero would give the wrong block.
        plugin.config.set("randomTeleport.min.x", -1);
        plugin.config.set("randomTeleport.max.x", 0);
        plugin.config.set("randomTeleport.min.z", -1);
        plugin.config.set("randomTeleport.max.z", 0);
        type("/randomteleport");
        tick(21);
        assertEquals(-0.5, steve.getLocation().getX(), 1e-9);
        assertEquals(-0.5, steve.getLocation().getZ(), 1e-9);
    }

    @Test
    void rtpGoesToACollectedPlaceOfTheBiome() throws InterruptedException {
        // Nothing has been collected yet, so no desert place is known.
        assertEquals(List.of("Biome not found."), type("/rtp desert"));
        collectBiomes();
        Player alex = server.join("Alex");

        // /rtp answers within the command itself, so no ticks are needed.
        assertEquals(List.of("Woosh..."), type("/rtp desert"));
        assertNearBiome("DESERT", steve.getLocation());
        type("/rtp Alex forest");
        assertNearBiome("FOREST", alex.getLocation());
        assertEquals(List.of("Biome not found."), type("/rtp lava"));
        assertEquals(List.of("Missing biome name", "/rtp [player] <biome>"), type("/rtp"));
        assertEquals(List.of("Too many arguements in command.", "/rtp [player] <biome>"), type("/rtp a b"));
    }

    @Test
    void biomeCollectionIsStartedStoppedAndListed() throws InterruptedException {
        // The collection task is already running once the plugin is enabled.
        assertEquals(List.of("Biome collection task is already running."), type("/boomerang rtpstart"));
        assertEquals(List.of("Biome collection task stopped."), type("/boomerang rtpstop"));
        assertEquals(List.of("Biome collection task was not running."), type("/boomerang rtpstop"));
        // While stopped, 100 ticks add no samples, so the list stays empty.
        tick(100);
        assertEquals(List.of("Biomes: "), type("/boomerang rtpinfo"));

        assertEquals(List.of("Biome collection task is running."), type("/boomerang rtpstart"));
        // Five seconds at one sample a second gives the 5 samples summed below.
        tick(20 * 5);
        List<String> info = type("/boomerang rtpinfo");
        int collected = 0;
        // The first line is the header, and each later line ends in ": count".
        for (String line : info.subList(1, info.size()))
            collected += Integer.parseInt(line.substring(line.indexOf(": ") + 2));
        assertEquals(5, collected);
        assertEquals(List.of("Error in command."), type("/boomerang rtpinfo now"));
        assertEquals(List.of("/boomerang <reload|rtpinfo|rtpstart|rtpstop|test>"), type("/boomerang"));
    }

    /**
     * At the east edge of a desert square with ocean beyond, one column in 16 is standable; the
     * share of searches that find none tells whether a spot on the 15th try is kept.
     */
    @Test
    void biomePlaceFoundOnTheLastTryIsKept() {
        // floorDiv(127,128) = 0 and floorDiv(400,128) = 3, so the index is 0 + 5·3 = 15, which is
        // DESERT_HILLS. x = 127 is the last column of that square.
        assertEquals(Biome.DESERT_HILLS, steve.getWorld().getBiome(127, 400));
        // At x = 128 the index becomes 16, which is OCEAN, so the top block is water.
        assertNotEquals(Material.GRASS, steve.getWorld().getBlockAt(128, 63, 400).getType());
        BoomerangBiome edge = new BoomerangBiome("world", Biome.DESERT_HILLS, 127, 400);
        int none = 0;
        // With 40000 tries the spread of the share is about 0.0024. The 0.0125 tolerance is about
        // five of those, and still only half the 0.025 gap between the two cases.
        int tries = 40000;
        for (int i = 0; i < tries; i++)
            if (edge.getLocation() == null)
                none++;
        // (15/16)^15 = 0.380 when all 15 tries count, (15/16)^14 = 0.405 when the 15th is lost.
        assertEquals(0.380, (double) none / tries, 0.0125);
    }
}
