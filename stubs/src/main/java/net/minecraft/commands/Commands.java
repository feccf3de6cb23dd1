// Stand-in for Minecraft's Commands: the server's dispatcher; a command that fails or is unknown
// is logged and reported to its source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns the dispatcher and runs slash commands against it.
 */
public class Commands {
    private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** getDispatcher */
    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    /** performPrefixedCommand */
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            LOGGER.warn("Command '{}' failed: {}", line, e.getMessage());
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
