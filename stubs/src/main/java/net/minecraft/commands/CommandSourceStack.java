// Stand-in for Minecraft's CommandSourceStack: the console or an entity running a command.
// Replies go to a player's chat, or to the log for the console, unless output is suppressed.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replies go only to the source itself, with no operator broadcast, unlike Minecraft.
 */
public class CommandSourceStack {
    private static final Logger LOGGER = LoggerFactory.getLogger("Server console");
    @Nullable private final Entity entity;
    private final MinecraftServer server;
    private final boolean silent;

    public CommandSourceStack(@Nullable Entity entity, MinecraftServer server, boolean silent) {
        this.entity = entity;
        this.server = server;
        this.silent = silent;
    }

    /** withSuppressedOutput */
    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(entity, server, true);
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) {
            return p;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here; in Minecraft, true also informs operators.
        reply(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        reply(message);
    }

    private void reply(Component message) {
        if (silent) {
            return;
        }
        if (entity instanceof ServerPlayer p) {
            p.m_213846_(message);
        } else {
            LOGGER.info(message.getString());
        }
    }
}
