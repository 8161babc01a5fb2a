/*
 * Draws a Hashi bridge-puzzle board and turns taps on it into island selections on the shared Game
 * object. The constructor sizes the board from the game's grid: 160-unit cells plus an 18-unit
 * margin on each side. Draw and onTouchStart both fit that board into the component. On a
 * landscape component with a non-square grid they rotate it by -90 degrees, and the two must keep
 * the same scale and offset maths so taps land on the islands drawn. Draw reads the game's lines,
 * island values, states, selection and hint fields while holding the game's CheckForErrorsLocker
 * lock. onTouchStart writes the selection and hint fields.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.Font;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.puzzles.ShowErrorOption;

public class GameField extends Component {
    /**
     * A value of 0 makes Draw skip the full-canvas background fill.
     */
    private int bkgColor = GameServer.theme.GAME_FIELD_BACKGROUND_COLOR;
    /**
     * Read from local storage in the constructor, so this default is replaced at construction.
     */
    private ShowErrorOption showErrorOption = ShowErrorOption.Immediately;
    private Game game;

    public GameField(Game _game, iHost host) {
        this.game = _game;
        // showErrorOption.fromOrdinal turns the stored integer back into an option, and the grid
        // flag is read here. Both are read once at construction, so a later change in storage
        // needs a new GameField.
        showErrorOption = ShowErrorOption.fromOrdinal(host.localStorage_getIntItem("showErrorOption"));
        doHideGameGrid = host.localStorage_getBooleanItem("hashi_doHideGameGrid");

        FIELDSIZEX = game.FIELDSIZEX;
        FIELDSIZEY = game.FIELDSIZEY;
        BLOCK_WIDTH = 160;

        headerFont = AppResources.getFont(Fonts.arial);
        headerFont.setSize(120);

        // Example: a 7 by 5 grid gives 7*160+36 = 1156 by 5*160+36 = 836 board units.
        GAME_FIELD_WIDTH = FIELDSIZEX * BLOCK_WIDTH + 36;
        GAME_FIELD_HEIGHT = FIELDSIZEY * BLOCK_WIDTH + 36;
        FIELD_LEFT = 18;
        FIELD_TOP = 18;

        font.setSize(110);
        font.setColor(GameServer.theme.GAME_ISLAND_TEXT_COLOR);
    }

    @Override
    public void onTouchStart(boolean isLandscape, float x, float y){
        // Taps are ignored after the puzzle is won, while a hint animation step is running, and
        // while the hint highlight timer is above 120.
        if(game.isWonMode == true){
            return;
        }

        if(game.hintAnimationStep >= 0){
            return;
        }

        if(game.hintedHightlightTimer > 120){
            return;
        }

        float scaleX = 1;
        float width = this.getComputedWidth(isLandscape);
        float height = this.getComputedHeight(isLandscape);
        float transformX;
        float transformY;

        // The rotation test must match Draw's, or taps would be mapped through a transform
        // different from the one used to paint.
        boolean needToRotate = width > height && FIELDSIZEX != FIELDSIZEY;
        if(needToRotate){
            // When rotated, the board's width lies along the screen height, so the scale first
            // fits GAME_FIELD_WIDTH to the height. It then shrinks to fit GAME_FIELD_HEIGHT into
            // the width if needed.
            scaleX = (height / GAME_FIELD_WIDTH);
            if(scaleX * GAME_FIELD_HEIGHT > width){
                scaleX = (width / GAME_FIELD_HEIGHT);
            }
            // Centering offsets in board units, the same values Draw passes to translate.
            transformX = (width / scaleX - GAME_FIELD_HEIGHT) / 2;
            transformY = (height / scaleX - GAME_FIELD_WIDTH) / 2;
            // the field is drawn rotated by -90 degrees: screen y gives field x, screen x gives field y
            float fieldX = GAME_FIELD_WIDTH - (int)(((y / scaleX) - transformY));
            y = (int)(((x / scaleX) - transformX));
            x = fieldX;

            // Taps outside the board rectangle are dropped before any island search.
            if(x < 0) return;
            if(y < 0) return;
            if(x > GAME_FIELD_WIDTH) return;
            if(y > GAME_FIELD_HEIGHT) return;
        }
        else{
            // Example: a 1156 by 1156 board in a 578 by 800 component. 800/1156 ≈ 0.69 makes the
            // width 800, which is too wide, so the scale becomes 578/1156 = 0.5. That gives
            // transformX 0 and transformY (1600-1156)/2 = 222. A tap at (100,300) then maps to
            // board (200,378).
            scaleX = (height / GAME_FIELD_HEIGHT);
            if(scaleX * GAME_FIELD_WIDTH > width){
                scaleX = (width / GAME_FIELD_WIDTH);
            }
            transformX = (width / scaleX - GAME_FIELD_WIDTH) / 2;
            transformY = (height / scaleX - GAME_FIELD_HEIGHT) / 2;
            y = (int)(((y / scaleX) - transformY));
            x = (int)(((x / scaleX) - transformX));

            if(y < 0) return;
            if(x < 0) return;
            if(y > GAME_FIELD_HEIGHT) return;
            if(x > GAME_FIELD_WIDTH) return;
        }

        int closestx = -1;
        int closesty = -1;
        double closestDist = 9999999;

        // Finds the island whose cell centre is nearest the tap. posibilities is indexed column by
        // column as x*FIELDSIZEY+y, and cells holding 0 are skipped.
        for(int _x = 0; _x < FIELDSIZEX; _x++){
            for(int _y = 0; _y < FIELDSIZEY; _y++){
                int pos = game.posibilities[_x * FIELDSIZEY + _y];
                if(pos == 0){
                    continue;
                }

                // Cell centre is FIELD_LEFT + x*160 + 80. In the 200-unit example, column 0 is
                // centred at 98 and column 1 at 258, so column 1 is 58 units away.
                double dx = x - (FIELD_LEFT + (_x * BLOCK_WIDTH + BLOCK_WIDTH / 2.0F));
                double dy = y - (FIELD_TOP + (_y * BLOCK_WIDTH + BLOCK_WIDTH / 2.0F));
                double distance = CS.System.Math.Sqrt(dx * dx + dy * dy);
                // Islands more than one cell width (160 units) from the tap are not candidates; if
                // none qualify, the method returns without changing anything.
                if(distance > BLOCK_WIDTH){
                    continue;
                }

                // Strict comparison keeps the first island scanned, lower x then lower y, when two
                // are equally close.
                if(distance < closestDist){
                    closestDist = distance;
                    closestx = _x;
                    closesty = _y;
                }
            }
        }

        if(closestx < 0) return;
        if(closesty < 0) return;

        if(closestx >= FIELDSIZEX) return;
        if(closesty >= FIELDSIZEY) return;

        // Two selection slots hold the most recent pick in slot 1. Tapping the island in slot 1
        // deselects it and moves slot 2 up into its place.
        if(game.selected1X == closestx && game.selected1Y == closesty) {
            game.selected1X = game.selected2X;
            game.selected1Y = game.selected2Y;
            game.selected2X = -1;
            game.selected2Y = -1;
        }
        else if(game.selected2X == closestx && game.selected2Y == closesty) {
            game.selected2X = -1;
            game.selected2Y = -1;
        }
        else{
            game.selected2X = game.selected1X;
            game.selected2Y = game.selected1Y;
            game.selected1X = closestx;
            game.selected1Y = closesty;
        }

        // Any tap that reaches here clears both the new-bridge hint and the wrong-bridge hint,
        // then lets the game refresh its buttons for the new selection.
        game.hintedHightlightTimer = 0;
        game.hintedNewBridgeFromX = -1;
        game.hintedNewBridgeFromY = -1;
        game.hintedNewBridgeToX = -1;
        game.hintedNewBridgeToY = -1;
        game.hintedNewBridgeExistedBridges = 0;

        game.hintedWrongFromX = -1;
        game.hintedWrongFromY = -1;
        game.hintedWrongToX = -1;
        game.hintedWrongToY = -1;
        game.hintedWrongUserBridges = 0;
        game.UpdateButtonsStatus();
    }

    /**
     * Sums column 4 of every line that starts or ends at (x,y). Each line row holds from-x,
     * from-y, to-x, to-y, then a count. A line whose both ends are (x,y) would be counted twice.
     */
    private int getBridgesFromIsland(int x, int y){
        int usedBridges = 0;

        for(int[] line : game.lines){
            if(line[0] == x && line[1] == y){
                usedBridges += line[4];
            }
            if(line[2] == x && line[3] == y){
                usedBridges += line[4];
            }
        }

        return usedBridges;
    }

    /**
     * Loaded from local storage in the constructor; when true, Draw skips the outline circles on
     * empty cells.
     */
    private boolean doHideGameGrid;
    /**
     * Converts cell coordinates to board units, including the FIELD_LEFT/FIELD_TOP margin, before
     * drawing.
     */
    private void drawItem(iCanvas g, int itemType, int cx, int cy, int color){
        float x = FIELD_LEFT + cx * BLOCK_WIDTH;
        float y = FIELD_TOP + cy * BLOCK_WIDTH;
        drawItemRaw(g, itemType, x,y, color);
    }

    /**
     * Draws one of several filled shapes inside a cell whose top-left corner is (x,y); any type
     * other than 2 to 10 draws nothing.
     */
    private void drawItemRaw(iCanvas g, int type, float x, float y, int color){
        //DRAW FIG
        if(type == 2){
            g.drawFilledElipse(x + BLOCK_WIDTH / 2, y + BLOCK_WIDTH / 2, BLOCK_WIDTH / 3, BLOCK_WIDTH / 3, color);
        }
        else if(type == 3){
            // Types 3 to 6 each join a half-disc arc, at a different start angle, to a rectangle
            // reaching from the cell middle to one cell edge. For type 3 the rectangle runs to the
            // bottom edge, for type 4 to the top, for 5 to the right and for 6 to the left.
            g.drawFilledArc(x + BLOCK_WIDTH / 6, y + BLOCK_WIDTH / 6, BLOCK_WIDTH / 1.5f, BLOCK_WIDTH / 1.5f, 270, 180, color);
            g.drawFilledRect(x + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, y + BLOCK_WIDTH / 2, (BLOCK_WIDTH / 3) * 2, (BLOCK_WIDTH / 2), color);
        }
        else if(type == 4){
            g.drawFilledArc(x + BLOCK_WIDTH / 6, y + BLOCK_WIDTH / 6, BLOCK_WIDTH / 1.5f, BLOCK_WIDTH / 1.5f, 90, 180, color);
            g.drawFilledRect(x + BLOCK_WIDTH / 6, y, (BLOCK_WIDTH / 1.5f), (BLOCK_WIDTH / 2), color);
        }
        else if(type == 5){
            g.drawFilledArc(x + BLOCK_WIDTH / 6, y + BLOCK_WIDTH / 6, BLOCK_WIDTH / 1.5f, BLOCK_WIDTH / 1.5f, 180, 180, color);
            g.drawFilledRect(x + BLOCK_WIDTH / 2, y + BLOCK_WIDTH / 6, BLOCK_WIDTH / 2, BLOCK_WIDTH / 1.5f, color);
        }
        else if(type == 6){
            g.drawFilledArc(x + BLOCK_WIDTH / 6, y + BLOCK_WIDTH / 6, BLOCK_WIDTH / 1.5f, BLOCK_WIDTH / 1.5f, 0, 180, color);
            g.drawFilledRect(x, y + BLOCK_WIDTH / 6, BLOCK_WIDTH / 2, BLOCK_WIDTH / 1.5f, color);
        }
        else if(type == 7){
            // Type 7 is a full-height vertical bar two thirds of a cell wide, and type 8 is the
            // same bar laid horizontally.
            g.drawFilledRect(x + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, y, (BLOCK_WIDTH / 3) * 2, BLOCK_WIDTH, color);
        }
        else if(type == 8){
            g.drawFilledRect(x, y + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, BLOCK_WIDTH, (BLOCK_WIDTH / 3) * 2, color);
        }
        else if(type == 9){
            // Types 9 and 10 are a rounded and a plain square of two thirds of a cell, centred.
            g.drawRoundFilledRect(x + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, y + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, BLOCK_WIDTH - BLOCK_WIDTH / 3, BLOCK_WIDTH - BLOCK_WIDTH / 3, BLOCK_WIDTH / 6, BLOCK_WIDTH / 6, color);
        }
        else if(type == 10){
            g.drawFilledRect(x + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, y + BLOCK_WIDTH / 2 - BLOCK_WIDTH / 3, (BLOCK_WIDTH / 3) * 2, (BLOCK_WIDTH / 3) * 2, color);
        }
    }

    private int FIELDSIZEX;
    private int FIELDSIZEY;
    /**
     * Cell size in board units, set to 160 in the constructor.
     */
    private float BLOCK_WIDTH;
    private Font headerFont;
    private float GAME_FIELD_WIDTH;
    private float GAME_FIELD_HEIGHT;
    private float FIELD_LEFT;
    private float FIELD_TOP;

    @Override
    public void Draw(iCanvas g, boolean isLandscape) {
        // The game's lines, island states and error flags are read under this lock for the whole
        // frame. Code synchronizing on the same object therefore cannot run mid-frame.
        synchronized (game.CheckForErrorsLocker){
            game.isShowingError = false;

            if (bkgColor != 0) {
                g.drawColor(bkgColor);
            }

            // Outer save, paired with the final restore, so the scaling, rotation and translation
            // here do not leak into later drawing on the canvas.
            g.save();

            float scaleX = 1;
            float width = this.getComputedWidth(isLandscape);
            float height = this.getComputedHeight(isLandscape);

            boolean needToRotate = width > height && FIELDSIZEX != FIELDSIZEY;
            if(needToRotate){
                scaleX = (height / GAME_FIELD_WIDTH);
                if(scaleX * GAME_FIELD_HEIGHT > width){
                    scaleX = (width / GAME_FIELD_HEIGHT);
                }
                float transformX = (width / scaleX - GAME_FIELD_HEIGHT) / 2;
                float transformY = (height / scaleX - GAME_FIELD_WIDTH) / 2;

                // With rotate(-90) after the translations, board point (fx,fy) lands at screen
                // ((transformX+fy)*s, (transformY+W-fx)*s). onTouchStart inverts this mapping.
                g.scale(scaleX, scaleX);
                g.translate(0, GAME_FIELD_WIDTH);
                g.translate(transformX, transformY);
                g.rotate(-90);
            }
            else{
                scaleX = (height / GAME_FIELD_HEIGHT);
                if(scaleX * GAME_FIELD_WIDTH > width){
                    scaleX = (width / GAME_FIELD_WIDTH);
                }
                float transformX = (width / scaleX - GAME_FIELD_WIDTH) / 2;
                float transformY = (height / scaleX - GAME_FIELD_HEIGHT) / 2;
                g.scale(scaleX, scaleX);
                g.translate(transformX, transformY);
            }

            // From here on, coordinates are relative to the board's margin corner.
            g.translate(FIELD_LEFT, FIELD_TOP);

            g.drawFilledRect(FIELD_LEFT, FIELD_TOP, (FIELDSIZEX *  BLOCK_WIDTH), (FIELDSIZEY * BLOCK_WIDTH), GameServer.theme.GAME_BACKGROUND_COLOR);

            // The playing area without the margins, e.g. 7*160 = 1120 units wide.
            float GAME_WIDTH = FIELDSIZEX * BLOCK_WIDTH;
            float GAME_HEIGHT = FIELDSIZEY * BLOCK_WIDTH;

            // Radius used for islands, grid circles and selection rings: 0.4 of a cell, i.e. 64
            // units.
            float islandSize = BLOCK_WIDTH * 0.4f;

            g.save();

            // Shrinks all content to 95% about the playing area's centre. For 1120 units the shift
            // is (1120-1064)/2 = 28. The inner save/restore keeps the border drawn later at full
            // size.
            g.translate((GAME_WIDTH - GAME_WIDTH * 0.95f) / 2, (GAME_HEIGHT - GAME_HEIGHT * 0.95f) / 2);
            g.scale(0.95f, 0.95f);

            // Empty-cell outlines are drawn first so bridges and islands painted later cover them.
            if (this.doHideGameGrid == false) {
                for (int _x = 0; _x < FIELDSIZEX; _x++) {
                    for (int _y = 0; _y < FIELDSIZEY; _y++) {
                        int pos = game.posibilities[_x * FIELDSIZEY + _y];
                        // The low four bits of a cell value are the number shown on an island, so
                        // 0 there marks a cell with no island.
                        if ((pos & 15) == 0) {
                            g.drawElipse((_x * BLOCK_WIDTH) + BLOCK_WIDTH / 2, (_y * BLOCK_WIDTH) + BLOCK_WIDTH / 2, islandSize, islandSize, GameServer.theme.GAME_ISLAND_GRID_BORDER, 1);
                        }
                    }
                }
            }

            // When errors are shown, each line in MoreThanOneLoop_Lines is drawn as a wide pink
            // band with a ring at both ends, beneath the bridges.
            if (game.doShowErrorIfAny) {
                int color = Color.rgb(255, 150, 150);
                for (int[] line : game.MoreThanOneLoop_Lines) {
                    float fromx = line[0];
                    float fromy = line[1];
                    float tox = line[2];
                    float toy = line[3];

                    float _fromx = (fromx) * BLOCK_WIDTH + (BLOCK_WIDTH / 2);
                    float _fromy = (fromy) * BLOCK_WIDTH + (BLOCK_WIDTH / 2);
                    float _tox = (tox) * BLOCK_WIDTH + (BLOCK_WIDTH / 2);
                    float _toy = (toy) * BLOCK_WIDTH + (BLOCK_WIDTH / 2);
                    float selectedWidth = islandSize * 1.1f;
                    g.drawLine(_fromx, _fromy, _tox, _toy, color, selectedWidth);
                    g.drawElipse(line[0] * BLOCK_WIDTH + (BLOCK_WIDTH / 2), line[1] * BLOCK_WIDTH + (BLOCK_WIDTH / 2), selectedWidth, selectedWidth, color, 50);
                    g.drawElipse(line[2] * BLOCK_WIDTH + (BLOCK_WIDTH / 2), line[3] * BLOCK_WIDTH + (BLOCK_WIDTH / 2), selectedWidth, selectedWidth, color, 50);
                }
            }

            // A selection ring is drawn only when both coordinates of a slot are non-negative; -1
            // marks an empty slot.
            if (game.selected1X >= 0 && game.selected1Y >= 0) {
                g.drawElipse(game.selected1X * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.selected1Y * BLOCK_WIDTH + (BLOCK_WIDTH / 2), islandSize, islandSize, GameServer.theme.GAME_ISLAND_SELECTED, 50);
            }
            if (game.selected2X >= 0 && game.selected2Y >= 0) {
                g.drawElipse(game.selected2X * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.selected2Y * BLOCK_WIDTH + (BLOCK_WIDTH / 2), islandSize, islandSize, GameServer.theme.GAME_ISLAND_SELECTED, 50);
            }

            if (game.hintedNewBridgeFromX != -1 && game.hintedNewBridgeFromY != -1 && game.hintedNewBridgeToX != -1 && game.hintedNewBridgeToY != -1
                && (game.hintedHightlightTimer > 0 || game.hintAnimationStep >= 0)) {
                if(game.hintAnimationStep < 0) {
                    // The timer value is used as the alpha, so the green hint fades as the timer
                    // drops toward zero.
                    int hintColor = Color.argb(game.hintedHightlightTimer, 0, 127, 14);

                    // With no existing bridge the hint is a 42-unit line through the centres.
                    // Otherwise a thinner line is offset 10 units left (vertical hint) or up
                    // (horizontal hint), in the second bridge's position.
                    if (game.hintedNewBridgeExistedBridges == 0) {
                        g.drawLine(
                            game.hintedNewBridgeFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedNewBridgeFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                            game.hintedNewBridgeToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedNewBridgeToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                            hintColor,
                            42f);
                    } else {
                        if (game.hintedNewBridgeFromX == game.hintedNewBridgeToX) {
                            g.drawLine(
                                game.hintedNewBridgeFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10, game.hintedNewBridgeFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                                game.hintedNewBridgeToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10, game.hintedNewBridgeToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                                hintColor,
                                22f);
                        } else {
                            g.drawLine(
                                game.hintedNewBridgeFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedNewBridgeFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10,
                                game.hintedNewBridgeToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedNewBridgeToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10,
                                hintColor,
                                22f);
                        }
                    }
                }
                else{
                    // blink the hinted bridge while the hint animation runs
                    if(game.hintAnimationStep / 20 % 2 == 0){
                        // Drawn for steps 0 to 19, hidden for 20 to 39, and so on, giving a blink
                        // every 20 steps.
                        int hintColor = Color.argb(game.hintedHightlightTimer, 0, 127, 14);
                        g.drawLine(
                            game.hintedNewBridgeFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedNewBridgeFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                            game.hintedNewBridgeToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedNewBridgeToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                            hintColor,
                            42f);
                    }
                }
            }

            if (game.hintedWrongFromX != -1 && game.hintedWrongFromY != -1 && game.hintedWrongToX != -1 && game.hintedWrongToY != -1
                && game.hintWrongBridgeAnimationStep < 50) {
                // A single wrong bridge is marked with a thick centred line, while a double one
                // gets a thinner line offset 10 units like the second bridge.
                if(game.hintedWrongUserBridges == 1){
                    g.drawLine(
                        game.hintedWrongFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedWrongFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                        game.hintedWrongToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedWrongToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                        GameServer.theme.GAME_BRIDGE_WRONG,
                        42f);
                }
                else{
                    if(game.hintedWrongFromX == game.hintedWrongToX){
                        g.drawLine(
                            game.hintedWrongFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10, game.hintedWrongFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                            game.hintedWrongToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10, game.hintedWrongToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2),
                            GameServer.theme.GAME_BRIDGE_WRONG,
                            22f);
                    }
                    else{
                        g.drawLine(
                            game.hintedWrongFromX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedWrongFromY * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10,
                            game.hintedWrongToX * BLOCK_WIDTH + (BLOCK_WIDTH / 2), game.hintedWrongToY * BLOCK_WIDTH + (BLOCK_WIDTH / 2) - 10,
                            GameServer.theme.GAME_BRIDGE_WRONG,
                            22f);
                    }
                }
            }

            // Iterates an array copy of the lines. The error flag in column 5 is read from
            // game.lines by the same index, so the copy and the list must stay in the same order
            // while drawing.
            int[][] lines = game.lines.ToArray(int[].class);
            int lineIndex = 0;
            for (int[] data : lines) {
                int fromx = data[0];
                int fromy = data[1];
                int tox = data[2];
                int toy = data[3];

                int lineColor = GameServer.theme.GAME_BRIDGE_COLOR;
                if (game.doShowErrorIfAny) {
                    // Column 5 equal to 1 colours that bridge red, but only while errors are being
                    // shown.
                    if (game.lines.get(lineIndex)[5] == 1) {
                        lineColor = Color.RED;
                    } else {
                        lineColor = GameServer.theme.GAME_BRIDGE_COLOR;
                    }
                }

                int bridges = data[4];
                // A single bridge is one 8-unit line between island centres. A double bridge is
                // two lines offset 10 units to either side: along x for vertical bridges and along
                // y for horizontal ones.
                if (bridges == 1) {
                    g.drawLine((fromx * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (fromy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (tox * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (toy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), lineColor, 8f);
                } else if (bridges == 2) {
                    if (fromx == tox) {
                        g.drawLine((fromx * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) - 10, (fromy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (tox * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) - 10, (toy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), lineColor, 8f);
                        g.drawLine((fromx * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) + 10, (fromy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (tox * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) + 10, (toy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), lineColor, 8f);
                    } else if (fromy == toy) {
                        g.drawLine((fromx * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (fromy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) - 10, (tox * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (toy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) - 10, lineColor, 8f);
                        g.drawLine((fromx * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (fromy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) + 10, (tox * BLOCK_WIDTH) + (BLOCK_WIDTH / 2), (toy * BLOCK_WIDTH) + (BLOCK_WIDTH / 2) + 10, lineColor, 8f);
                    } else {
                        // A double bridge must be vertical or horizontal, and a line's count must
                        // be 1 or 2. Anything else throws instead of drawing.
                        throw new RuntimeException("#87235876384638: wrong field.");
                    }
                } else {
                    throw new RuntimeException("#76235475623: wrong field.");
                }

                lineIndex++;
            }

            // Islands are drawn after the bridges so their discs cover the bridge ends.
            for (int _x = 0; _x < FIELDSIZEX; _x++) {
                for (int _y = 0; _y < FIELDSIZEY; _y++) {
                    int pos = game.posibilities[_x * FIELDSIZEY + _y];
                    int bridgesCount = (pos & 15);
                    if (bridgesCount == 0) {
                        continue;
                    }
                    int island_color = GameServer.theme.GAME_ISLAND_BKG;
                    // State 1 paints the island green; state 2 paints it red only while errors are
                    // shown, otherwise it keeps the default colour.
                    if (game.islandsState[_x * FIELDSIZEY + _y] == 1) {
                        island_color = GameServer.theme.GAME_ISLAND_BKG_GREEN;
                    } else if (game.islandsState[_x * FIELDSIZEY + _y] == 2) {
                        if (game.doShowErrorIfAny) {
                            island_color = GameServer.theme.GAME_ISLAND_BKG_RED;
                        }
                    }
                    g.drawFilledElipse((_x * BLOCK_WIDTH) + BLOCK_WIDTH / 2, (_y * BLOCK_WIDTH) + BLOCK_WIDTH / 2, islandSize, islandSize, island_color);
                    g.drawElipse((_x * BLOCK_WIDTH) + BLOCK_WIDTH / 2, (_y * BLOCK_WIDTH) + BLOCK_WIDTH / 2, islandSize, islandSize, GameServer.theme.GAME_ISLAND_BORDER_COLOR, 8);

                    g.save();
                    g.translate((_x * BLOCK_WIDTH) + BLOCK_WIDTH / 2, (_y * BLOCK_WIDTH) + BLOCK_WIDTH / 2);
                    // Counter-rotates by +90 inside a rotated board so the island numbers read
                    // upright on screen.
                    if (needToRotate) {
                        g.rotate(90);
                    }
                    g.drawText("" + bridgesCount, 0, 0, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
                    g.restore();
                }
            }

            // Ends the 95% scale, so the bold border below wraps the full playing area.
            g.restore();

            g.drawRect(0, 0, FIELDSIZEX * BLOCK_WIDTH, FIELDSIZEY * BLOCK_WIDTH, GameServer.theme.GAME_BOLD_BORDER_COLOR, 10);

            g.restore();
        }
    }
}
