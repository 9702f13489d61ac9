/*
 * Builds a travel menu from the floor list, current floor and return floor given to the
 * constructor. init lays out clickable pills: a centred top row for ground, floor 1 and maybe the
 * return floor, then buttons for floors s*10+1, s*10+5 and s*10+10 in a two-column grid of ten
 * strate cells. render draws an animated rune ring, the panel, the cells (recomputing init's grid
 * geometry) and the pills. mouseClicked sends a TravelPayload for the first active pill under the
 * cursor and closes the screen. A pill is active only when its floor is listed and is not the
 * current floor.
 */
package fr.jalrinor.spire.client;

import fr.jalrinor.spire.net.TravelPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Runic teleportation screen: offers the ground, floor 1, the return floor
 * (when set) and the floors of each strate, active only when they belong to
 * the received set. A ring of runes circles a gold-bordered panel.
 */
public class RunicScreen extends Screen {

    private static final int GOLD = 0xFFE8B860;
    private static final int GOLD_DARK = 0xFF6E4A1E;
    private static final int INK = 0xF0140F12;
    private static final int VIOLET = 0xFF8A6AC8;
    private static final int GREY = 0xFF5A5560;
    private static final String RUNES = "ᚠᚢᚦᚨᚱᚲᚷᚹᚺᚾᛁᛃᛇᛈᛉᛊᛏᛒᛖᛗᛚᛜᛞᛟ";

    private final List<Integer> floors;
    private final int here;
    private final int ret;

