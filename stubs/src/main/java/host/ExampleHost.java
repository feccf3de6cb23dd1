// The example host, a stand-in for the game that loads the mod: it boots the loader on the client
// dist (one JVM holding the server and the local client), starts a server with one BlockOffensive
// map and teams "ct" and "t", starts the match and runs ticks on both sides. Tests boot through it.
package host;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.ptcrys.blockoffensive.map.CSGameMap;
import com.ptcrys.fpsmatch.core.FPSMCore;
import com.solsatro.HostageEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class ExampleHost {
    private static boolean booted;
    public final MinecraftServer server = new MinecraftServer();
    public final CSGameMap map;

    public static void main(String[] args) throws Exception {
        ExampleHost host = start(Path.of("run"), args.length > 0 ? args[0] : "example");
        host.run(args.length > 1 ? Integer.parseInt(args[1]) : 100);
        List<? extends HostageEntity> hostages = host.hostages();
        System.out.println("Map " + host.map.getMapName() + ": " + hostages.size() + " hostage(s)");
        for (HostageEntity h : hostages) {
            System.out.printf("  hostage at %.2f %.2f %.2f, map %s%n", h.m_20185_(), h.m_20186_(), h.m_20189_(),
                    h.getMapName());
        }
        host.stop();
    }

    /** Boots the loader once per JVM, then starts a server with the map's match running. */
    public static synchronized ExampleHost start(Path gameDir, String mapName) throws Exception {
        if (!booted) {
            ModLoader.load(Dist.CLIENT, gameDir);
            booted = true;
        }
        return new ExampleHost(mapName);
    }

    private ExampleHost(String mapName) {
        server.start();
        map = new CSGameMap(server.m_129783_(), mapName);
        FPSMCore.init().registerMap(map);
        map.startGame();
    }

    /** A player joins the server and the team ("ct", "t" or null for none); a local one is also
     *  the client's player. */
    public ServerPlayer join(String name, String team, boolean local) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        server.m_6846_().join(player);
        if (team != null) {
            (team.equals("ct") ? map.getCT() : map.getT()).join(player);
        }
        if (local) {
            Minecraft.m_91087_().f_91074_ = new LocalPlayer(new Level(true), profile);
        }
        return player;
    }

    /** Server and client each tick the given number of times. */
    public void run(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.m_5705_();
            Minecraft.m_91087_().m_91398_();
        }
    }

    public List<? extends HostageEntity> hostages() {
        return server.m_129783_().m_143280_(EntityTypeTest.m_156916_(HostageEntity.class), h -> true);
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        Minecraft.m_91087_().f_91074_ = null;
        ServerLifecycleHooks.currentServer = null;
    }
}
