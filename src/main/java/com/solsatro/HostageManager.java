/*
 * Runs server-side hostage gameplay on FPSMatch maps. At the end of each server tick it drives
 * hold-to-pick-up and hold-to-drop, checks carriers against rescue zones, and spawns or removes
 * hostages as matches start, rounds restart and maps stop. Static maps hold per-player hold state,
 * carrier links, per-map round tracking, per-map rescue counts and recent shot keys, and all of
 * them are cleared when the server stops. Progress reaches each client as a StatePacket carrying a
 * mode, a fraction and the total ticks, while onHostageShot deducts shop money at most once per
 * bullet or once per tick.
 */
package com.solsatro;

import com.solsatro.net.ModNetwork;
import com.solsatro.net.StatePacket;
import com.ptcrys.fpsmatch.common.capability.team.ShopCapability;
import com.ptcrys.fpsmatch.common.event.FPSMapEvent;
import com.ptcrys.fpsmatch.core.FPSMCore;
import com.ptcrys.fpsmatch.core.map.BaseMap;
import com.ptcrys.fpsmatch.core.map.BaseRoundMap;
import com.ptcrys.fpsmatch.core.match.RoundLifecycle;
import com.ptcrys.fpsmatch.core.match.RoundPhase;
import com.ptcrys.fpsmatch.core.shop.FPSMShop;
import com.ptcrys.fpsmatch.core.shop.ShopData;
import com.ptcrys.fpsmatch.core.team.ServerTeam;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Жизненный цикл заложников по раундам, взятие, спасение и штраф за выстрелы.
 */
@Mod.EventBusSubscriber(modid = "solsatro")
public final class HostageManager {

    /** UUID несущего -> заложник. */
    public static final Map<UUID, HostageEntity> CARRIERS = new HashMap<>();

    /**
     * Per-player state of a held pickup key. It is created fresh when the key goes down and
     * removed on release, so counters never carry over between presses.
     */
    private static final class UseState {
        /**
         * Set to true on creation; an entry whose flag is false is discarded by tickUse on its
         * next pass.
         */
        boolean holding;
        /**
         * Once a pickup or drop completes, the entry is frozen until the key is released, so one
         * long press cannot pick up and then immediately drop.
         */
        boolean needsRelease;
        /**
         * Limits the non-CT warning to once per press; it is reset whenever the aim leaves every
         * hostage.
         */
        boolean warned;
        /**
         * Ticks held toward the current operation, compared against PICKUP_TICKS or DROP_TICKS.
         */
        int ticks;
        /**
         * Hostage being aimed at; aiming at a different hostage restarts the count from zero.
         */
        UUID target;
    }

    /**
     * Keyed by player UUID; only players whose key is currently down have an entry.
     */
    private static final Map<UUID, UseState> USE = new HashMap<>();

    /**
     * started records whether the map was running on the previous tick and prevPhase the phase
     * seen then; together they detect a match start and a round restart.
     */
    private static final class MapTrack { boolean started; RoundPhase prevPhase; }
    /**
     * Keyed by map name; tickRounds creates entries lazily.
     */
    private static final Map<String, MapTrack> TRACK = new HashMap<>();

    /**
     * Hostages rescued on each map in the current round; respawn resets it.
     */
    private static final Map<String, Integer> RESCUED = new HashMap<>();

    /**
     * Only successful registry lookups are cached, so an id that is missing is looked up again on
     * every call.
     */
    private static final Map<String, SoundEvent> SOUND_CACHE = new HashMap<>();
    /**
     * Each missing sound id is logged once, so a bad config entry does not flood the log every
     * tick.
     */
    private static final Set<String> WARNED_SOUNDS = new HashSet<>();

    private HostageManager() {}

    @Nullable private static SoundEvent soundOf(@Nullable String id) {
        if (id == null) return null;
        // Ids are trimmed first, so " a:b " and "a:b" share one cache entry; a null or blank id
        // gives no sound and no warning.
        String key = id.trim();
        if (key.isEmpty()) return null;
        SoundEvent cached = SOUND_CACHE.get(key);
        if (cached != null) return cached;
        // A string that does not parse yields null here and is then handled like an unregistered
        // sound, including the one-time warning.
        ResourceLocation rl = ResourceLocation.m_135820_(key);
        SoundEvent s = rl == null ? null : ForgeRegistries.SOUND_EVENTS.getValue(rl);
        if (s != null) {
            SOUND_CACHE.put(key, s);
        } else if (WARNED_SOUNDS.add(key)) {
            SolsaTro.LOGGER.warn("Звук '{}' из конфига solsatro не найден", key);
        }
        return s;
    }

