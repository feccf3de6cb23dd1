/*
 * Draws a client overlay for the hostage carry and drop actions from the static fields of
 * HostageClientState. It shows a swaying silhouette at the lower-left while carrying, and a
 * centred panel with a progress ring, runner figure, title and countdown while an action runs.
 * When the panel is hidden it shows a text hint while carrying. render is the single entry point
 * and should be called once per frame. Eased alphas, the frame clock and the last shown mode,
 * progress and remaining time live in static fields between frames. Geometry is batched per
 * drawGeometry or drawSilhouette call through tri, quad and line with per-vertex ARGB, and text is
 * drawn afterwards so it sits on top.
 */
package com.solsatro.client;

import com.solsatro.net.HostageClientState;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.joml.Matrix4f;

/** Hand-drawn HUD for carrying / dropping the hostage. */
public final class HostageHud {

    private HostageHud() {}

    /**
     * Panel height in GUI pixels; the ring centre and the timer row are placed from it.
     */
    private static final int PANEL_H = 40;

    /**
     * Colours are packed ARGB; withAlpha scales their alpha byte by the eased visibility before
     * use.
     */
    private static final int LIME = 0xFFC8E01E;
    private static final int RING_TRACK = 0x779AA070;
    /**
     * Left and right ends of the panel's horizontal gradient, blended per vertex by colorAt.
     */
    private static final int PANEL_L = 0xF0728A12;
    private static final int PANEL_R = 0xF04A5A14;

    /**
     * Seconds for alpha to travel fully, since each frame moves it by dt / FADE_*; at 60 fps (dt
     * about 0.0167) fading in takes about 11 frames.
     */
    private static final float FADE_IN = 0.18f;
    private static final float FADE_OUT = 0.32f;

    private static float alpha = 0f;          // panel visibility (eased)
    private static float carryAlpha = 0f;     // silhouette visibility (eased)
    /**
     * Zero means no frame has been timed yet, so the first frame gets dt = 0.
     */
    private static long lastNanos = 0L;

    // hold the last shown panel state through the fade-out
    private static byte shownMode = 0;
    private static float shownProgress = 0f;
    /**
     * Milliseconds, shown as mm:ss.mmm.
     */
    private static long shownRemainMs = 0L;

