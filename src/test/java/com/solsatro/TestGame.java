package com.solsatro;

import com.solsatro.net.UsePacket;

import host.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;

/** Boots the mod once through the example host; each test runs its own server and map. */
public final class TestGame {
    public static final Path DIR = Path.of("target", "test-run");
    /** One hostage at (0.5, 64, 0.5) and a rescue zone at x and z 20..30. */
    public static final String ONE = "{\"spawns\":[{\"x\":0.5,\"y\":64,\"z\":0.5}],"
            + "\"rescueZones\":[{\"x1\":30,\"y1\":60,\"z1\":30,\"x2\":20,\"y2\":70,\"z2\":20}]}";

    private TestGame() {}

    /** Writes the map's data file (when given) and starts a server with the map's match running. */
    public static ExampleHost start(String map, String json) throws Exception {
        if (json != null) {
            Path file = DIR.resolve("config/solsatro/" + map + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, json);
        }
        return ExampleHost.start(DIR, map);
    }

    /** Stops the server; config values set by a test come back from the file. */
    public static void stop(ExampleHost host) {
        host.stop();
        ModLoader.loadConfigs();
    }

    /** A player standing at (x, 64, z) who looks at the entity's middle. */
    public static ServerPlayer player(ExampleHost host, String name, String team, double x, double z, Entity at) {
        return place(host.join(name, team, false), x, z, at);
    }

    /** Puts the player at (x, 64, z), looking at the entity's middle. */
    public static ServerPlayer place(ServerPlayer p, double x, double z, Entity at) {
        p.m_6034_(x, 64, z);
        double dx = at.m_20185_() - x, dz = at.m_20189_() - z;
        double dy = (at.m_20191_().f_82289_ + at.m_20191_().f_82292_) / 2 - p.m_146892_().f_82480_;
        p.m_146922_((float) -Math.toDegrees(Math.atan2(dx, dz)));
        p.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
        return p;
    }

    /** The use key pressed or released, through the server's packet handler. */
    public static void hold(ServerPlayer p, boolean down) {
        NetworkEvent.Context ctx = new NetworkEvent.Context(p);
        UsePacket.handle(new UsePacket(down), () -> ctx);
    }

    public static String text(List<Component> messages) {
        return messages.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
