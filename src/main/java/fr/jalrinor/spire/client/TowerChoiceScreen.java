/*
 * Shows eight tower cards from a fixed list in a 4x2 grid; a click selects one and a button sends
 * a ChooseTowerPayload. Without the constructor flag, one confirm button sends "horloge"; with it,
 * an ascend button sends "ascend:" plus the selected id and a stay button just closes. init sizes
 * the cards from the screen and adds the buttons. left, top, cardX and cardY derive every position
 * from cw, ch and gap, so clicks and drawing agree. render updates the ascend button from the
 * selection, then draws the panel, cards and info text.
 */
package fr.jalrinor.spire.client;

import fr.jalrinor.spire.SpireCore;
import fr.jalrinor.spire.net.ChooseTowerPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Tower choice screen: eight illustrated cards in a 4x2 grid. On first use it
 * confirms the available tower; after the summit it offers to ascend to the
 * selected tower or to stay.
 */
public class TowerChoiceScreen extends Screen {

    /**
     * Status picks the card's colours, art variant, text keys, band label and whether ascending is
     * allowed.
     */
    private enum Status { AVAILABLE, IN_DEV, SOON }

    private record Tower(String id, int color, Status status) {
        /**
         * A locked card appends "_locked" to the id, e.g. textures/gui/towers/arbre_locked.png.
         */
        ResourceLocation art(boolean locked) {
            return SpireCore.id("textures/gui/towers/" + id + (locked ? "_locked" : "") + ".png");
        }
    }

    /**
     * List order is layout order: entry i sits at column i%4 and row i/4, and index 0 is selected
     * by default.
     */
    private static final List<Tower> TOWERS = List.of(
            // horloge first: the only available tower
            new Tower("horloge", 0xFFE0A050, Status.AVAILABLE),
            new Tower("spirale", 0xFFC9D3B0, Status.IN_DEV),  // en construction
            new Tower("arbre", 0xFF5EC27A, Status.SOON),
            new Tower("obelisque", 0xFFA070E0, Status.SOON),
            new Tower("pagode", 0xFF3FC8A0, Status.SOON),
            new Tower("corail", 0xFF4FD7E0, Status.SOON),
            new Tower("givre", 0xFFAFE0FF, Status.SOON),
            new Tower("ruche", 0xFFF0B040, Status.SOON));

    private static final int GOLD = 0xFFE8B860;
    private static final int GOLD_DARK = 0xFF7A5524;
    private static final int INK = 0xF0120E0C;

    /**
     * Index into TOWERS, changed only by mouseClicked to a card's index.
     */
    private int selected = 0;
    /**
     * cw, ch and artH are set in init, and left, top, cardX and cardY depend on them, so those can
     * only be used after init.
     */
    private int cw;
    private int ch;
    private int gap = 8;
    private int artH;
    private float time;
    private final boolean afterSummit;
    /**
     * Null outside summit mode; render checks this before updating it.
     */
    private Button ascendBtn;
    private void drawNextInfo(GuiGraphics g) {
        if (!afterSummit) return;
        // text band between the card grid and the button row
        int y = top() + 2 * ch + gap + 6;
        boolean same = TOWERS.get(selected).status() == Status.AVAILABLE;
        String k = same ? "spire_core.next.info_same" : "spire_core.next.info_locked";
        int line = 0;
        for (var l : font.split(Component.translatable(k), 4 * cw + 3 * gap)) {
            g.drawCenteredString(font, l, width / 2, y + 10 * line++, same ? 0xFFF0C070 : 0xFF9A9090);
        }
    }

    public TowerChoiceScreen() {
        // The no-argument form opens the first-use mode.
        this(false);
    }

    /** true: affiché au sommet, pour choisir la tour suivante. */
    public TowerChoiceScreen(boolean afterSummit) {
        super(Component.translatable(afterSummit ? "spire_core.next.title" : "spire_core.choice.title"));
        this.afterSummit = afterSummit;
    }

    private int left() {
        // The grid is four cards plus three gaps wide and centred; cw 100 and gap 8 give 424,
        // starting at width/2 - 212.
        return width / 2 - (4 * cw + 3 * gap) / 2;
    }

    private int top() {
        // Centres the two rows vertically, raised 18 px in summit mode (4 otherwise), but never
        // above y 46.
        return Math.max(46, height / 2 - ch - gap / 2 - (afterSummit ? 18 : 4));
    }

