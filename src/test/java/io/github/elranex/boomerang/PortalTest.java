/*
 * Drives portals end to end: portals are built by /setportal followed by corner clicks, or all at
 * once as sky portals, and Steve then walks into them. It checks which box counts as inside, each
 * kind of destination (spawn, warp, another portal's tp point, rtp with or without a biome),
 * unresolved destinations, cancelling, riders on horses, and completion of destinations.
 */
package io.github.elranex.boomerang;

import static org.bukkit.event.block.Action.LEFT_CLICK_BLOCK;
import static org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Horse;
import org.junit.jupiter.api.Test;

class PortalTest extends ServerTest {

    /** Makes a portal by clicks over blocks x..x+2, 64..65, 20..22; its tp point is where Steve stands. */
    private void makePortal(String name, String destination, int x) {
        // /setportal replies with instructions and waits; the portal exists only after both
        // clicks.
        assertEquals(List.of("Select portal area using left- and right-click. Use /cancel to cancel current portal."),
                type("/setportal " + name + " " + destination));
        // Only the messages sent after this point are compared, so earlier replies do not count.
        int before = steve.getMessages().size();
        // click returns true here while a portal is in progress, and false in the cancel test once
        // none is.
        assertTrue(click(LEFT_CLICK_BLOCK, x, 64, 20));
        assertTrue(click(RIGHT_CLICK_BLOCK, x + 2, 65, 22));
        assertEquals(List.of("First corner set.", "Second corner set.", "Portal " + name + " created."),
                steve.getMessages().subList(before, steve.getMessages().size()));
    }

    @Test
    void portalMadeByClicksTakesWhoeverWalksIn() {
        move(3, 64, 4);
        type("/setwarp home");
        move(7, 64, 7);
        makePortal("gate", "warp.home", 20);

        // Block 21 lies inside the box x 20..22, z 20..22, so walking in sends Steve to the warp.
        // The portal replies "Woosh!", unlike the commands' "Woosh...".
        move(21.5, 64, 21.5);
        assertAt("world", 3, 64, 4);
        assertEquals("Woosh!", steve.getMessages().get(steve.getMessages().size() - 1));

        assertEquals(List.of("Portals: gate"), type("/portal"));
        // /portal goes to the portal's tp point, 7, 64, 7, where Steve stood during /setportal,
        // and not to the portal's destination.
        assertEquals(List.of("Woosh..."), type("/portal gate"));
        assertAt("world", 7, 64, 7);
        assertEquals(List.of("Portal does not exist."), type("/portal nope"));

        assertEquals(List.of("gate"), server.tabComplete(steve, "delportal g"));
        assertEquals(List.of("Portal 'nope' not found.", "Portal(s): gate"), type("/delportal nope"));
        assertEquals(List.of("/delportal [name]"), type("/delportal a b"));
        assertEquals(List.of("Portal 'gate has been removed."), type("/delportal gate"));
        // After removal, walking into the old box leaves Steve where he is.
        move(21.5, 64, 21.5);
        assertAt("world", 21.5, 64, 21.5);
    }

    @Test
    void portalBoxIsOnWholeBlocksWhateverTheClickOrder() {
        type("/setportal gate spawn");
        // Right-clicking first still gives the same box. It spans whole blocks, so x runs from 20
        // up to but not including 23, y from 64 to 66 and z from 20 to 23: 22.99 and 65.9 are
        // inside, while 23, 19.99, y 66 and z 23.001 are outside.
        click(RIGHT_CLICK_BLOCK, 22, 65, 22);
        click(LEFT_CLICK_BLOCK, 20, 64, 20);

        move(22.99, 65.9, 20);
        assertAt("world", 0, 64, 0);
        for (double[] outside : new double[][] {{23, 64, 21}, {19.99, 64, 21}, {21, 66, 21}, {21, 64, 23.001}}) {
            move(outside[0], outside[1], outside[2]);
            assertAt("world", outside[0], outside[1], outside[2]);
        }
    }

