package com.solsatro;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Hostage data of one map, read with Gson from config/solsatro/&lt;map&gt;.json: spawn points,
 * rescue zones and the limit per round (0 = none). A map without a file has neither.
 */
public final class HostageMapData {

    private static final Gson GSON = new Gson();
    private static final Map<String, HostageMapData> CACHE = new HashMap<>();

    public int maxPerRound;
    public List<Spawn> spawns = new ArrayList<>();
    public List<Zone> rescueZones = new ArrayList<>();

    public static final class Spawn {
        public double x;
        public double y;
        public double z;
        public float yaw;
        public double chance = 1.0;
    }

    /** A box given by two opposite corners in any order; its faces count as inside. */
    public static final class Zone {
        public double x1;
        public double y1;
        public double z1;
        public double x2;
        public double y2;
        public double z2;

        public boolean contains(Vec3 p) {
            return between(p.f_82479_, x1, x2) && between(p.f_82480_, y1, y2) && between(p.f_82481_, z1, z2);
        }

        private static boolean between(double v, double a, double b) {
            return v >= Math.min(a, b) && v <= Math.max(a, b);
        }
    }

    /** The map's data, read once and kept until {@link #reloadAll()}. */
    public static HostageMapData get(String mapName) {
        return CACHE.computeIfAbsent(mapName, HostageMapData::read);
    }

    /** Forgets what was read, so the next get reads the files again. */
    public static void reloadAll() {
        CACHE.clear();
    }

    private static HostageMapData read(String mapName) {
        Path file = FMLPaths.CONFIGDIR.get().resolve("solsatro").resolve(mapName + ".json");
        if (!Files.exists(file)) {
            return new HostageMapData();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            HostageMapData data = GSON.fromJson(reader, HostageMapData.class);
            return data != null ? data : new HostageMapData();
        } catch (IOException | JsonParseException e) {
            SolsaTro.LOGGER.warn("Не удалось прочитать данные карты {}: {}", file, e.getMessage());
            return new HostageMapData();
        }
    }
}
