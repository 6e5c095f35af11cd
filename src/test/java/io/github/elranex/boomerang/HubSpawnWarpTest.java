/*
 * Checks the hub, spawn and warp commands as steve, asserting both the replies and where he ends
 * up. It covers the world a hub is tied to, how a spawn point is placed, case-insensitive world
 * and warp names, permission-filtered warps, error and usage replies, and refusal of console
 * senders.
 */
package io.github.elranex.boomerang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HubSpawnWarpTest extends ServerTest {

    @Test
    void hubIsTheSpawnOfTheWorldItWasSetIn() {
        assertEquals(List.of("Hub not found."), type("/hub"));
        // The hub is set while standing in the nether. /hub later returns there, to the nether
        // spawn at 0, 64, 0, even though Steve has moved back to the main world.
        type("/spawn world_nether");
        assertEquals(List.of("Hub set."), type("/sethub"));
        type("/spawn world");
        move(40, 64, 40);

        assertEquals(List.of("Woosh..."), type("/hub"));
        assertAt("world_nether", 0, 64, 0);
        assertEquals(List.of("Hub deleted."), type("/delhub"));
        assertEquals(List.of("Hub not found."), type("/hub"));
        // Deleting a second time reports the hub as missing.
        assertEquals(List.of("Hub not found."), type("/delhub"));
    }

    @Test
    void spawnIsSetOneBlockAboveThePlayersBlock() throws InterruptedException {
        // Steve moves to x 5.7 and z -7.2; the spawn lands on block x 5 and z -8, since the floor
        // of -7.2 is -8, one block higher at y 65. After one tick he stands at 64.
        move(5.7, 64, -7.2);
        assertEquals(List.of("Spawn set."), type("/setspawn"));
        move(100, 64, 100);

        assertEquals(List.of("Woosh..."), type("/spawn"));
        assertAt("world", 5, 65, -8);
        tick(1);
        assertAt("world", 5, 64, -8);
    }

    @Test
    void spawnOfAnotherWorldAndAnUnknownOne() {
        // World names are matched regardless of case.
        assertEquals(List.of("Woosh..."), type("/spawn WORLD_NETHER"));
        assertAt("world_nether", 0, 64, 0);
        // An unknown world leaves Steve where the previous teleport put him.
        assertEquals(List.of("World 'nowhere' does not exist."), type("/spawn nowhere"));
        assertAt("world_nether", 0, 64, 0);
    }

    @Test
    void warpIsSetUsedListedAndDeleted() {
        move(3, 64, 4);
        // The name is given as Home but later found as home and removed as HOME, so warp names
        // behave case-insensitively and are listed in lower case.
        assertEquals(List.of("Warp set"), type("/setwarp Home"));
        move(50, 64, 50);

        assertEquals(List.of("Woosh..."), type("/warp home"));
        assertAt("world", 3, 64, 4);
        assertEquals(List.of("Warps: home"), type("/warp list"));
        assertEquals(List.of("home"), server.tabComplete(steve, "delwarp h"));

        // This reply text is asserted character for character.
        assertEquals(List.of("Warp 'home has been removed."), type("/delwarp HOME"));
        assertEquals(List.of("Warp does not exist."), type("/warp home"));
        // With no argument, /delwarp lists the remaining warps, and here none are left.
        assertEquals(List.of("Warps(s): "), type("/delwarp"));
    }

    @Test
    void warpNeedsItsPermission() {
        type("/setwarp home");
        type("/setwarp mine");
        move(50, 64, 50);
        // Steve is de-opped so permission checks apply, and he holds only the node for the warp
        // mine.
        steve.setOp(false);
        steve.addPermission("boomerang.warps.mine");

        // /warp lists only the warps Steve may use, and the refused warp leaves him in place.
        assertEquals(List.of("Warps: mine"), type("/warp"));
        assertEquals(List.of("Cannot warp."), type("/warp home"));
        assertAt("world", 50, 64, 50);
        assertEquals(List.of("Woosh..."), type("/warp mine"));
    }

    @Test
    void warpErrorsAndUsage() {
        type("/setwarp home");
        assertEquals(List.of("Warp already exists."), type("/setwarp home"));
        assertEquals(List.of("/setwarp <name>"), type("/setwarp"));
        assertEquals(List.of("Erroneous argument.", "/warp [list|name]"), type("/warp a b"));
        assertEquals(List.of("Warp 'nope' not found.", "Warps(s): home"), type("/delwarp nope"));
        assertEquals(List.of("/delwarp [name]"), type("/delwarp a b"));
    }

    @Test
    void consoleSendersAreRefused() {
        String refused = "Boomerang commands must be sent from in-game player.";
        // Each of these commands gives the same refusal when sent from the console.
        for (String command : new String[] {"sethub", "hub", "setwarp home", "warp", "setportal a spawn", "cancel"})
            assertEquals(List.of(refused), console(command), command);
        // setrtp and delportal each give their own console error instead.
        assertEquals(List.of("ERROR: rtp cannot be called from console."), console("setrtp a 0 0 10"));
        assertEquals(List.of("ERROR: delportal cannot be called from console."), console("delportal a"));
    }
}