    public static void render(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
        Minecraft mc = Minecraft.m_91087_();
        // Returning here skips everything, including the lastNanos update, so the first frame
        // afterwards sees a large gap that the 0.1 s cap on dt absorbs.
        if (mc.f_91066_.f_92062_) {
            return;
        }
        Font font = gui.m_93082_();

        long now = System.nanoTime();
        // dt is in seconds and capped at 0.1, so a hitch or pause advances fades by at most 0.1 s;
        // a 2 s gap moves alpha by only 0.1 / 0.18, about 0.56.
        float dt = lastNanos == 0L ? 0f : Math.min(0.1f, (now - lastNanos) / 1_000_000_000f);
        lastNanos = now;

        // Read once into a local so every check in this frame sees the same value; 0 means no
        // action, 1 picking up and 2 dropping, as the titles and the success test show.
        byte mode = HostageClientState.mode;

        // Carrying silhouette: eased in/out on the carry state.
        if (HostageClientState.carrying) {
            // The silhouette fades in over 0.28 s and out over 0.2 s.
            carryAlpha = Math.min(1f, carryAlpha + dt / 0.28f);
        } else {
            carryAlpha = Math.max(0f, carryAlpha - dt / 0.2f);
        }
        // Smoothstep of carryAlpha (3t² − 2t³); 0.25 becomes 0.15625 and 0.5 stays 0.5.
        float ca = carryAlpha * carryAlpha * (3 - 2 * carryAlpha);
        if (carryAlpha > 0.01f) {
            drawSilhouette(g, w, h, ca);
        }

        if (mode != 0) {
            // At least 1 tick so totalMs is never zero; each tick counts as 50 ms.
            int total = Math.max(1, HostageClientState.totalTicks);
            double totalMs = total * 50.0;
            // Extrapolates between updates, capped at one tick. With 40 ticks (2000 ms), progress
            // 0.5 and 30 ms elapsed, the sum is 0.515, passed through m_14036_ with bounds 0 and
            // 1. The remaining time is round(0.485 × 2000) = 970 ms.
            double sinceMs = Math.min(50.0, (now - HostageClientState.updateNanos) / 1_000_000.0);
            float progress = Mth.m_14036_(HostageClientState.progress + (float) (sinceMs / totalMs), 0f, 1f);
            // Snapshot kept so the fade-out branch can keep drawing the last frame.
            shownMode = mode;
            shownProgress = progress;
            shownRemainMs = Math.max(0L, Math.round((1f - progress) * totalMs));
            alpha = Math.min(1f, alpha + dt / FADE_IN);
        } else {
            // nothing in progress: fade out the last frame.
            // An action that ended with the carry state matching it is a success,
            // so show a full ring instead of cutting it off.
            if ((shownMode == 1 && HostageClientState.carrying)
                    || (shownMode == 2 && !HostageClientState.carrying)) {
                shownProgress = 1f;
                shownRemainMs = 0L;
            }
            // The shown* values stay frozen while the panel fades out over FADE_OUT.
            alpha = Math.max(0f, alpha - dt / FADE_OUT);
        }

        // The hint appears only once the panel is fully faded and no action runs, and it takes ca
        // so it fades with the silhouette.
        if (alpha <= 0.01f) {
            if (mode == 0 && carryAlpha > 0.01f) {
                drawHint(g, font, w, h, ca);
            }
            return;
        }
        float a = alpha * alpha * (3 - 2 * alpha); // smoothstep

        // The panel starts 8 px lower and rises into place as a reaches 1.
        float slide = (1f - a) * 8f;
        // Mode 1 gets the pickup title; any other shown mode gets the drop title.
        Component title = Component.m_237113_(shownMode == 1
                ? "Вы подбираете заложника." : "Вы бросаете заложника.").m_130940_(ChatFormatting.BOLD);
        // For example, 65432 ms formats as 01:05.432.
        String timer = String.format("%02d:%02d.%03d", shownRemainMs / 60000, (shownRemainMs / 1000) % 60,
                shownRemainMs % 1000);

        // Reserves 76 px on the left for the ring and runner, then the title width and 14 px of
        // padding, with a floor of 210; a 150 px title gives 240.
        int panelW = Math.max(210, 76 + font.m_92852_(title) + 14);
        float px = (w - panelW) / 2f;
        // Centred horizontally, 48 px below screen centre plus the slide offset.
        float py = h / 2f + 48f + slide;

        drawGeometry(g, px, py, panelW, PANEL_H, shownProgress, a);

        // Text (after geometry, so it draws on top).
        int ta = (int) (a * 255f);
        // Text is skipped at very low alpha (8 of 255 or less).
        if (ta > 8) {
            // Alpha goes in the top byte; ta stays within 0..255 because a lies in 0..1.
            int white = (ta << 24) | 0xFFFFFF;
            int soft = (ta << 24) | 0xE4EAC8;
            g.m_280614_(font, title, (int) px + 76, (int) py + 9, white, true);
            // The timer is right-aligned 12 px from the panel's right edge, on the row at py + 25
            // (40 − 9 − 6).
            g.m_280056_(font, timer, (int) px + panelW - 12 - font.m_92895_(timer),
                    (int) py + PANEL_H - 9 - 6, soft, true);
        }
    }

    // "You are carrying a hostage" hint near the bottom of the screen.
    private static void drawHint(GuiGraphics g, Font font, int w, int h, float a) {
        // Hint alpha as a byte; nothing is drawn at 8 or below.
        int al = (int) (a * 255f);
        if (al <= 8) return;
        String l1 = "Вы несёте заложника —";
        String l2 = "донесите его до зоны эвакуации!";
        // The box fits the wider of the two lines with 12 px on each side.
        int tw = Math.max(font.m_92895_(l1), font.m_92895_(l2));
        int bw = tw + 24;
        int bh = font.f_92710_ * 2 + 10;
        int bx = (w - bw) / 2;
        // The top of the box sits at 74.5% of the screen height.
        int by = (int) (h * 0.745f);
        // The background alpha peaks at 0xB0 (176), so the box stays more translucent than its
        // text.
        g.m_280509_(bx, by, bx + bw, by + bh, ((int) (a * 0xB0) << 24) | 0x101418);
        int white = (al << 24) | 0xFFFFFF;
        // 1 px white bars on the left and right edges of the box.
        g.m_280509_(bx, by, bx + 1, by + bh, white);
        g.m_280509_(bx + bw - 1, by, bx + bw, by + bh, white);
        g.m_280137_(font, l1, w / 2, by + 4, white);
        g.m_280137_(font, l2, w / 2, by + 5 + font.f_92710_, white);
    }