    @Test
    void portalToAnotherPortalsTpPointAndMissingDestinations() {
        move(7, 64, 7);
        makePortal("a", "spawn", 20);
        // Portal b sends Steve to a's tp point (7, 64, 7), not into a's box.
        makePortal("b", "portal.a", 30);
        makePortal("c", "portal.none", 40);
        makePortal("d", "warp.none", 50);
        makePortal("e", "rtp", 60);

        move(31, 64, 21);
        assertAt("world", 7, 64, 7);
        // Missing portal and warp destinations, and an rtp portal with no collected places, each
        // leave Steve in place with one message.
        for (int x : new int[] {40, 50, 60}) {
            int before = steve.getMessages().size();
            move(x, 64, 21);
            assertAt("world", x, 64, 21);
            assertEquals(List.of("Portal destination does not exist"), steve.getMessages().subList(before, steve.getMessages().size()));
        }
    }

    @Test
    void rtpPortalsGoToCollectedPlacesOfTheirBiome() throws InterruptedException {
        // Places must be collected first, otherwise rtp portals have nowhere to send anyone.
        collectBiomes();
        makePortal("any", "rtp", 20);
        makePortal("hot", "rtp desert", 30);

        // An ocean biome has no standable place, so walk in again until the biome drawn has one.
        move(21, 64, 21);
        // Capped at 20 attempts so the test ends even if every draw fails.
        for (int i = 0; i < 20 && steve.getLocation().getX() == 21; i++)
            move(21, 64, 21);
        // Moving more than 3 blocks away proves a teleport happened; after one tick Steve is at y
        // 64 with a solid block under him.
        assertTrue(steve.getLocation().distance(new Location(steve.getWorld(), 21, 64, 21)) > 3);
        tick(1);
        assertEquals(64, steve.getLocation().getY(), 1e-9);
        assertTrue(steve.getLocation().getBlock().getRelative(0, -1, 0).getType().isSolid());

        move(31, 64, 21);
        // The portal that names a biome lands Steve near a desert.
        assertNearBiome("DESERT", steve.getLocation());
    }

    @Test
    void skyPortalIsMadeAtOnceAboveThePlayer() {
        move(10, 64, 10);
        // Height 5 and radius 2 around 10, 64, 10: the point 13, 68, 10 stays outside, while 12.5,
        // 68.2, 8 is sent to spawn.
        assertEquals(List.of("Sky portal created."), type("/setportal sky spawn 5 2"));

        move(13, 68, 10);
        assertAt("world", 13, 68, 10);
        move(12.5, 68.2, 8);
        assertAt("world", 0, 64, 0);
        // A non-numeric height gives a parse error followed by all the usage lines.
        assertEquals(List.of("Cannot parse arguments.", "/setportal <name> <spawn|warp.name|portal.name|rtp.name>",
                "/setportal <name> rtp [biome]", "/setportal <name> <destination> <height> <radius>"), type("/setportal sky spawn x 2"));
    }

    @Test
    void cancelDropsThePortalUnderConstruction() {
        type("/setportal a spawn");
        // Only one portal can be in progress, so the second /setportal is refused.
        assertEquals(List.of("You are already creating a portal. Use /cancel to cancel current portal."), type("/setportal b spawn"));
        assertEquals(List.of("Portal canceled."), type("/cancel"));
        assertFalse(click(LEFT_CLICK_BLOCK, 20, 64, 20));
        assertEquals(List.of("Nothing to cancel."), type("/cancel"));
        // Missing a destination gives this as the first reply line.
        assertEquals("Missing argument.", type("/setportal a").get(0));
        // Since no portal was ever saved, the list is empty.
        assertEquals(List.of("Portals:"), type("/portal list"));
    }

    @Test
    void riderOfAHorseGoesThroughWithIt() {
        makePortal("gate", "spawn", 20);
        move(21, 64, 18);
        // The horse is made where Steve stands and he mounts it before walking in; both arrive at
        // spawn and he is still riding.
        Horse horse = new Horse(steve.getLocation());
        horse.setPassenger(steve);

        move(21, 64, 21);
        assertAt("world", 0, 64, 0);
        assertSame(horse, steve.getVehicle());
        assertEquals(0, horse.getLocation().getX(), 1e-9);
    }

    @Test
    void setportalCompletesTheDestinations() {
        type("/setwarp home");
        type("/setrtp zone 0 0 10");
        makePortal("gate", "spawn", 20);

        // Completions come in the order spawn, warps, rtps, portals. The prefix "w" still keeps
        // spawn, so matching is by containment, not by prefix.
        assertEquals(List.of("spawn", "warp.home", "rtp.zone", "portal.gate"), server.tabComplete(steve, "setportal new "));
        assertEquals(List.of("spawn", "warp.home"), server.tabComplete(steve, "setportal new w"));
    }
}
