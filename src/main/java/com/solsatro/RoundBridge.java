package com.solsatro;

import com.ptcrys.fpsmatch.core.map.BaseMap;
import com.ptcrys.fpsmatch.core.map.BaseRoundMap;
import com.ptcrys.fpsmatch.core.match.RoundLifecycle;
import com.ptcrys.fpsmatch.core.match.RoundPhase;
import com.ptcrys.fpsmatch.core.match.RoundResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Completing a round on a BlockOffensive map as a CT win — through the map's
 * {@link RoundLifecycle}, accessed via reflection.
 */
public final class RoundBridge {

    private static final String CS_REASON_CLASS = "com.ptcrys.blockoffensive.map.CSRoundResultReason";

    /** Lazily-cached {@code BaseRoundMap.roundLifecycle} field. */
    private static Field lifecycleField;

    private RoundBridge() {
    }

    /**
     * Ends the round on the map and declares the CTs the winners.
     *
     * @param reasonName name of a {@code CSRoundResultReason} constant ({@code TIME_OUT},
     *                   {@code ACED}, {@code DEFUSE_BOMB} or {@code DETONATE_BOMB})
     * @return {@code true} if the round was actually ended
     */
    public static boolean ctWin(BaseMap map, String reasonName) {
        try {
            if (!(map instanceof BaseRoundMap)) {
                // Maps without rounds have no lifecycle to finish.
                SolsaTro.LOGGER.warn("Карта {} не раундовая — победу КТ засчитать нельзя", map.getMapName());
                return false;
            }
            // Looked up once and then reused; setAccessible lets reflection read it whatever its
            // declared access.
            if (lifecycleField == null) {
                lifecycleField = BaseRoundMap.class.getDeclaredField("roundLifecycle");
                lifecycleField.setAccessible(true);
            }
            Object lcObj = lifecycleField.get(map);
            if (lcObj instanceof RoundLifecycle<?, ?> lifecycle) {
                // Outside ACTIVE_ROUND, nothing is finished and the caller gets false.
                if (lifecycle.phase() != RoundPhase.ACTIVE_ROUND) {
                    return false; // outside the active round the win doesn't count
                }
                // getMethod finds only public methods, declared on the runtime map class or
                // inherited.
                Method getCt = map.getClass().getMethod("getCT");
                getCt.setAccessible(true);
                Object ct = getCt.invoke(map);
                if (ct == null) {
                    SolsaTro.LOGGER.warn("У карты {} не найдена команда КТ", map.getMapName());
                    return false;
                }
                Method getName = ct.getClass().getMethod("getFixedName");
                getName.setAccessible(true);
                String ctName = (String) getName.invoke(ct);
                // Loaded through the map's class loader; if it is absent, the
                // ClassNotFoundException branch below logs it.
                Class<?> reasonClass = Class.forName(CS_REASON_CLASS, true, map.getClass().getClassLoader());
                // Trimmed and uppercased, so " aced " resolves to ACED; an unknown name throws
                // IllegalArgumentException, and a null name ends in the generic error branch.
                Object reason = Enum.valueOf((Class<Enum>) reasonClass, reasonName.trim().toUpperCase());
                RoundResult<Object, Object> result = new RoundResult<>(ctName, reason);
                Method finish = RoundLifecycle.class.getDeclaredMethod("finishRound", RoundResult.class);
                finish.setAccessible(true);
                // Exceptions thrown inside finishRound arrive wrapped and are caught by the
                // Throwable branch.
                finish.invoke(lifecycle, result);
                return true;
            }
            SolsaTro.LOGGER.warn("У карты {} нет жизненного цикла раунда", map.getMapName());
            return false;
        } catch (ClassNotFoundException e) {
            SolsaTro.LOGGER.warn("BlockOffensive не найден — победу за спасение засчитать нельзя ({})",
                    e.getMessage());
        } catch (IllegalArgumentException e) {
            SolsaTro.LOGGER.warn("Неверная причина победы '{}' в конфиге (rescueWinReason): "
                    + "допустимы TIME_OUT, ACED, DEFUSE_BOMB, DETONATE_BOMB", reasonName);
        } catch (Throwable t) {
            SolsaTro.LOGGER.error("Не удалось завершить раунд победой КТ", t);
        }
        // Reached only after one of the caught exceptions.
        return false;
    }
}
