// Stand-in for Minecraft's server: one overworld, its players, commands and ticks.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList players = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;

    /** Starts the server: it becomes the current one and commands are registered. */
    public void start() {
        ServerLifecycleHooks.currentServer = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    /** tickServer: posts ServerTickEvent START, ticks the level, posts END. */
    public void m_5705_() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return players;
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }

    /** createCommandSourceStack: the console. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(null, this, false);
    }
}