    @Override
    protected void init() {
        // card size follows the screen height
        ch = Mth.clamp((height - (afterSummit ? 150 : 110)) / 2, afterSummit ? 90 : 110, 190);
        // Card height comes from screen height, and width is 0.62 of it within 72..min(120,
        // (width-60)/4); height 480 and width 854 in first-use mode give ch 185 and cw 114.
        cw = Mth.clamp((int) (ch * 0.62), 72, Math.min(120, (width - 60) / 4));
        // The art takes 56% of the card, leaving room for the name, description and status band.
        artH = (int) (ch * 0.56);

        // mode sommet: ascend and stay buttons at the bottom
        if (afterSummit) {
            // Buttons sit 32 px below the grid so drawNextInfo's text band fits above them.
            int y = top() + 2 * ch + gap + 32;
            // The selection is read when the button is clicked, not when it is built.
            ascendBtn = addRenderableWidget(Button.builder(Component.translatable("spire_core.next.ascend"), b -> {
                        PacketDistributor.sendToServer(
                                new ChooseTowerPayload("ascend:" + TOWERS.get(selected).id()));
                        onClose();
                    }).bounds(width / 2 - 184, y, 180, 20).build());
            addRenderableWidget(Button.builder(Component.translatable("spire_core.next.stay"), b -> onClose())
                    .bounds(width / 2 + 4, y, 180, 20).build());
            // The early return keeps the confirm button out of summit mode.
            return;
        }

        addRenderableWidget(Button.builder(Component.translatable("spire_core.choice.confirm"), b -> {
                    // Sends "horloge" whatever card is selected.
                    PacketDistributor.sendToServer(new ChooseTowerPayload("horloge"));
                    onClose();
                }).bounds(width / 2 - 90, top() + 2 * ch + gap + 10, 180, 20).build());
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Any card can be selected, locked ones included, and the click is consumed; clicks
        // outside the cards go to default handling, which reaches the buttons.
        for (int i = 0; i < TOWERS.size(); i++) {
            int x = cardX(i), y = cardY(i);
            if (mx >= x && mx < x + cw && my >= y && my < y + ch) {
                selected = i;
                return true;
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    private int cardX(int i) {
        return left() + (i % 4) * (cw + gap);
    }

    private int cardY(int i) {
        return top() + (i / 4) * (ch + gap);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // the button follows the selected card
        if (ascendBtn != null) {
            // Ascending is enabled only for an AVAILABLE tower. This runs before super.render so
            // the button is drawn with this frame's state and label.
            boolean same = TOWERS.get(selected).status() == Status.AVAILABLE;
            ascendBtn.active = same;
            ascendBtn.setMessage(Component.translatable(
                    same ? "spire_core.next.ascend_same" : "spire_core.next.ascend"));
        }
        super.render(g, mouseX, mouseY, partial);
        time += partial;

        // parchment panel with golden border and corner ornaments
        int L = left() - 14, T = top() - 40, R = left() + 4 * cw + 3 * gap + 14, B = top() + 2 * ch + gap + (afterSummit ? 58 : 38);
        // The panel extends 14 px beside the grid, 40 px above it, and 58 px (summit) or 38 px
        // below it.
        g.fill(L, T, R, B, 0xC0100C0A);
        frame(g, L, T, R, B, GOLD, GOLD_DARK);
        ornament(g, L, T);
        ornament(g, R - 7, T);
        ornament(g, L, B - 7);
        ornament(g, R - 7, B - 7);

        // title seal
        int tw = font.width(title) + 40;
        // The seal is the title width plus 40 and straddles the panel's top edge, from T-8 to
        // T+10.
        g.fill(width / 2 - tw / 2, T - 8, width / 2 + tw / 2, T + 10, 0xFF1C1510);
        frame(g, width / 2 - tw / 2, T - 8, width / 2 + tw / 2, T + 10, GOLD, GOLD_DARK);
        g.drawCenteredString(font, title, width / 2, T - 3, 0xFFFFD890);
        g.drawCenteredString(font, Component.translatable(afterSummit ? "spire_core.next.sub" : "spire_core.choice.sub"), width / 2, T + 16, 0xFFC8B89A);

        for (int i = 0; i < TOWERS.size(); i++) card(g, i, mouseX, mouseY);

        // description of the selected tower, or the locked notice
        Tower sel = TOWERS.get(selected);
        Component info = sel.status() == Status.AVAILABLE
                ? Component.translatable("spire_core.tower." + sel.id() + ".long")
                : Component.translatable("spire_core.choice.locked");
        // First-use mode shows the tower text here; summit mode uses drawNextInfo instead.
        if (!afterSummit) {
            g.drawCenteredString(font, info, width / 2, top() + 2 * ch + gap + 34,
                    sel.status() == Status.AVAILABLE ? 0xFFE8DCC0 : 0xFFFF9070);
        }
        drawNextInfo(g);
    }

    private void card(GuiGraphics g, int i, int mouseX, int mouseY) {
        Tower t = TOWERS.get(i);
        int x = cardX(i), y = cardY(i);
        boolean avail = t.status() == Status.AVAILABLE;
        boolean hover = mouseX >= x && mouseX < x + cw && mouseY >= y && mouseY < y + ch;
        boolean sel = i == selected;

        // pulsing glow behind the selected card
        if (sel) {
            // Alpha pulses between 30 and 190 and is combined with the tower's RGB.
            int a = (int) (110 + 80 * Math.sin(time * 0.12));
            int glow = (a << 24) | (t.color() & 0xFFFFFF);
            g.fill(x - 3, y - 3, x + cw + 3, y + ch + 3, glow);
        }

        // card background and frame
        g.fill(x, y, x + cw, y + ch, INK);
        int edge = avail ? t.color() : 0xFF4A4A4A;
        frame(g, x, y, x + cw, y + ch, sel ? 0xFFFFF0C0 : edge, 0xFF2A221C);

        // tower illustration
        int ax = x + 4, ay = y + 4, aw = cw - 8;
        // Stretches a 64x96 texture region over the art box of aw by artH.
        g.blit(t.art(!avail), ax, ay, aw, artH, 0.0F, 0.0F, 64, 96, 64, 96);
        frame(g, ax - 1, ay - 1, ax + aw + 1, ay + artH + 1, avail ? GOLD_DARK : 0xFF303030, 0xFF000000);
        if (!avail) {
            g.fill(ax, ay, ax + aw, ay + artH, 0x50000000);
            g.drawCenteredString(font, "?", x + cw / 2, ay + artH / 2 - 4, 0xFFB0B0B0);
        }
        // Selected cards skip the hover tint since the glow already marks them.
        if (hover && !sel) g.fill(x + 1, y + 1, x + cw - 1, y + ch - 1, 0x18FFFFFF);

        int ty = ay + artH + 5;
        Component name = Component.translatable("spire_core.tower." + t.id());
        g.drawCenteredString(font, name, x + cw / 2, ty, avail ? 0xFFFFFFFF : 0xFF8A8A8A);
        g.fill(x + 10, ty + 11, x + cw - 10, ty + 12, avail ? GOLD_DARK : 0xFF333333);
        Component desc = Component.translatable("spire_core.tower." + t.id() + (avail ? ".desc" : ".teaser"));
        List<FormattedCharSequence> lines = font.split(desc, cw - 10);
        // Description lines fill the space between the name rule and the status band at 9 px each,
        // at least one; ch 185 and artH 103 leave 44 px, so 4 lines.
        int maxLines = Math.max(1, (y + ch - 14 - (ty + 15)) / 9);
        for (int l = 0; l < Math.min(maxLines, lines.size()); l++) {
            g.drawString(font, lines.get(l), x + 5, ty + 15 + l * 9, avail ? 0xFFD0C4AC : 0xFF7A7A7A, false);
        }

        // status band at the bottom
        Component st = Component.translatable("spire_core.choice." +
                switch (t.status()) { case AVAILABLE -> "available"; case IN_DEV -> "in_dev"; case SOON -> "soon"; });
        int sc = switch (t.status()) {
            case AVAILABLE -> 0xFF2E6B2E;   // vert: disponible
            case IN_DEV -> 0xFF7A5A10;   // cuivre: en développement
            case SOON -> 0xFF3A3A3A;     // gris: à venir
        };
        // A 10 px band inset 2 px from the card's sides and bottom.
        g.fill(x + 2, y + ch - 12, x + cw - 2, y + ch - 2, sc);
        g.drawCenteredString(font, st, x + cw / 2, y + ch - 11, 0xFFFFFFFF);
    }

    /**
     * Light 1 px top and left edges, dark bottom and right edges; x1 and y1 are exclusive.
     */
    private static void frame(GuiGraphics g, int x0, int y0, int x1, int y1, int light, int dark) {
        g.fill(x0, y0, x1, y0 + 1, light);
        g.fill(x0, y0, x0 + 1, y1, light);
        g.fill(x0, y1 - 1, x1, y1, dark);
        g.fill(x1 - 1, y0, x1, y1, dark);
    }

    /**
     * Four nested squares shrinking by 1 px per side from a 7x7 base.
     */
    private static void ornament(GuiGraphics g, int x, int y) {
        g.fill(x, y, x + 7, y + 7, 0xFF2A1E12);
        g.fill(x + 1, y + 1, x + 6, y + 6, GOLD);
        g.fill(x + 2, y + 2, x + 5, y + 5, 0xFF8A5A20);
        g.fill(x + 3, y + 3, x + 4, y + 4, 0xFFFFF0B0);
    }

    /** Escape does not close this screen. */
    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