    // Silhouette bleeding off the left/bottom edges of the screen, gently swaying.
    private static void drawSilhouette(GuiGraphics g, int w, int h, float a) {
        // Seconds wrapped at 1000 keep the float small, so the sine sway stays smooth.
        float t = (float) ((System.nanoTime() / 1_000_000_000.0) % 1000.0);
        // Sway is ±0.4% of the screen size. While a < 1 the figure is also pushed left by up to
        // 18% of the width and down by up to 8% of the height, so it slides in from the corner.
        float ox = (float) Math.sin(t * 1.6) * 0.004f * w - (1f - a) * 0.18f * w;
        float oy = (float) Math.sin(t * 2.7) * 0.004f * h + (1f - a) * 0.08f * h;

        // Blending lets per-vertex alpha show, and culling is off so triangles draw whatever their
        // winding.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder bb = tess.m_85915_();
        // TRIANGLES mode: tri emits 3 vertices and quad emits 6 (two triangles).
        bb.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();

        // Outline, in fractions of the screen size, filled as a fan around (cx, cy).
        float[][] pts = {
                {-0.03f, 0.690f}, {0.070f, 0.675f}, {0.170f, 0.695f}, {0.270f, 0.745f},
                {0.360f, 0.810f}, {0.420f, 0.880f}, {0.450f, 0.960f}, {0.460f, 1.030f},
                {-0.03f, 1.030f},
        };
        // Fan centre inside the outline; (i + 1) % length closes the polygon back to the first
        // point. Coordinates below 0 or above 1 push the shape past the screen edges.
        float cx = 0.120f, cy = 0.920f;
        int cc = silhouetteShade(cy, a);
        for (int i = 0; i < pts.length; i++) {
            float[] p = pts[i], q = pts[(i + 1) % pts.length];
            tri(bb, m, cx * w + ox, cy * h + oy, cc,
                    p[0] * w + ox, p[1] * h + oy, silhouetteShade(p[1], a),
                    q[0] * w + ox, q[1] * h + oy, silhouetteShade(q[1], a));
        }

        // Faint dark fold.
        int fold = ((int) (a * 0x3C) << 24) | 0x0A0E14;
        // Folds are added after the fan in the same batch, so they are drawn over it.
        quad(bb, m,
                0.080f * w + ox, 0.700f * h + oy, fold,
                0.240f * w + ox, 0.735f * h + oy, fold,
                0.300f * w + ox, 0.800f * h + oy, fold,
                0.140f * w + ox, 0.770f * h + oy, fold);
        // Second, fainter fold.
        int fold2 = ((int) (a * 0x2E) << 24) | 0x0A0E14;
        quad(bb, m,
                0.200f * w + ox, 0.800f * h + oy, fold2,
                0.340f * w + ox, 0.860f * h + oy, fold2,
                0.380f * w + ox, 0.950f * h + oy, fold2,
                0.220f * w + ox, 0.900f * h + oy, fold2);

        // Light highlight along the upper edge.
        int hi = ((int) (a * 0x8C) << 24) | 0xE6EEF6;
        // The highlight traces outline points 2–4, shifted 0.002 of the height downward.
        line(bb, m, 0.070f * w + ox, 0.677f * h + oy, 0.170f * w + ox, 0.697f * h + oy, 3f, hi);
        line(bb, m, 0.170f * w + ox, 0.697f * h + oy, 0.270f * w + ox, 0.747f * h + oy, 3f, hi);

        // Dark seam along the right edge.
        int sh = ((int) (a * 0x73) << 24) | 0x14191E;
        // The seam traces outline points 4–7 with the same small downward shift.
        line(bb, m, 0.270f * w + ox, 0.747f * h + oy, 0.360f * w + ox, 0.812f * h + oy, 4f, sh);
        line(bb, m, 0.360f * w + ox, 0.812f * h + oy, 0.420f * w + ox, 0.882f * h + oy, 4f, sh);
        line(bb, m, 0.420f * w + ox, 0.882f * h + oy, 0.450f * w + ox, 0.962f * h + oy, 4f, sh);

        // Faint dark strokes inside the figure.
        int wr = ((int) (a * 0x40) << 24) | 0x0A0E14;
        line(bb, m, 0.050f * w + ox, 0.760f * h + oy, 0.220f * w + ox, 0.800f * h + oy, 2f, wr);
        line(bb, m, 0.040f * w + ox, 0.860f * h + oy, 0.260f * w + ox, 0.930f * h + oy, 2f, wr);
        line(bb, m, 0.240f * w + ox, 0.760f * h + oy, 0.330f * w + ox, 0.840f * h + oy, 2f, wr);

        tess.m_85914_();
        RenderSystem.enableCull();
    }