    /** false — звук не найден в реестре. */
    public static boolean soundExists(@Nullable String id) { return soundOf(id) != null; }

    private static SoundSource categoryOf(@Nullable String name) {
        if (name != null) {
            String trimmed = name.trim();
            // Matches either the category's own name string or the enum constant name, ignoring
            // case, so "players" and "PLAYERS" both work; anything else falls back to MASTER.
            for (SoundSource c : SoundSource.values()) {
                if (c.m_12676_().equalsIgnoreCase(trimmed) || c.name().equalsIgnoreCase(trimmed)) return c;
            }
        }
        return SoundSource.MASTER;
    }

    /** Проигрывает звук у сущности с учётом общей громкости и категории из конфига. */
    public static void playAt(Level level, Entity at, @Nullable String id, float volume, float pitch) {
        SoundEvent s = soundOf(id);
        // The per-call volume is scaled by the global config volume, so 0.5 × 0.8 gives 0.4; a
        // result of zero or less, or an unknown sound, plays nothing.
        float v = volume * HostageConfig.SOUND_VOLUME.get().floatValue();
        if (s == null || v <= 0f) return;
        // Played half a block above the entity's position with no excluded player, so everyone
        // nearby hears it.
        level.m_6263_(null, at.m_20185_(), at.m_20186_() + 0.5D, at.m_20189_(),
                s, categoryOf(HostageConfig.SOUND_CATEGORY.get()), v, pitch);
    }

    // ---- удержание кнопки взятия -------------------------------------------

    /** Режимы состояния: 0 нет / 1 прогресс взятия / 2 прогресс броска. */
    public static void setHolding(ServerPlayer player, boolean down) {
        // Pressing replaces any earlier state with a fresh one, so progress always starts from
        // zero.
        if (down) {
            UseState st = new UseState(); st.holding = true;
            USE.put(player.m_20148_(), st);
        } else {
            // On release the state is dropped and the client gets mode 0 with its real carrying
            // flag, which hides the progress bar.
            USE.remove(player.m_20148_());
            sendState(player, 0, 0f, CARRIERS.containsKey(player.m_20148_()), 0);
        }
    }

    /**
     * Overload that sends zero total ticks, used when no timed bar is shown.
     */
    public static void sendState(ServerPlayer player, int mode, float progress, boolean carrying) {
        sendState(player, mode, progress, carrying, 0);
    }

    /** totalTicks: полная длительность операции — для клиентского таймера шкалы. */
    public static void sendState(ServerPlayer player, int mode, float progress, boolean carrying, int totalTicks) {
        // Addressed to this one player only.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new StatePacket((byte) mode, progress, carrying, totalTicks));
    }

