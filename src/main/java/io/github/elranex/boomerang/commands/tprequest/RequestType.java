package io.github.elranex.boomerang.commands.tprequest;

/**
 * <b>boomerang</b> <i>Command - Utility Class</i><br>
 *
 * <p>
 * Teleport Request Types
 * </p>
 */
public enum RequestType {
    /**
     * Teleport request - player trying to teleport to another player
     */
    TPR,
    /**
     * Teleport here - player trying to teleport another player to themself
     */
    TPH
}