    // Vertical shade ramp across the silhouette: lighter grey at the top, darker toward the bottom.
    private static int silhouetteShade(float y, float a) {
        // Maps y from 0.67..1.03 to 0..1, so y = 0.85 gives 0.5; each channel then comes from
        // m_14179_ at t between its top and bottom byte.
        float t = Mth.m_14036_((y - 0.67f) / 0.36f, 0f, 1f); // 0 = top → 1 = bottom
        int r = (int) Mth.m_14179_(t, 0xC0, 0x6C);
        int gr = (int) Mth.m_14179_(t, 0xCE, 0x7A);
        int b = (int) Mth.m_14179_(t, 0xDC, 0x8C);
        // Alpha peaks at 0xF5 rather than fully opaque.
        return ((int) (a * 0xF5) << 24) | (r << 16) | (gr << 8) | b;
    }

    /**
     * One batch in a fixed order, panel then ring then runner, so each is drawn over the previous
     * one; ring and runner share a centre 38 px in from the left, at mid-height.
     */
    private static void drawGeometry(GuiGraphics g, float x, float y, float w, float h, float progress, float a) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder bb = tess.m_85915_();
        bb.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();

        panel(bb, m, x, y, w, h, a);
        ring(bb, m, x + 38f, y + h / 2f, progress, a);
        runner(bb, m, x + 38f, y + h / 2f, a);