    // ---- главный тик ------------------------------------------------------

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event fires in two phases; the work runs once, in END.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        // Any exception is logged and swallowed, so one failing tick does not stop later ticks.
        try {
            // Every 200 ticks, shot keys are pruned against the overworld's game time.
            if (server.m_129921_() % 200 == 0) pruneShots(server.m_129783_().m_46467_());
            tickUse(server);
            // Rescue zones are checked every fourth tick, which delays a rescue by at most three
            // ticks.
            if (server.m_129921_() % 4 == 0) tickRescue();
            // Round tracking runs every tick so that no phase change is missed between checks.
            tickRounds();
        } catch (Throwable t) {
            SolsaTro.LOGGER.error("Ошибка в HostageManager", t);
        }
    }

    /**
     * Empties every shared map and reloads map data, so no entries survive into a later server
     * start.
     */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        CARRIERS.clear();
        COUNTED_SHOTS.clear();
        RESCUED.clear();
        USE.clear();
        TRACK.clear();
        HostageMapData.reloadAll();
    }

    /**
     * A dying player loses any hold in progress and drops a carried hostage.
     */
    @SubscribeEvent
    public static void onCarrierDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            USE.remove(sp.m_20148_());
            HostageEntity h = CARRIERS.get(sp.m_20148_());
            if (h != null) h.drop();
        }
    }

    /** Выход несущего: заложник бросается. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Same cleanup as on death: the hold is removed and a carried hostage is dropped.
        if (event.getEntity() instanceof ServerPlayer sp) {
            USE.remove(sp.m_20148_());
            HostageEntity h = CARRIERS.get(sp.m_20148_());
            if (h != null) h.drop();
        }
    }

    // ---- взятие по удержанию кнопки ------------------------------------------

    private static void tickUse(MinecraftServer server) {
        // An explicit iterator allows entries to be removed during the loop.
        Iterator<Map.Entry<UUID, UseState>> it = USE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, UseState> e = it.next();
            ServerPlayer p = server.m_6846_().m_11259_(e.getKey());
            UseState st = e.getValue();
            // Entries for offline players or for states that are not holding are removed.
            if (p == null || !st.holding) { it.remove(); continue; }
            if (st.needsRelease) continue; // ждём отпускания кнопки

            // While carrying, the hold counts toward dropping instead of toward a new pickup.
            HostageEntity carried = CARRIERS.get(p.m_20148_());
            if (carried != null) {
                // несу: удержание бросает заложника, со шкалой прогресса
                st.ticks++;
                int need = HostageConfig.DROP_TICKS.get();
                // Mode 2 progress is ticks divided by need, capped at 1; with DROP_TICKS 20, tick
                // 5 sends 0.25.
                sendState(p, 2, Math.min(1f, st.ticks / (float) need), true, need);
                if (st.ticks >= need) {
                    carried.drop();
                    st.needsRelease = true;
                    st.ticks = 0;
                    sendState(p, 0, 0f, false); // бросил — баннер мгновенно
                }
                continue;
            }

            // The target search runs only when the player carries nothing.
            HostageEntity target = findTarget(p);
            if (target == null) {
                // Looking away resets progress and clears the bar once; later ticks without a
                // target send nothing, because ticks stays at 0.
                if (st.ticks > 0) { st.ticks = 0; sendState(p, 0, 0f, false); }
                st.warned = false;
                continue;
            }
            // Non-CT players get one action-bar warning per press and never accumulate ticks.
            if (!canPickUp(p)) {
                if (!st.warned) {
                    st.warned = true;
                    p.m_5661_(Component.m_237113_("§cЗаложников могут брать только контртеррористы."), true);
                }
                continue;
            }
            // Changing aim from one hostage to another restarts the count.
            if (st.target == null || !st.target.equals(target.m_20148_())) {
                st.target = target.m_20148_();
                st.ticks = 0;
            }
            st.ticks++;
            int need = HostageConfig.PICKUP_TICKS.get();
            // Mode 1 with the full duration lets the client run its own bar timer.
            sendState(p, 1, Math.min(1f, st.ticks / (float) need), false, need);

            // Звуки: старт в первый тик, стук с интервалом, звон на взятии.
            if (st.ticks == 1) {
                // The start sound plays on the first tick of each attempt, at a random pitch
                // between 0.6 and 0.7.
                playAt(p.m_9236_(), target, HostageConfig.SND_PICKUP_START.get(), 0.5f,
                        0.6f + p.m_217043_().m_188501_() * 0.1f);
            }
            int interval = HostageConfig.SND_PICKUP_LOOP_INTERVAL.get();
            // The loop sound plays before completion only; with interval 10 and need 40 it sounds
            // at ticks 10, 20 and 30, and at 40 the done sound plays instead.
            if (st.ticks < need && st.ticks % interval == 0) {
                playAt(p.m_9236_(), target, HostageConfig.SND_PICKUP_LOOP.get(), 0.6f,
                        0.9f + p.m_217043_().m_188501_() * 0.2f);
            }

            // Completion plays the done sound, attaches the hostage, alerts enemies and freezes
            // the state until the key is released.
            if (st.ticks >= need) {
                playAt(p.m_9236_(), target, HostageConfig.SND_PICKUP_DONE.get(), 0.8f, 1.0f);
                target.pickUp(p);
                notifyEnemies(p);
                st.needsRelease = true; // до отпускания кнопки новое действие не начинается
                st.ticks = 0;
                // Carrying is reported as true at once, so the client switches to its carry
                // display without waiting.
                sendState(p, 0, 0f, true); // взял — сразу шлём состояние несения
                p.m_5661_(Component.m_237113_("§aВы взяли заложника. Несите его в зону спасения!"), true);
            }
        }
    }

    /** Оповещает живых игроков вражеских команд той же карты о взятии заложника. */
    private static void notifyEnemies(ServerPlayer picker) {
        // When disabled in config, no one is alerted.
        if (!HostageConfig.NOTIFY_ENEMIES.get()) return;
        Optional<?> om = mapOf(picker);
        if (om.isEmpty() || !(om.get() instanceof BaseMap map)) return;
        // The picker's team, or null if the picker has none; every non-spectator player on any
        // other team counts as an enemy.
        Object pickerTeam = map.getMapTeams().getTeamByPlayer(picker).orElse(null);
        SoundEvent sound = null;
        // A blank id means no sound, and an unknown id leaves sound null, so only the text is
        // sent; this lookup does not use soundOf's cache or warning.
        String id = HostageConfig.ALERT_SOUND.get().trim();
        if (!id.isEmpty()) {
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            if (rl != null) sound = ForgeRegistries.SOUND_EVENTS.getValue(rl);
        }
        float volume = HostageConfig.ALERT_VOLUME.get().floatValue();
        float pitch = HostageConfig.ALERT_PITCH.get().floatValue();

        MinecraftServer server = picker.m_20194_();
        if (server == null) return;
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            // Skips the picker, dead players and spectators.
            if (sp == picker || !sp.m_6084_() || sp.m_5833_()) continue;
            Optional<?> spMap = mapOf(sp);
            // Reference comparison: only players on this same map object are alerted.
            if (spMap.isEmpty() || spMap.get() != map) continue;
            Optional<?> ot = map.getMapTeams().getTeamByPlayer(sp);
            // Players with no team, on a spectator team or on the picker's team are skipped.
            if (ot.isEmpty() || !(ot.get() instanceof ServerTeam team) || team.isSpectator() || team.equals(pickerTeam)) continue;
            sp.m_5661_(Component.m_237113_("§c[!] Контр-террористы взяли заложника!"), true);
            // Sent to this player alone in the PLAYERS category, and not scaled by SOUND_VOLUME.
            if (sound != null && volume > 0f) sp.m_6330_(sound, SoundSource.PLAYERS, volume, pitch);
        }
    }

    /** Незанятый заложник под прицелом в пределах досягаемости. */
    @Nullable
    private static HostageEntity findTarget(ServerPlayer p) {
        double reach = HostageConfig.REACH.get();
        Vec3 eye = p.m_146892_();
        Vec3 look = p.m_20252_(1.0f);
        // The ray runs from the eyes along the look direction for reach blocks; the search box is
        // the player's box stretched along that ray and grown by one block on each side.
        Vec3 end = eye.m_82549_(look.m_82490_(reach));
        AABB box = p.m_20191_().m_82369_(look.m_82490_(reach)).m_82400_(1.0);
        // Only living hostages that nobody carries qualify; the last argument is the squared
        // reach, the maximum squared distance for a hit.
        EntityHitResult hit = ProjectileUtil.m_37287_(p, eye, end, box,
                e -> e instanceof HostageEntity h && h.m_6084_() && !h.isCarried(),
                reach * reach);
        if (hit == null) return null;
        // непроходимый блок между глазами и заложником — не берём
        BlockHitResult block = p.m_9236_().m_45547_(new ClipContext(eye, hit.m_82450_(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        if (block.m_6662_() != HitResult.Type.MISS) return null;
        return hit.m_82443_() instanceof HostageEntity h ? h : null;
    }

    // ---- доступ к FPSMatch --------------------------------------------------

    private static Optional<?> mapOf(ServerPlayer p) {
        // Before the FPSMatch core is initialized, every player counts as being on no map.
        if (!FPSMCore.initialized()) return Optional.empty();
        return FPSMCore.getInstance().getMapByPlayer(p);
    }

    /** Игрок участвует в игре FPSMatch. */
    public static boolean isInGame(ServerPlayer p) {
        return FPSMCore.initialized() && FPSMCore.getInstance().isInGame(p);
    }

    /** Может ли игрок нести заложника: режим разработчика или игрок в игре. */
    public static boolean canCarry(ServerPlayer p) {
        // With DEV_MODE on, anyone can carry, even outside a match.
        return HostageConfig.DEV_MODE.get() || isInGame(p);
    }

    public static boolean canPickUp(ServerPlayer p) {
        // Dead or spectating players can never pick up, even in DEV_MODE; otherwise DEV_MODE
        // allows everyone and normal play allows only CT.
        if (!p.m_6084_() || p.m_5833_()) return false;
        if (HostageConfig.DEV_MODE.get()) return true;
        return isCounterTerrorist(p);
    }

    public static boolean isCounterTerrorist(ServerPlayer p) {
        Optional<?> om = mapOf(p);
        if (om.isEmpty() || !(om.get() instanceof BaseMap map)) return false;
        Optional<?> ot = map.getMapTeams().getTeamByPlayer(p);
        if (ot.isEmpty() || !(ot.get() instanceof ServerTeam team)) return false;
        // Both the fixed name and the display name are tried against the configured CT names.
        return matchesTeam(team.getFixedName()) || matchesTeam(team.getName());
    }

    /** /hostage team: имя команды игрока и считается ли она КТ (для ctTeamNames). */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Registers /hostage team, which shows the caller's team names and whether they count as
        // CT, so the config list can be tuned.
        event.getDispatcher().register(Commands.m_82127_("hostage").then(Commands.m_82127_("team").executes(ctx -> {
            ServerPlayer p = ctx.getSource().m_81375_();
            Optional<?> om = mapOf(p);
            Optional<?> ot = om.isPresent() && om.get() instanceof BaseMap map
                    ? map.getMapTeams().getTeamByPlayer(p) : Optional.empty();
            if (ot.isEmpty() || !(ot.get() instanceof ServerTeam team)) {
                ctx.getSource().m_81352_(Component.m_237113_("§cВы не состоите в команде карты FPSMatch."));
                // Returns 0, a failed command, when the player is not on a team of an FPSMatch
                // map.
                return 0;
            }
            boolean ct = isCounterTerrorist(p);
            ctx.getSource().m_288197_(() -> Component.m_237113_("§7Команда: §f" + team.getFixedName()
                    + " §7(название: §f" + team.getName() + "§7) — "
                    + (ct ? "§aсчитается КТ" : "§cне считается КТ")), false);
            // Returns 1 for success; the feedback is not broadcast to operators.
            return 1;
        })));
    }

    /**
     * Case-insensitive match: equal names, or a name ending in one of _ : / . - followed by the
     * configured name. With "ct" configured, "CT", "fpsm:ct" and "map_CT" match, but "act" and
     * "ct_blue" do not.
     */
    private static boolean matchesTeam(@Nullable String name) {
        if (name == null) return false;
        String n = name.toLowerCase();
        for (String c : HostageConfig.CT_TEAMS.get()) {
            String cc = c.toLowerCase();
            if (n.equals(cc) || n.endsWith("_" + cc) || n.endsWith(":" + cc)
                    || n.endsWith("/" + cc) || n.endsWith("." + cc) || n.endsWith("-" + cc)) return true;
        }
        return false;
    }

    // ---- штраф за выстрел по заложнику --------------------------------------

    /** Защита от повторного списания: ключ — пара «пуля + заложник» либо «стрелок + заложник»,
     *  значение — игровой тик последнего списания. */
    private static final Map<ShotPair, Long> COUNTED_SHOTS = new HashMap<>();
    /**
     * As a record it has value equality, so equal UUID pairs map to the same key.
     */
    private record ShotPair(UUID first, UUID second) {}

    private static boolean isFreshShot(HostageEntity hostage, ServerPlayer shooter,
                                       Entity direct, boolean perBullet) {
        long now = hostage.m_9236_().m_46467_();
        // The key uses the bullet entity when it differs from the shooter, otherwise the shooter;
        // put returns the tick of the previous charge for that key.
        ShotPair key = perBullet
                ? new ShotPair(direct.m_20148_(), hostage.m_20148_())
                : new ShotPair(shooter.m_20148_(), hostage.m_20148_());
        Long prev = COUNTED_SHOTS.put(key, now);
        if (prev == null) return true;
        // A new key always charges. A repeated bullet key never charges again. A shooter key
        // charges again only on a different tick: hits at ticks 100 and 100 charge once, hits at
        // 100 and 101 charge twice.
        return !perBullet && prev != now; // одна пуля списывает один раз; без пули — не чаще раза за тик
    }

    /**
     * Drops keys whose last charge lies more than 200 ticks before now.
     */
    private static void pruneShots(long now) { COUNTED_SHOTS.values().removeIf(t -> now - t > 200); }

    public static void onHostageShot(HostageEntity hostage, ServerPlayer shooter,
                                     DamageSource source, float amount) {
        // The direct entity can be null, which onHostageShot treats as a hit that is neither a
        // projectile nor a bullet.
        Entity direct = source.m_7640_();
        // In debug mode the tick, amount, damage type and direct entity are logged and echoed to
        // the shooter's chat.
        if (HostageConfig.DEBUG_SHOTS.get()) {
            String info = "[hostage-debug] tick=" + hostage.m_9236_().m_46467_()
                    + " amount=" + amount
                    + " src=" + source.m_269415_().f_268677_()
                    + " direct=" + (direct == null ? "null" : direct.m_6095_().m_204041_().m_205785_().m_135782_() + "/" + direct.m_20148_());
            SolsaTro.LOGGER.info(info);
            shooter.m_213846_(Component.m_237113_("§7" + info));
        }
        // Outside a match, and without DEV_MODE, hurting a hostage costs nothing.
        if (!HostageConfig.DEV_MODE.get() && !isInGame(shooter)) return; // не в игре — без штрафа
        // снаряд: прямой источник — не сам стрелок и либо Projectile, либо тип урона с «bullet» в имени
        boolean projectile = direct != null && direct != shooter
                && (direct instanceof Projectile
                || source.m_269415_().f_268677_().toLowerCase().contains("bullet"));
        // Non-projectile hits are charged only when PENALIZE_MELEE is on.
        if (!projectile && !HostageConfig.PENALIZE_MELEE.get()) return;
        // списание — один раз за выстрел
        boolean perBullet = direct != null && direct != shooter;
        if (!isFreshShot(hostage, shooter, direct, perBullet)) return;
        int penalty = HostageConfig.SHOT_PENALTY.get();
        // A zero or negative penalty charges nothing, but the shot has already been recorded by
        // isFreshShot.
        if (penalty <= 0) return;
        // The amount actually taken can be smaller than the penalty, and the messages show that
        // actual amount.
        int taken = takeMoney(shooter, penalty);
        shooter.m_5661_(Component.m_237113_("§cВы ранили заложника: -" + taken + "$"), true);
        Optional<?> om = mapOf(shooter);
        if (om.isPresent() && om.get() instanceof BaseMap map) {
            Optional<?> ot = map.getMapTeams().getTeamByPlayer(shooter);
            if (ot.isPresent() && ot.get() instanceof ServerTeam team) {
                // The shooter's own team is told who hurt the hostage and how much was taken.
                team.sendMessage(Component.m_237113_("§e" + shooter.m_7755_().getString()
                        + " §cранил заложника §7(-" + taken + "$)"));
            }
        }
    }

    private static Optional<FPSMShop> shopOf(ServerPlayer p) {
        // The capability result is narrowed to FPSMShop; any other value means no shop, and
        // nothing is taken.
        Optional<?> o = ShopCapability.getShopByPlayer(p);
        if (o.isPresent() && o.get() instanceof FPSMShop shop) return Optional.of(shop);
        return Optional.empty();
    }

    private static int takeMoney(ServerPlayer p, int amount) {
        Optional<FPSMShop> shop = shopOf(p);
        if (shop.isEmpty()) return 0;
        Optional<?> od = shop.get().getPlayerShopDataSafe(p);
        if (od.isEmpty() || !(od.get() instanceof ShopData data)) return 0;
        // Never takes more than the balance: with 300 money and a penalty of 500, 300 is taken;
        // with 0 money, nothing is taken and nothing is synced.
        int take = Math.min(data.getMoney(), amount);
        if (take > 0) {
            shop.get().reduceMoney(p, take);
            // Syncing after the reduction lets the client see the new balance.
            shop.get().syncShopMoneyData(p);
        }
        return take;
    }

    // ---- спасение: несу в зону — заложник спасён --------------------------

    private static void tickRescue() {
        if (CARRIERS.isEmpty()) return;
        // Iterates over a copy, so CARRIERS can change during rescue without breaking the loop.
        for (Map.Entry<UUID, HostageEntity> e : new ArrayList<>(CARRIERS.entrySet())) {
            HostageEntity h = e.getValue();
            ServerPlayer carrier = h.getCarrier();
            // Skips hostages with no carrier and hostages that are no longer alive.
            if (carrier == null || !h.m_6084_()) continue;
            Optional<?> om = mapOf(carrier);
            if (om.isEmpty() || !(om.get() instanceof BaseMap map)) continue;
            HostageMapData data = HostageMapData.get(map.getMapName());
            Vec3 pos = carrier.m_20182_();
            // The first zone containing the carrier's position triggers the rescue, and the break
            // stops a second rescue of the same hostage in this pass.
            for (HostageMapData.Zone zone : data.rescueZones) {
                if (zone.contains(pos)) {
                    rescue(h, carrier, map);
                    break;
                }
            }
        }
    }

    private static void rescue(HostageEntity hostage, ServerPlayer rescuer, BaseMap map) {
        String mapName = map.getMapName();
        // The hostage is removed before counting, so remaining excludes it.
        hostage.m_146870_(); // удаляем спасённого
        int remaining = countHostages(map);
        // счётчик спасённых за раунд
        int rescued = RESCUED.merge(mapName, 1, Integer::sum);
        broadcastToMap(map, Component.m_237113_("§a" + rescuer.m_7755_().getString()
                + " спас заложника §7(осталось на карте: " + remaining + ")"));
        // Posts the remaining and rescued counts for other listeners on the Forge bus.
        MinecraftForge.EVENT_BUS.post(new HostageRescuedEvent(map, rescuer, remaining, rescued));
        // Exact equality: with RESCUES_TO_WIN at 2, the second rescue enters the win branch and a
        // third does not.
        if (rescued == HostageConfig.RESCUES_TO_WIN.get().intValue()) {
            // The direct CT win is attempted only when enabled; if it is disabled, ctWin is never
            // called.
            boolean won = HostageConfig.RESCUE_WIN_DIRECT.get()
                    && RoundBridge.ctWin(map, HostageConfig.RESCUE_WIN_REASON.get());
            if (won) {
                broadcastToMap(map, Component.m_237113_("§bЗаложник спасён — контртеррористы выигрывают раунд!"));
            }
            // команда из конфига — запасной путь, если прямая победа не засчитана
            String cmd = HostageConfig.RESCUE_WIN_COMMAND.get();
            // The configured command is the fallback when no direct win happened and the command
            // is not blank.
            if (!won && !cmd.isBlank()) {
                MinecraftServer server = rescuer.m_20194_();
                if (server != null) {
                    // %map% and %player% are replaced with the map name and the rescuer's profile
                    // name before the command runs from the server's own command source.
                    String run = cmd.replace("%map%", mapName)
                            .replace("%player%", rescuer.m_36316_().getName());
                    server.m_129892_().m_230957_(server.m_129893_().m_81324_(), run);
                }
            }
        }
    }

    private static void broadcastToMap(BaseMap map, Component msg) {
        MinecraftServer server = map.getServerLevel().m_7654_();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            Optional<?> om = mapOf(sp);
            // Only players whose map is this exact map object receive the message.
            if (om.isPresent() && om.get() == map) sp.m_213846_(msg);
        }
    }

    // ---- жизненный цикл по раундам ----------------------------------------

    private static void tickRounds() {
        // Nothing is tracked until the FPSMatch core exists.
        if (!FPSMCore.initialized()) return;
        FPSMCore core = FPSMCore.getInstance();
        // Iterates over a copy of the map names.
        for (Object nameObj : new ArrayList<>(core.getMapNames())) {
            String name = String.valueOf(nameObj);
            Optional<?> om = core.getMapByName(name);
            if (om.isEmpty() || !(om.get() instanceof BaseMap map)) continue;
            MapTrack tr = TRACK.computeIfAbsent(name, k -> new MapTrack());

            // When a map stops running, its hostages are removed once on that transition and
            // tracking is reset, so the next start spawns them again.
            if (!map.isStart()) {
                if (tr.started) despawnAll(map);
                tr.started = false;
                tr.prevPhase = null;
                continue;
            }

            // The phase may be null, either for a map that is not a round map or after a failed
            // lookup.
            RoundPhase phase = readPhase(map);
            boolean spawn = false;
            // Spawns on the first running tick, or on a change into WAITING from any phase other
            // than WAITING or PAUSED. With a null phase only the match start spawns, since null
            // never equals WAITING.
            if (!tr.started) {
                spawn = true;                                  // матч пошёл
            } else if (phase == RoundPhase.WAITING && tr.prevPhase != null
                    && tr.prevPhase != RoundPhase.WAITING && tr.prevPhase != RoundPhase.PAUSED) {
                spawn = true;                                  // новый раунд в серии (не с паузы)
            }
            // Updated after the decision, so the next tick compares against this tick's phase.
            tr.started = true;
            tr.prevPhase = phase;
            if (spawn) respawn(map);
        }
    }

    @Nullable
    private static RoundPhase readPhase(BaseMap map) {
        // The private roundLifecycle field is read by reflection and cached; after the first
        // failure it is never tried again, since nothing resets the flag.
        if (!(map instanceof BaseRoundMap) || lifecycleLookupFailed) return null;
        try {
            if (lifecycleField == null) {
                lifecycleField = BaseRoundMap.class.getDeclaredField("roundLifecycle");
                lifecycleField.setAccessible(true);
            }
            Object lc = lifecycleField.get(map);
            // Any value that is not a RoundLifecycle gives a null phase.
            return lc instanceof RoundLifecycle<?, ?> l ? l.phase() : null;
        } catch (Throwable t) {
            lifecycleLookupFailed = true;
            SolsaTro.LOGGER.warn("Не удалось прочитать фазу раунда FPSMatch — заложники будут "
                    + "появляться только в начале матча", t);
            return null;
        }
    }

    /**
     * Cached reflective handle to the round lifecycle field.
     */
    private static Field lifecycleField;
    /**
     * Set on the first reflection failure; readPhase then returns null at once.
     */
    private static boolean lifecycleLookupFailed;

    /** Точки по шансу + лимит за раунд. Если не выпала ни одна — одна случайная. */
    private static List<HostageMapData.Spawn> pickSpawns(HostageMapData data) {
        List<HostageMapData.Spawn> sure = new ArrayList<>(), maybe = new ArrayList<>();
        ThreadLocalRandom rnd = ThreadLocalRandom.current();
        // Chance 1 or more always spawns; a chance between 0 and 1 spawns on a roll; zero or less
        // never spawns in this pass.
        for (HostageMapData.Spawn s : data.spawns) {
            if (s.chance >= 1.0) sure.add(s);
            else if (s.chance > 0 && rnd.nextDouble() < s.chance) maybe.add(s);
        }
        // Each group is shuffled and the sure points come first, so a limit drops rolled points
        // before sure ones. With chances 1, 1 and 0.5 and maxPerRound 2, both sure points are
        // kept.
        Collections.shuffle(sure);
        Collections.shuffle(maybe);
        List<HostageMapData.Spawn> out = new ArrayList<>(sure);
        out.addAll(maybe);
        if (data.maxPerRound > 0 && out.size() > data.maxPerRound) {
            out = new ArrayList<>(out.subList(0, data.maxPerRound));
        }
        // If no point qualified, one point is still chosen, from those with a positive chance or,
        // failing that, from all points; with no points at all, none spawn.
        if (out.isEmpty() && !data.spawns.isEmpty()) {
            // запасной выбор среди точек с ненулевым шансом, иначе среди всех
            List<HostageMapData.Spawn> pool = new ArrayList<>();
            for (HostageMapData.Spawn s : data.spawns) if (s.chance > 0) pool.add(s);
            if (pool.isEmpty()) pool = data.spawns;
            out.add(pool.get(rnd.nextInt(pool.size())));
        }
        return out;
    }

    public static void respawn(BaseMap map) {
        // Removing first keeps hostages from doubling, and the rescue count is reset for the new
        // round.
        despawnAll(map);
        String mapName = map.getMapName();
        RESCUED.remove(mapName); // новый раунд — прогресс сбрасывается
        HostageMapData data = HostageMapData.get(mapName);
        ServerLevel level = map.getServerLevel();
        for (HostageMapData.Spawn s : pickSpawns(data)) {
            HostageEntity h = ModEntities.HOSTAGE.get().m_20615_(level);
            // Entity creation can return null, and that spawn point is skipped.
            if (h == null) continue;
            // Placed at the point's position with pitch 0, with body and head yaw also set so the
            // hostage faces the configured direction.
            h.m_7678_(s.x, s.y, s.z, s.yaw, 0f);
            h.m_5618_(s.yaw);
            h.m_5616_(s.yaw);
            // Tagging the map name lets despawnAll and countHostages find this hostage.
            h.setMapName(mapName);
            level.m_7967_(h);
        }
    }

    public static void despawnAll(BaseMap map) {
        String mapName = map.getMapName();
        // Finds every hostage in the map's level tagged with this map's name; the list is copied
        // before each one is discarded.
        List<? extends HostageEntity> list = map.getServerLevel()
                .m_143280_(EntityTypeTest.m_156916_(HostageEntity.class), h -> mapName.equals(h.getMapName()));
        for (HostageEntity h : new ArrayList<>(list)) h.m_146870_();
    }

    public static int countHostages(BaseMap map) {
        String mapName = map.getMapName();
        // Counts only living hostages tagged with this map's name.
        return map.getServerLevel()
                .m_143280_(EntityTypeTest.m_156916_(HostageEntity.class),
                        h -> mapName.equals(h.getMapName()) && h.m_6084_())
                .size();
    }

    /**
     * A map reset removes its hostages; round tracking is left unchanged.
     */
    @SubscribeEvent
    public static void onMapReset(FPSMapEvent.ResetEvent event) { despawnAll(event.getMap()); }

    /**
     * Clearing a map also removes its hostages.
     */
    @SubscribeEvent
    public static void onMapClear(FPSMapEvent.ClearEvent event) { despawnAll(event.getMap()); }
}
