/*
 * Tests the money penalty for hurting a hostage. A player's bullet costs that player 300 of shop
 * money and is announced to the shooter and to teammates. One bullet is charged once, melee is
 * charged only when configured, and the balance never drops below zero.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ptcrys.fpsmatch.core.shop.FPSMShop;

import host.ExampleHost;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ShotTest {
    /**
     * A projectile type built in the test, an anonymous Projectile subclass, used as the direct
     * entity of a bullet damage source.
     */
    private static final EntityType<Projectile> BULLET =
            EntityType.Builder.<Projectile>m_20704_((type, level) -> new Projectile(type, level) { }, MobCategory.MISC)
                    .m_20712_("test:bullet");

    /**
     * An arrow damage type whose direct entity is a new bullet and whose cause is the shooter.
     */
    private static DamageSource bullet(Level level, ServerPlayer shooter) {
        return new DamageSource(new DamageType("arrow"), BULLET.m_20615_(level), shooter);
    }

    private static int money(FPSMShop shop, ServerPlayer p) {
        return shop.getPlayerShopDataSafe(p).orElseThrow().getMoney();
    }

    @Test
    void shootingAHostageCostsTheShooter() throws Exception {
        ExampleHost host = TestGame.start("shot", TestGame.ONE);
        try {
            host.run(1);
            Level level = host.server.m_129783_();
            HostageEntity h = host.hostages().get(0);
            ServerPlayer ct = host.join("Shooter", "ct", false);
            ServerPlayer mate = host.join("Mate", "ct", false);
            FPSMShop shop = host.map.getCT().getShop();
            shop.setMoney(ct, 800);

            DamageSource shot = bullet(level, ct);
            // The hit returns false and health stays at 20, yet the shooter is still charged: 800
            // minus 300 leaves 500.
            assertFalse(h.m_6469_(shot, 6));
            assertEquals(500, money(shop, ct));
            assertTrue(TestGame.text(ct.actionBar).contains("Вы ранили заложника: -300$"));
            assertTrue(TestGame.text(mate.chat).contains("Shooter §cранил заложника §7(-300$)"));
            // Reusing the same source, with the same bullet entity, charges nothing the second
            // time.
            h.m_6469_(shot, 6);
            assertEquals(500, money(shop, ct), "one bullet charges once");
            assertEquals(20, h.m_21223_());
            assertEquals(2, level.entityEvents.get(0).id());

            DamageSource punch = new DamageSource(new DamageType("player"), ct, ct);
            // Melee with the player as direct entity costs nothing until PENALIZE_MELEE is set,
            // then 300, from 500 to 200. DEBUG_SHOTS adds a chat line.
            h.m_6469_(punch, 2);
            assertEquals(500, money(shop, ct), "melee is free by default");
            HostageConfig.PENALIZE_MELEE.set(true);
            HostageConfig.DEBUG_SHOTS.set(true);
            h.m_6469_(punch, 2);
            assertEquals(200, money(shop, ct));
            assertTrue(TestGame.text(ct.chat).contains("[hostage-debug]"));

            // With 200 left, the 300 charge stops at 0, and the message shows the 200 actually
            // taken.
            h.m_6469_(bullet(level, ct), 6);
            assertEquals(0, money(shop, ct), "never below zero");
            assertTrue(TestGame.text(ct.actionBar).contains("-200$"));
        } finally {
            TestGame.stop(host);
        }
    }
}