    /**
     * in() uses half-open bounds, so x=10, w=20 covers 10 <= mx < 30 and the right and bottom
     * edges fall outside.
     */
    private record Pill(int x, int y, int w, int h, int floor, Component label, boolean active) {
        boolean in(double mx, double my) {
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    /**
     * Filled by init in insertion order; render and mouseClicked walk that same order, so where
     * pills overlap the earliest added one takes the click.
     */
    private final List<Pill> pills = new ArrayList<>();
    /**
     * Adds each frame's partial value and is never reset; it drives the ring's rotation and the
     * rune pulse.
     */
    private float time;
    /** panneau et disposition calculés à l'init */
    private int px, py, pw, ph;

    public RunicScreen(List<Integer> floors, int here, int ret) {
        super(Component.translatable("spire_core.runic.title"));
        this.floors = floors;
        this.here = here;
        this.ret = ret;
    }

    @Override
    protected void init() {
        // init runs again when the screen is resized, so without the clear the pills placed for
        // the old size would stay clickable.
        pills.clear();
        // The panel is capped at 360x250 with a margin; for width 400, pw is 360 and px is 20.
        pw = Math.min(width - 16, 360);
        ph = Math.min(height - 12, 250);
        px = (width - pw) / 2;
        py = (height - ph) / 2;
        int y0 = py + 40;

        // 1. Les gemmes de téléportation rapide : centrées, en premier
        var top = new ArrayList<Pill>();
        // Built at x 0 because each width must be known before the row can be centred; they are
        // re-created with final positions below.
        top.add(pill(0, 0, y0, Component.translatable("spire_core.runic.ground")));
        top.add(pill(1, 0, y0, Component.translatable("spire_core.runic.floor", 1)));
        // Floor 1 already has its own pill, and floors ending in 1, 5 or 0 (a reached guardian) get
        // buttons in the strate grid, so the return pill only appears for a reached floor that has
        // no other button.
        if (ret > 1 && floors.contains(ret) && ret % 10 != 1 && ret % 10 != 5 && ret % 10 != 0) {
            top.add(pill(ret, 0, y0, Component.translatable("spire_core.runic.return", ret)));
        }
        // The sum adds a 6 px gap after every pill, and the trailing gap is removed when centring:
        // widths 40 and 50 give total 102, a row of 96 starting at width/2 - 48.
        int total = 0;
        for (var p : top) total += p.w() + 6;
        int x = width / 2 - (total - 6) / 2;
        for (var p : top) {
            pills.add(new Pill(x, y0, p.w(), p.h(), p.floor(), p.label(), p.active()));
            x += p.w() + 6;
        }

        // 2. Les boutons par strate, alignés à droite de chaque case :
        // gardien, salle, puis porte vers l'intérieur
        int gy = py + 62;
        // Height below the grid header is split over five rows and clamped to 24..34; with ph 250,
        // (ph - 72)/5 = 35 becomes 34.
        int rows = 5, rh = Math.max(24, Math.min(34, (py + ph - 10 - gy) / rows));
        int cw = (pw - 30) / 2;
        // s/5 picks the column and s%5 the row, so strates 0-4 fill the left column and 5-9 the
        // right.
        for (int s = 0; s < 10; s++) {
            int col = s / rows, row = s % rows;
            int cx = px + 10 + col * (cw + 10), cy = gy + row * rh;
            // Strate s spans floors s*10+1 to s*10+10.
            int door = s * 10 + 1, sanct = s * 10 + 5;
            // Pills are packed leftward from the cell's right edge, each step subtracting the next
            // pill's width.
            int bx = cx + cw - 4;
            int guard = s * 10 + 10;
            // The guardian button is added only for a listed floor, while the sanct button is
            // always added and may be inactive.
            if (floors.contains(guard)) {
                var guardPill = pill(guard, 0, 0, Component.translatable("spire_core.runic.guardian", guard));
                bx -= guardPill.w();
                // The width comes from pill(), but the height is cut to 12 and the pill sits 15 px
                // above the cell bottom.
                pills.add(new Pill(bx, cy + rh - 15, guardPill.w(), 12, guard, guardPill.label(), guardPill.active()));
                bx -= 4;
            }
            var sanctPill = pill(sanct, 0, 0, Component.translatable("spire_core.runic.sanct", sanct));
            bx -= sanctPill.w();
            pills.add(new Pill(bx, cy + rh - 15, sanctPill.w(), 12, sanct, sanctPill.label(), sanctPill.active()));
            // Strate 0 gets no door button because its door is floor 1, already in the top row.
            if (s > 0) {
                var doorPill = pill(door, 0, 0, Component.translatable("spire_core.runic.floor", door));
                bx -= doorPill.w() + 4;
                pills.add(new Pill(bx, cy + rh - 15, doorPill.w(), 12, door, doorPill.label(), doorPill.active()));
            }
        }
    }

    private Pill pill(int floor, int x, int y, Component label) {
        // The current floor is made inactive here, and render gives it violet colours instead.
        boolean ok = floors.contains(floor) && floor != here;
        // Width is the label's text width plus 10 px of padding.
        return new Pill(x, y, font.width(label) + 10, 14, floor, label, ok);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float partial) {
        super.render(g, mx, my, partial);
        time += partial;
        int cx = width / 2, cy = height / 2;
        // Forty-eight runes, spaced pi/24 apart, sit on an ellipse whose vertical radius is 0.92
        // of the horizontal one, turning by time*0.004 radians.
        int r = Math.min(width, height) / 2 - 6;
        for (int i = 0; i < 48; i++) {
            double a = i * Math.PI / 24.0 + time * 0.004;
            int x = (int) (cx + Math.cos(a) * r), y = (int) (cy + Math.sin(a) * r * 0.92);
            String s = String.valueOf(RUNES.charAt(i % RUNES.length()));
            // Alpha swings between 0x40 and 0x90, each index with its own phase, and is shifted
            // into the top byte of the ARGB colour.
            int alpha = 0x40 + (int) (0x50 * (0.5 + 0.5 * Math.sin(time * 0.05 + i)));
            g.drawString(font, s, x - font.width(s) / 2, y - 4, (alpha << 24) | 0xE0A050, false);
        }

        // panneau
        g.fill(px - 2, py - 2, px + pw + 2, py + ph + 2, GOLD_DARK);
        // Drawn back to front: dark outer border, gold border 1 px inside, then the gradient fill.
        g.fill(px - 1, py - 1, px + pw + 1, py + ph + 1, GOLD);
        g.fillGradient(px, py, px + pw, py + ph, 0xF21A1418, 0xF2100C10);
        g.renderOutline(px + 3, py + 3, pw - 6, ph - 6, 0x806E4A1E);
        // Four 5x5 gold squares, inset 3 px into each corner.
        for (int[] c : new int[][]{{px + 3, py + 3}, {px + pw - 8, py + 3},
                {px + 3, py + ph - 8}, {px + pw - 8, py + ph - 8}}) {
            g.fill(c[0], c[1], c[0] + 5, c[1] + 5, GOLD);
        }

        g.drawCenteredString(font, title.copy().withStyle(s -> s.withBold(true)), cx, py + 10, 0xFFF0C070);
        g.drawCenteredString(font, Component.translatable("spire_core.runic.hint"), cx, py + 23, 0xFFB0A080);

        // grille des strates
        int gy = py + 62;
        int rows = 5, rh = Math.max(24, Math.min(34, (py + ph - 10 - gy) / rows));
        int cw = (pw - 30) / 2;
        // reached is the highest listed floor, or 0 for an empty list.
        int reached = 0;
        for (int f : floors) reached = Math.max(reached, f);
        for (int s = 0; s < 10; s++) {
            int col = s / rows, row = s % rows;
            int x = px + 10 + col * (cw + 10), y = gy + row * rh;
            // With reached 23, strates 0-2 are open (1, 11 and 21 are at most 23), while strate 3
            // stays sealed unless 35 is listed; max(1, …) keeps strate 0 open even with an empty
            // list.
            boolean open = s * 10 + 1 <= Math.max(1, reached) || floors.contains(s * 10 + 5);
            // The range is half-open at the bottom, so here = 20 lights strate 1 and here = 21
            // lights strate 2.
            boolean hereIn = here > s * 10 && here <= s * 10 + 10;
            g.fill(x, y, x + cw, y + rh - 3, open ? 0xC02A2026 : 0xA0181418);
            g.renderOutline(x, y, cw, rh - 3, hereIn ? 0xFFF0C070 : open ? GOLD_DARK : 0xFF2E2A30);
            String rune = String.valueOf(RUNES.charAt(s * 2 % RUNES.length()));
            g.drawString(font, rune, x + 5, y + 4, open ? GOLD : GREY, false);
            Component name = open ? Component.translatable("spire_core.strate." + s)
                    : Component.translatable("spire_core.runic.sealed");
            g.drawString(font, Component.translatable("spire_core.runic.strate", s + 1).getString()
                    + " · " + name.getString(), x + 15, y + 4, open ? 0xFFF1D6A8 : GREY, false);
        }

        for (var p : pills) {
            // Only active pills react to hover.
            boolean hover = p.active() && p.in(mx, my);
            int bg = !p.active() ? 0x80201C22 : hover ? 0xFF8A6A30 : 0xFF3A2C22;
            int border = !p.active() ? 0xFF3A3640 : hover ? 0xFFFFE090 : GOLD_DARK;
            if (p.floor() == here) { bg = 0xFF3A2A50; border = VIOLET; }
            g.fill(p.x(), p.y(), p.x() + p.w(), p.y() + p.h(), bg);
            g.renderOutline(p.x(), p.y(), p.w(), p.h(), border);
            int color = !p.active() ? (p.floor() == here ? 0xFFC8B0F0 : GREY)
                    : hover ? 0xFFFFFFFF : 0xFFF0D8A0;
            g.drawCenteredString(font, p.label(), p.x() + p.w() / 2, p.y() + (p.h() - 8) / 2, color);
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        for (var p : pills) {
            // The first active pill under the cursor plays a chime, sends its floor to the server
            // and closes the screen; other clicks fall through to default handling.
            if (p.active() && p.in(mx, my)) {
                minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.AMETHYST_BLOCK_CHIME, 1.2f));
                PacketDistributor.sendToServer(new TravelPayload(p.floor()));
                onClose();
                return true;
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    /** The game keeps running behind this screen. */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