        tess.m_85914_();
        RenderSystem.enableCull();
    }

    private static void panel(BufferBuilder bb, Matrix4f m, float x, float y, float w, float h, float a) {
        // The corner radius r splits the panel into a body between r and w − r, two side strips
        // and four quarter-disc corners, all coloured from the same gradient.
        float r = 5f;
        int cl = withAlpha(PANEL_L, a);
        int cr = withAlpha(PANEL_R, a);

        // center body (horizontal gradient)
        quad(bb, m, x + r, y, colorAt(cl, cr, r / w), x + w - r, y, colorAt(cl, cr, (w - r) / w),
                x + w - r, y + h, colorAt(cl, cr, (w - r) / w), x + r, y + h, colorAt(cl, cr, r / w));
        // side strips
        quad(bb, m, x, y + r, cl, x + r, y + r, colorAt(cl, cr, r / w), x + r, y + h - r, colorAt(cl, cr, r / w), x, y + h - r, cl);
        quad(bb, m, x + w - r, y + r, colorAt(cl, cr, (w - r) / w), x + w, y + r, cr, x + w, y + h - r, cr, x + w - r, y + h - r,
                colorAt(cl, cr, (w - r) / w));
        // corners
        corner(bb, m, x + r, y + r, r, 180, colorAt(cl, cr, r / w), cl);          // top-left
        corner(bb, m, x + w - r, y + r, r, 270, colorAt(cl, cr, (w - r) / w), cr); // top-right
        corner(bb, m, x + w - r, y + h - r, r, 0, colorAt(cl, cr, (w - r) / w), cr);
        corner(bb, m, x + r, y + h - r, r, 90, colorAt(cl, cr, r / w), cl);

        // lime edge accents on the outer left and right.
        int lime = withAlpha(LIME, a);
        // 2 px lime bars inset 3 px top and bottom, added last so they sit over the panel edges.
        quad(bb, m, x, y + 3f, lime, x + 2f, y + 3f, lime, x + 2f, y + h - 3f, lime, x, y + h - 3f, lime);
        quad(bb, m, x + w - 2f, y + 3f, lime, x + w, y + 3f, lime, x + w, y + h - 3f, lime, x + w - 2f, y + h - 3f, lime);
    }

    private static void corner(BufferBuilder bb, Matrix4f m, float cx, float cy, float r, float startDeg, int centerColor, int edgeColor) {
        // Six 15° slices per quarter circle.
        int seg = 6;
        for (int i = 0; i < seg; i++) {
            double a0 = Math.toRadians(startDeg + 90.0 * i / seg);
            double a1 = Math.toRadians(startDeg + 90.0 * (i + 1) / seg);
            tri(bb, m, cx, cy, centerColor,
                    cx + (float) Math.cos(a0) * r, cy + (float) Math.sin(a0) * r, edgeColor,
                    cx + (float) Math.cos(a1) * r, cy + (float) Math.sin(a1) * r, edgeColor);
        }
    }

    // Ring with a solid lime arc from the 12 o'clock top, clockwise.
    private static void ring(BufferBuilder bb, Matrix4f m, float cx, float cy, float progress, float a) {
        // 72 slices of 5°; a slice that straddles the sweep is split there. Progress 0.51 gives a
        // sweep of 183.6°, so slice 36 (180°–185°) is lime up to 183.6° and track after.
        int n = 72;
        float outer = 17.5f, inner = 13.5f;
        double full = Math.PI * 2.0, sweep = progress * full;
        int lime = withAlpha(LIME, a);
        int track = withAlpha(RING_TRACK, a);
        for (int i = 0; i < n; i++) {
            double a0 = full * i / n, a1 = full * (i + 1) / n;
            if (a1 <= sweep) {
                ringSeg(bb, m, cx, cy, inner, outer, a0, a1, lime);
            } else if (a0 >= sweep) {
                ringSeg(bb, m, cx, cy, inner, outer, a0, a1, track);
            } else {
                ringSeg(bb, m, cx, cy, inner, outer, a0, sweep, lime);
                ringSeg(bb, m, cx, cy, inner, outer, sweep, a1, track);
            }
        }
    }

    private static void ringSeg(BufferBuilder bb, Matrix4f m, float cx, float cy, float rin, float rout, double a0, double a1, int color) {
        // x uses sin and y uses −cos, so angle 0 is straight up and angles grow clockwise on a
        // y-down screen; 90° lands at the right.
        float s0 = (float) Math.sin(a0), c0 = (float) Math.cos(a0);
        float s1 = (float) Math.sin(a1), c1 = (float) Math.cos(a1);
        quad(bb, m, cx + s0 * rout, cy - c0 * rout, color, cx + s1 * rout, cy - c1 * rout, color,
                cx + s1 * rin, cy - c1 * rin, color, cx + s0 * rin, cy - c0 * rin, color);
    }

    // Hand-drawn white runner stick figure.
    private static void runner(BufferBuilder bb, Matrix4f m, float cx, float cy, float a) {
        int c = withAlpha(0xFFFFFFFF, a);
        float u = 0.5f;
        // head
        float hx = cx + 2.5f, hy = cy - 7.0f, hr = 2.0f;
        // The head is a 12-slice disc of radius 2, centred 2.5 px right and 7 px above the ring
        // centre.
        int seg = 12;
        for (int i = 0; i < seg; i++) {
            double a0 = Math.PI * 2.0 * i / seg, a1 = Math.PI * 2.0 * (i + 1) / seg;
            tri(bb, m, hx, hy, c,
                    hx + (float) Math.cos(a0) * hr, hy + (float) Math.sin(a0) * hr, c,
                    hx + (float) Math.cos(a1) * hr, hy + (float) Math.sin(a1) * hr, c);
        }
        // body
        line(bb, m, cx + 1.5f, cy - 4.5f, cx - 1.0f, cy + 0.5f, 2f, c);
        // arms
        line(bb, m, cx + 1.5f, cy - 4.0f, cx - 2.5f, cy - 3.0f, 1.5f, c); // back arm
        line(bb, m, cx - 2.5f, cy - 3.0f, cx - 5.0f, cy - 5.5f, 1.5f, c);
        line(bb, m, cx + 1.5f, cy - 4.0f, cx + 4.5f, cy - 2.0f, 1.5f, c); // front arm
        line(bb, m, cx + 4.5f, cy - 2.0f, cx + 6.5f, cy - 4.5f, 1.5f, c);
        // legs
        line(bb, m, cx - 1.0f, cy + 0.5f, cx + 3.0f, cy + 2.0f, 2f, c);  // front leg
        line(bb, m, cx + 3.0f, cy + 2.0f, cx + 1.5f, cy + 6.5f, 2f, c);
        line(bb, m, cx - 1.0f, cy + 0.5f, cx - 4.0f, cy + 3.5f, 2f, c);  // back leg
        line(bb, m, cx - 4.0f, cy + 3.5f, cx - 7.5f, cy + 3.0f, 2f, c);
    }

    // ---------------------------------------------------------------------------
    // Primitives.
    // ---------------------------------------------------------------------------

    private static void line(BufferBuilder bb, Matrix4f m, float x1, float y1, float x2, float y2, float t, int color) {
        float dx = x2 - x1, dy = y2 - y1;
        float len = (float) Math.sqrt(dx * dx + dy * dy);
        // Skipping near-zero lengths avoids dividing by zero when normalising.
        if (len < 0.001f) return;
        float ux = dx / len, uy = dy / len;
        // n is the unit direction turned 90° and scaled to half the thickness; e pushes both ends
        // out by half the thickness. A horizontal line from (0,0) to (10,0) with t = 2 spans x
        // −1..11 and y −1..1.
        float nx = -uy * t / 2f, ny = ux * t / 2f;
        float ex = ux * t / 2f, ey = uy * t / 2f; // half-width extension to form square caps
        quad(bb, m, x1 - ex + nx, y1 - ey + ny, color, x2 + ex + nx, y2 + ey + ny, color,
                x2 + ex - nx, y2 + ey - ny, color, x1 - ex - nx, y1 - ey - ny, color);
    }

    private static void vtx(BufferBuilder bb, Matrix4f m, float x, float y, int argb) {
        // Unpacks ARGB into separate red, green, blue and alpha bytes; >>> with the mask keeps the
        // alpha non-negative.
        bb.m_252986_(m, x, y, 0).m_6122_((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF).m_5752_();
    }

    private static void tri(BufferBuilder bb, Matrix4f m, float x1, float y1, int c1, float x2, float y2, int c2, float x3, float y3, int c3) {
        vtx(bb, m, x1, y1, c1); vtx(bb, m, x2, y2, c2); vtx(bb, m, x3, y3, c3);
    }

    private static void quad(BufferBuilder bb, Matrix4f m, float x1, float y1, int c1, float x2, float y2, int c2,
                             float x3, float y3, int c3, float x4, float y4, int c4) {
        // Splits along the 1–3 diagonal, so the four points must run in order around a convex
        // shape.
        tri(bb, m, x1, y1, c1, x2, y2, c2, x3, y3, c3);
        tri(bb, m, x1, y1, c1, x3, y3, c3, x4, y4, c4);
    }

    private static int withAlpha(int argb, float a) {
        // Scales the colour's own alpha byte rather than replacing it: LIME (0xFF) at a = 0.5
        // gives 127, and RING_TRACK starts from 0x77.
        int al = Mth.m_14045_((int) (((argb >>> 24) & 0xFF) * a), 0, 255);
        return (al << 24) | (argb & 0xFFFFFF);
    }

    private static int colorAt(int left, int right, float t) {
        // t is passed through m_14036_ with bounds 0 and 1, then each channel, alpha included, is
        // blended separately with m_14179_.
        t = Mth.m_14036_(t, 0f, 1f);
        int al = (int) Mth.m_14179_(t, (left >>> 24) & 0xFF, (right >>> 24) & 0xFF);
        int r = (int) Mth.m_14179_(t, (left >> 16) & 0xFF, (right >> 16) & 0xFF);
        int gr = (int) Mth.m_14179_(t, (left >> 8) & 0xFF, (right >> 8) & 0xFF);
        int b = (int) Mth.m_14179_(t, left & 0xFF, right & 0xFF);
        return (al << 24) | (r << 16) | (gr << 8) | b;
    }
}
