/*
 * Renders every screen of a three-player card game on a fixed 240x320 layout and drives its frame
 * loop. The constructor starts a thread whose run method calls GameLogic.update, then repaint and
 * serviceRepaints, and sleeps for whatever is left of the frame budget. paint stores the Graphics
 * in the static field g and hands control to GameLogic.buildGraphics, which calls back into the
 * draw methods here. Nearly all sprites go through drawOneFrame, which maps its y argument to
 * screen row HEIGHT - y, so most callers pass HEIGHT minus the row they want. Key events are
 * forwarded to GameLogic, which also owns the flags (shortData, menuState, effData and others)
 * that decide what each draw method shows.
 */
package game;

import com.CardPlayer;
import com.GameLogic;
import com.nokia.mid.ui.DirectGraphics;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements GameCons, which supplies the unqualified constants used below, such as MENU_EVENT,
 * MENU_PAUSE, MENU_STUNT, MENU_TARGET and FAVOR_MAX.
 */
public class MainCanvas extends Canvas implements Runnable, GameCons {
    GameMIDlet instance; //游戏入口
    /**
     * Assigned in the constructor only after the frame thread has been started, which is why run
     * checks it for null before calling update.
     */
    GameLogic gL;  //游戏逻辑
    /**
     * Static and reassigned on every paint call; every helper in this class draws through it, so
     * the helpers only have a context after the first paint and are meant to be reached from
     * inside gL.buildGraphics.
     */
    public static Graphics g;//g为绘图上下文
    DirectGraphics dg;
    /**
     * Set by getConfig to 240 and 320 rather than read from the canvas, so every layout constant
     * in this class assumes that size.
     */
    public int WIDTH; //画面宽度
    public int HEIGHT; //画面高度
    public int WIDTH_H;//画面宽度的一半
    public int HEIGHT_H;//画面高度的一半
    public boolean quit = false;
    Image[][] image = null;
    final byte i_card = 0;
    final byte i_len = 1;
    // 3个玩家
    public CardPlayer[] cp = new CardPlayer[]{new CardPlayer(0), new CardPlayer(1), new CardPlayer(2),};

    /**
     * Indexed by seat in the same order as cp; drawrunPlayer state 12 picks the name with
     * gL.curplayer.
     */
    String[] playername = {"您", "下家", "上家"};
    String[] playernum = {"NO.1", "NO.2", "NO.3"};
    /**
     * Static coordinates written by drawrunPlayer in state 16 before it draws the bidding panel.
     */
    public static int DX , DY ;

    /**
     * Shared with Tool; fonts[0] is the font used throughout, and the constructor measures fontW
     * and fontH from it.
     */
    public Font[] fonts = Tool.fonts;
    int fontW;
    int fontH;
    /**
     * run leaves its inner loop once threadPause is true and its outer loop once exit is true;
     * exitGame sets both.
     */
    public boolean threadPause = false;
    public boolean exit = false;
    //获取系统当前时间
    long startTime;
    long endTime;
    int[] asdf = {7, 6, 8, 5, 4};

    /**
     * Layout for drawsound: frame 0 is centred, x = (240 - 176) / 2 = 32, and is passed y = HEIGHT
     * - 30, which drawOneFrame turns into screen row 30.
     */
    int img_w = 176, img_h = 83;
    int img_offset = 30;
    /**
     * Positions for the four extra frames drawsound shows while isdrawSound is set; a y such as
     * sound_h + offset_0 = 32 is measured up from the bottom, so it lands on row 288.
     */
    int sound_w = 20, sound_h = 22;
    int offset_0 = 10, offset_1 = 20;
    public boolean isdrawSound = false;

    /**
     * Size drawLaoHuJi uses to centre its effect: x = (240 - 180) / 2 = 30 and y = 320 - (320 -
     * 138) / 2 = 229.
     */
    int lhj_w = 180, lhj_h = 138;

    Image ExitImage;

    /**
     * Resource 6 frame numbers for the main-menu captions, indexed by the selected option
     * buttonState[0][0], so that selection must stay within 0 to 5.
     */
    int[] MenuMainIndex = {103, 104, 105, 106, 128, 107}; // 主菜单 选项文字帧
    public boolean isOpenSound = false;
    /**
     * Rows of effData[9] indexed by gL.SkillIndex: comeInIndex holds the entry animation and
     * goOutIndex the exit animation shown by drawMenuStunt.
     */
    public int[] comeInIndex = {0, 7, 13, 18, 22}; // 技能 进场效果
    public int[] goOutIndex = {1, 8, 14, 19, 23}; // 技能 出场效果
    /**
     * Row SkillIndex lists the effect rows for the selectable skills and has SkillIndex + 1
     * entries, so drawMenuStunt needs buttonState[0][0] <= SkillIndex; e.g. SkillIndex 2 allows
     * selections 0 to 2, which map to rows 4, 10 and 15.
     */
    public byte[][] skillEffectAll = {{2}, {3, 9}, {4, 10, 15}, {5, 11, 16, 20}, {6, 12, 17, 21, 24}};
    /**
     * Descriptions indexed by the selected skill, in the same order as the entries of each
     * skillEffectAll row.
     */
    String[] skillIntroduce = {"得到对方手中最大的一张牌", "去掉自己任意的一张牌", "观看其他两位选手的所有牌并拿走一张",
            "本局使除你以外的人无法使用技能", "让对手跳过一回合出牌"};

    /**
     * Order matters: gameStrat starts the frame thread before gL exists, so the first iterations
     * of run may see gL as null; fontW and fontH are read last, from fonts[0].
     */
    MainCanvas(GameMIDlet instance1) {
        image = new Image[1][];
        this.instance = instance1;
        setFullScreenMode(true);
        getConfig();
        gameStrat();
        gL = new GameLogic(this);
        fontW = Tool.getFontWidth(fonts[0]);
        fontH = fonts[0].getHeight();
    }

    /**
     * Fixes the logical screen at 240x320 and derives the halves with shifts, e.g. 240 >> 1 = 120;
     * nothing here queries the canvas size.
     */
    private void getConfig() {
        WIDTH = 240;
        HEIGHT = 320;
        WIDTH_H = WIDTH >> 1;
        HEIGHT_H = HEIGHT >> 1;
    }

    /**
     * Clears the whole logical area to black before delegating to the logic's draw routine; a null
     * context draws nothing and also leaves the static g null.
     */
    protected void paint(Graphics g1) {
        g = g1;
        if (g != null) {
            g.setClip(0, 0, WIDTH, HEIGHT);
            g.setColor(0X000000);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            gL.buildGraphics();
        }
    }

    /**
     * Frame loop. Each pass times update plus a synchronous repaint (serviceRepaints returns only
     * after paint has run) and sleeps for the rest of gL.gameSleepTime; e.g. a budget of 80 ms
     * with 30 ms of work sleeps 50 ms.
     */
    public void run() {
        try {
            while (!exit) {
                while (!threadPause) {
                    startTime = getTime();
                    //游戏逻辑循环接口
                    if (gL != null) {
                        gL.update();
                    }
                    repaint();
                    serviceRepaints();
                    endTime = getTime();
                    try {
                        // If the frame took longer than the budget the argument is negative,
                        // Thread.sleep throws IllegalArgumentException, and the empty catch lets
                        // the next frame start at once.
                        Thread.sleep(gL.gameSleepTime - (endTime - startTime));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after exitGame has set exit, or after an exception escapes the loop.
        instance.QuitAPP();
    }

    /**
     * Hands the raw key code to the logic both as the latest code and as pressed state 1;
     * keyReleased clears the code and sets state 0.
     */
    public void keyPressed(int key) {

        gL.setKeyCode(key);
        gL.setKeyState(key, 1);

    }

    public void keyReleased(int key) {
        gL.clearKeyCode(key);
        gL.setKeyState(key, 0);

    }

    /**
     *
     * 以毫秒为单位
     */
    protected long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Called from the constructor; the new thread executes run on this canvas.
     */
    protected void gameStrat() {
        new Thread(this).start();
    }

    /**
     * Setting threadPause as well as exit ends the inner loop at once, so the outer condition is
     * checked and QuitAPP follows.
     */
    public void exitGame() {
        this.exit = true;
        this.threadPause = true;
    }

    //清屏
    protected void clearScreen() {
        // Paints the full 240x320 area black through the static context; drawsound and
        // drawrunPlayer call this first.
        g.setColor(0x00000000);
        g.fillRect(0, 0, WIDTH, HEIGHT);
    }

    //清屏
    protected void clearScreen(int color, int w, int h) {
        g.setColor(color);
        g.fillRect(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Called by the platform when the canvas leaves the screen; the logic pauses here and
     * showNotify resumes it when the canvas returns.
     */
    protected void hideNotify() {
        gL.gamePause();
    }

    protected void showNotify() {
        gL.gameReturn();
    }

    /**
     * Sound-setting screen from resource 12: frame 0 is always drawn near the top, frames 1 to 4
     * only while isdrawSound is true.
     */
    public void drawsound() {
        clearScreen();
        // 绘制音效开关
        g.setColor(0xFFB700);
        drawOneFrame(gL.image_all, GameLogic.resoure[12].framepicData[0], (WIDTH - img_w) / 2, HEIGHT - img_offset,
                GameLogic.resoure[12].moduleData, (byte) 1, 12, 0, 0, WIDTH, HEIGHT);

        if (isdrawSound) {
            drawOneFrame(gL.image_all, GameLogic.resoure[12].framepicData[1], (WIDTH - 72) / 2,
                    sound_h + offset_0 + offset_1, GameLogic.resoure[12].moduleData, (byte) 1, 12, 0, 0, WIDTH, HEIGHT);
            drawOneFrame(gL.image_all, GameLogic.resoure[12].framepicData[2], 0, sound_h + offset_0,
                    GameLogic.resoure[12].moduleData, (byte) 1, 12, 0, 0, WIDTH, HEIGHT);
            drawOneFrame(gL.image_all, GameLogic.resoure[12].framepicData[3], 0, sound_h,
                    GameLogic.resoure[12].moduleData, (byte) 1, 12, 0, 0, WIDTH, HEIGHT);
            drawOneFrame(gL.image_all, GameLogic.resoure[12].framepicData[4], WIDTH - sound_w, sound_h,
                    GameLogic.resoure[12].moduleData, (byte) 1, 12, 0, 0, WIDTH, HEIGHT);

        }
    }

    /**
     * Passes effData[12][0] to controlActorEffPaint, centred from lhj_w and lhj_h at (30, 229) on
     * the 240x320 layout.
     */
    public void drawLaoHuJi() {
        gL.controlActorEffPaint(gL.effData[12][0], (WIDTH - lhj_w) / 2, HEIGHT - (HEIGHT - lhj_h) / 2);

    }

    // 线 x,y,w,h 左上角坐标与大小
    public void drawRect(int x, int y, int width, int height, int color) {
        // Clips to the outline plus one pixel because drawRect covers width + 1 by height + 1
        // pixels, then restores the full-screen clip so later drawing is not cut off.
        g.setClip(x, y, width + 1, height + 1);
        g.setColor(color);
        g.drawRect(x, y, width, height);
        g.setClip(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Same clip-and-restore pattern as drawRect; the extra pixel is harmless here because a fill
     * covers exactly width by height.
     */
    public void fillRect(int x, int y, int width, int height, int color) {
        g.setClip(x, y, width + 1, height + 1);
        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setClip(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Variant drawing on the given context instead of the static g; it still resets that context's
     * clip to WIDTH by HEIGHT afterwards.
     */
    public void fillRect(int x, int y, int width, int height, int color, Graphics g) {
        g.setClip(x, y, width + 1, height + 1);
        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setClip(0, 0, WIDTH, HEIGHT);
    }


    /**
     * Fills from the origin and leaves the clip at w by h; drawMenuMain passes WIDTH and HEIGHT to
     * blank the whole screen.
     */
    public void fillRect(int colorType, int w, int h, Graphics g) {
        g.setClip(0, 0, w, h);
        g.setColor(colorType);
        g.fillRect(0, 0, w, h);
    }

    /**
     * 联接到指定网页
     */
    public void lineHttp(String adress) {
        // Asks the MIDlet to open the address; any exception, such as ConnectionNotFoundException,
        // is ignored and the boolean result of platformRequest is dropped.
        try {
            instance.platformRequest(adress);
        } catch (Exception ex) {

        }
    }

    /**主菜单*/
    public void drawMenuMain(Image[] img, byte[][] buttonState) throws IOException {
        // Picks one overlay from GameLogic flags: shortData[34] == 1 shows the exit prompt, with
        // shortData[36] == 1 adding the channel page and image; shortData[37] == 1 shows the
        // confirm-visit prompt; otherwise the menu background is drawn, and shortData[4] == 1 adds
        // the option frame and the caption for buttonState[0][0].
        int font_x = 65;
        int font_y = 294;
        int arrow_x = 28;
        int arrow_y = 294;

        // Blanks the whole screen to black first, so each branch below starts from an empty frame.
        fillRect(0, WIDTH, HEIGHT, g);
        if (gL.shortData[34] == 1) {
            // Loaded lazily on the first exit frame and kept until the plain menu branch clears
            // it, so the image is only held while an exit page can show it.
            if (ExitImage == null) {
                try {
                    ExitImage = Image.createImage("/G.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (gL.shortData[36] == 1) {//退出页面
                fillRect(0, 0, WIDTH, HEIGHT, 0x0);
                g.drawImage(ExitImage, WIDTH >> 1, 0, Graphics.HCENTER | Graphics.TOP);
                drawString("更多精彩游戏", WIDTH >> 1, (HEIGHT >> 1) - 20, Graphics.HCENTER | Graphics.TOP, 0xffffff,
                        fonts[0]);
                drawString("尽在游戏频道", WIDTH >> 1, HEIGHT >> 1, Graphics.HCENTER | Graphics.TOP, 0xffffff,
                        fonts[0]);
                drawString("wap.game.example", WIDTH >> 1, (HEIGHT >> 1) + 20, Graphics.HCENTER | Graphics.TOP, 0xffffff,
                        fonts[0]);

                drawString("是", 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
                drawString("否", WIDTH - fontW - 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
            } else {
                drawString("是否退出游戏？", WIDTH >> 1, HEIGHT >> 1, Graphics.HCENTER | Graphics.TOP, 0xffffff,
                        fonts[0]);
                drawString("是", 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
                drawString("否", WIDTH - fontW - 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
            }
        } else if (gL.shortData[34] == 1) {
            drawString("是否退出游戏？", WIDTH >> 1, HEIGHT >> 1, Graphics.HCENTER | Graphics.TOP, 0xffffff,
                    fonts[0]);
            drawString("是", 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
            drawString("否", WIDTH - fontW - 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
        } else if (gL.shortData[34] == 0) {
            if (gL.shortData[37] == 1) {
                drawString("确定访问游戏频道", WIDTH >> 1, (HEIGHT >> 1) - fontH, Graphics.HCENTER | Graphics.TOP, 0xffffff,
                        fonts[0]);
                drawString("并退出游戏吗？", WIDTH >> 1, HEIGHT >> 1, Graphics.HCENTER | Graphics.TOP, 0xffffff, fonts[0]);
                drawString("是", 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
                drawString("否", WIDTH - fontW - 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0xffffff, fonts[0]);
            } else if (gL.shortData[37] == 0) {
                // Drops the exit image once the normal menu is shown again; the next exit page
                // reloads it from the resource.
                ExitImage = null;
                if (gL.shortData[4] == 0) {
                    // For shortData[4] == 0 only the background is drawn; the option frame and
                    // caption appear only when it is 1.
                    gL.controlActorEffPaint(gL.effData[10][0], 0, HEIGHT);// 菜单 背景
                } else if (gL.shortData[4] == 1) {
                    gL.controlActorEffPaint(gL.effData[10][1], 0, HEIGHT);// 菜单 背景
                    gL.controlActorEffPaint(gL.effData[6][8], arrow_x, HEIGHT - arrow_y); // 选项 框
                    // Caption frame for the current option at x 65; y is HEIGHT - 294, so the
                    // caption lands on row 294 plus the frame's own offsets.
                    drawOneFrame(img, GameLogic.resoure[6].framepicData[MenuMainIndex[buttonState[0][0]]], font_x,
                            HEIGHT - font_y, GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
                }
            }
        }
    }

    /**设置菜单*/
    public void drawMenuSettings(Image[] img, MediaControl mediaCtrl) {
        // Settings screen: background frame 1, a title on row 20, the current music state on row
        // 140 chosen by isOpenSound, the selection frame and the left soft-key hint.
        drawOneFrame(img, GameLogic.resoure[6].framepicData[1], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景
        g.setFont(fonts[0]);
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setColor(0);
        int y_0 = 20;
        int y_1 = 140;
        g.drawString("背景音乐", WIDTH >> 1, y_0, Graphics.TOP | Graphics.HCENTER);
        if (isOpenSound) {
            g.drawString("开启", WIDTH >> 1, y_1, Graphics.TOP | Graphics.HCENTER);
        } else {

            g.drawString("关闭", WIDTH >> 1, y_1, Graphics.TOP | Graphics.HCENTER);
        }

        int arrow_x = 30;
        this.gL.controlActorEffPaint(gL.effData[6][8], arrow_x, HEIGHT - y_1);
        drawOkCancel(0, img);

    }

    /**技能*/
    public void drawMenuStunt(Image[] img, byte[][] buttonState) {
        // Skill menu in three exclusive phases chosen by GameLogic flags: shortData[21] plays the
        // entry animation for SkillIndex, shortData[23] the exit animation, and shortData[24] the
        // selected skill's effect, description panel and both soft keys. Independently,
        // shortData[27] == 1 overlays the condition message.
        int String_x = 22;
        int String_y = 230;
        if (gL.shortData[21] == 1) {
            gL.controlActorEffPaint(gL.effData[9][comeInIndex[gL.SkillIndex]], 0, HEIGHT);// 进场
        } else {
            if (gL.shortData[23] == 1) {
                gL.controlActorEffPaint(gL.effData[9][goOutIndex[gL.SkillIndex]], 0, HEIGHT);// 出场
            } else {
                if (gL.shortData[24] == 1) {
                    gL.controlActorEffPaint(gL.effData[9][skillEffectAll[gL.SkillIndex][buttonState[0][0]]], 0, HEIGHT);// 技能效果
                    drawOneFrame(img, GameLogic.resoure[9].framepicData[156 + buttonState[0][0]], 0, HEIGHT,
                            GameLogic.resoure[9].moduleData, (byte) 1, 9, 0, 0, WIDTH, HEIGHT);// 技能介绍底板

                    // Description plus remaining uses, useMost - useLimited (e.g. 3 - 1 shows 2),
                    // wrapped in black within WIDTH - 44 = 196 pixels starting at (22, 228).
                    drawString(g, skillIntroduce[buttonState[0][0]] + "，技能可用次数" + (gL.useMost - gL.useLimited), 0,
                            String_x, String_y - 2, fontH, WIDTH - String_x * 2, Graphics.TOP | Graphics.LEFT,
                            fonts[0], 0);

                    drawOkCancel(2, img);
                }
            }
        }

        if (gL.shortData[27] == 1) {//条件不符
            int y_offset = 130;
            // The small message background is lifted by y_offset, and the text is placed fontH
            // above it. For example, 320 - fontH - 130.
            int y1 = HEIGHT - fontH - y_offset;
            // Panel frame 123 raised by y_offset: since drawOneFrame measures y upward, passing
            // HEIGHT + 130 moves it 130 pixels above its normal place.
            drawOneFrame(img, GameLogic.resoure[6].framepicData[123], 0, HEIGHT + y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 小菜单 背景

            drawString("条件不符！", WIDTH >> 1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);

        }


    }

    int helpCount = 0; // 帮助 当前页

    public static String[] s = {"" + (char) 0x2191,
            "" + (char) 0x2193};

    /**
     * Pages 0 and 1 of drawMenuHelp, drawn one entry per line.
     */
    String[] s_help_0 = {"模式说明：", "剧情模式里，从默认关第一", "关开始挑战，过关后开", "启新的关卡，", "当前挑战关卡中其中一名", "对手的金钱为0即为通过", "本关卡。挑战模式里可挑", "战不同难度的成就，被挑", "战的人物会随剧情模式下", "激活的关卡开放"};
    String[] s_help_1 = {"操作方法：", "向左移动：方向键左或4键", "向右移动：方向键右或6键", "向上移动：方向键上或2键",
            "向下移动或取消出牌：", "方向键下或8键", "选中后出牌:中键或5键", "出牌提示：左软键",
            "系统菜单：中键或5键", "过牌或返回：右软键", "使用技能：*键"};
    /**
     * Lines drawMenuAbout centres one under another.
     */
    String[] s_about = {"内容提供:", "某某互动娱乐公司", "某某传媒代理发行：", "客服联系人:张明", "电话:4000000000",
            "email: service@mail.example"};
    /**
     * Mode descriptions indexed by the selection in drawMenuModeChoose; with two entries only
     * selections 0 and 1 are valid.
     */
    public String[] modeIntro = {"每关设置8局，胜利条件：最高分结束当前关卡的比赛",
            "想知道自己的水平有多高吗？来挑战一下这些荣誉吧。"};
    /**
     * Condition text for each challenge, indexed by the selection in drawMenuModeDare.
     */
    String[] SuccessName = {"连续两局炸弹结束比赛。", "连续3局赢得胜利。", "所有对手没有出牌赢得胜利", "用飞机结束比赛。",
            "连续6局取得胜利。"}; // 挑战条件

    /**
     * Seat passed to controlHertEffect on every table frame: 1 and 2 show the hit effect at a
     * portrait, any other value shows none.
     */
    public int playerType = 0;

    int[][] jiaoFenIndex = {{67, 69, 71, 73}, {68, 70, 72, 74}};

    /**
     * The card drawThieveCard shows: cardsize is passed as the size and cardkind as the kind to
     * drawClip.
     */
    public int cardsize = 0;
    public int cardkind = 0;

    /**
     * Blink counter: the highlight outlines in drawCard0, drawCard1 and drawCard3 appear only when
     * it is a multiple of 4; this class reads it but does not advance it.
     */
    public int isDrawRectCount = 0;
    /**
     * Offsets for drawStringX outlines: pixel gives a two-point border below and to the right,
     * pixel2 a border on all four sides.
     */
    int pixel[][] = {{0, 1}, {1, 0}};
    int pixel2[][] = {{0, -1}, {-1, 0}, {0, 1}, {1, 0}};

    /**
     * Characters that drawString lets stay at the end of a full line instead of pushing them onto
     * the next line.
     */
    char[] specialties = new char[]{0xff0c, 0x3002, 0xff01, 0xff1f, 0x2026, 0x2014, 0x2c, 0x2e, 0x21, 0x3f};
    /**
     * State of drawChangeScene: csW is the current wedge width in degrees, showTime the step from
     * 0 to 39, and isOver true once a full cycle has finished.
     */
    private byte csW = 0;
    private byte showTime = 0;
    private byte splashTime = 0;
    private boolean isOver;

    /**
     * While set, drawMenuAdvantage overlays the not-enough-money panel.
     */
    public boolean isDrawMoneyNotEnough = false;

    /**
     * Icon frames and descriptions for the purchase menu, both indexed by the selected option.
     */
    public int[] menuAdvantageIndexIco = {27, 28, 29, 30};
    public String[] menuAdvantageIntro = {"本局获得双王，消耗100金钱", "本局获得炸弹，消耗60金钱", "本局获得双龙，消耗50金钱", "本局获得飞机，消耗50金钱"};

    public int menuCurIndex = 0;

    /**
     * Text extents read by drawWorkString to offset its text; only index 0 is used there.
     */
    int[] workStringW = {0, 0};
    int[] workStringH = {0, 0};

    /**帮助*/
    public void drawMenuHelp(Image[] img, int curPage, int pages) {
        // Help pages: curPage 0 and 1 draw their arrays one font height apart from row 30; any
        // other page shows only the counter and arrows. The counter reads curPage + 1 over pages,
        // e.g. 1/2, with a left arrow only after the first page and a right arrow only before the
        // last.
        g.setFont(fonts[0]);
        g.setClip(0, 0, WIDTH, HEIGHT);
        drawOneFrame(img, GameLogic.resoure[6].framepicData[1], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景
        switch (curPage) {
            case 0:
                for (int i = 0; i < s_help_0.length; i++) {
                    g.drawString(s_help_0[i], 10, 30 + fontH * i, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 1:
                for (int i = 0; i < s_help_1.length; i++) {
                    g.drawString(s_help_1[i], 10, 30 + fontH * i, Graphics.TOP | Graphics.LEFT);
                }
                break;
        }
        g.drawString((curPage + 1) + "/" + pages, WIDTH >> 1, HEIGHT - 30, Graphics.HCENTER | Graphics.TOP);
        if (curPage > 0) {
            g.drawString("←", (WIDTH >> 1) - 30, HEIGHT - 30, Graphics.TOP | Graphics.LEFT);
        }
        if (curPage < pages - 1) {
            g.drawString("→", (WIDTH >> 1) + 30, HEIGHT - 30, Graphics.TOP | Graphics.LEFT);
        }
        drawOkCancel(0, img);
    }

    /**短信支付*/
    public void drawMenuSms(Image[] img, int smsType) {
        // Lists the lines of gL.smsString[smsType] 22 pixels apart from (26, 45), then both
        // soft-key hints. While gL.sendState is non-zero the result screen is drawn over it, and
        // because that redraws background frame 1 it hides the list.
        int x1 = 26;
        int y1 = 45;
        int h1 = 22;

        drawOneFrame(img, GameLogic.resoure[6].framepicData[1], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景

        g.setFont(fonts[0]);
        g.setClip(0, 0, WIDTH, HEIGHT);

        for (int i = 0; i < gL.smsString[smsType].length; i++) {
            g.drawString(gL.smsString[smsType][i], x1, y1 + i * h1, Graphics.TOP | Graphics.LEFT);
        }
        drawOkCancel(2, img);

        if (gL.sendState != 0)
            drawMenuSmsResult(img, gL.sendState, gL.needNumber);
    }

    /**结果*/
    public void drawMenuSmsResult(Image[] img, int resultType, int n) {
        // n is only shown for result type 4; types 2 and 3 offer the right soft key, type 4 both,
        // type 1 none, and any other type leaves just the background.
        int x1 = WIDTH >> 1;
        int y1 = 127;
        int h1 = 20;
        int y2 = 96;
        int h2 = h1;
        int three_kuang_x = 54;

        drawOneFrame(img, GameLogic.resoure[6].framepicData[1], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景

        // Result types: 1 is sending, 2 is success, 3 is failure, and 4 is partial success with n
        // more messages still needed.
        switch (resultType) {
            case 1:
                drawString("发送中...", x1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);
                break;
            case 2:
                drawString("购买成功", x1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);
                drawOkCancel(1, img);
                break;
            case 3:
                drawString("购买失败", x1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);
                drawOkCancel(1, img);
                break;
            case 4:
                drawString("购买成功", x1, y2, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);
                // The remaining count is the only red text here, one 20-pixel line below the
                // success line, on row 116.
                drawString("您还需发送" + n + "条信息", x1, y2 + h2, Graphics.HCENTER | Graphics.TOP, 0xff0000, fonts[0]);
                drawString("是否发送？", x1, y2 + h2 * 2, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);
                drawOkCancel(2, img);


                break;
        }
    }

    /**关于*/
    public void drawMenuAbout(Image[] img) {
        // Centres each line of s_about, fontH + 2 apart from row 50, over background frame 1, and
        // adds the left soft-key hint.
        drawOneFrame(img, GameLogic.resoure[6].framepicData[1], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setFont(fonts[0]);
        g.setColor(0);

        int y = 50;
        for (int i = 0; i < s_about.length; i++) {
            g.drawString(s_about[i], WIDTH >> 1, y + (fontH + 2) * i, Graphics.TOP | Graphics.HCENTER);
        }

        drawOkCancel(0, img);
    }

    /**进度条*/
    public void drawProgressBar(Image[] img, int progCurr, int progLength) {
        // Draws progCurr copies of resource 7 frame 60 side by side, 12 pixels apart from x 0, on
        // screen row 280; e.g. progCurr 5 places them at x 0 to 48.
        int card_width = 12;
        int card_heigth = 280;

        for (int i = 0; i < progCurr; i++) {
            drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[60], i * card_width, HEIGHT - card_heigth,
                    GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        }
    }

    /**进度条帮助信息*/
    public void drawProgressBarString(String[][] allString, int index) {
        // Wraps allString[index][0] in white inside WIDTH - 30 = 210 pixels starting at (16, 140),
        // with lines fontH + 2 apart; a null table draws nothing.
        if (allString != null) {
            setStringState(0xffffff, fonts[0]);
            drawString(g, allString[index][0], 0xffffff, 16, (HEIGHT >> 1) - 20, fontH + 2, WIDTH - 32 + 2,
                    Graphics.LEFT | Graphics.TOP, fonts[0], 0);
        }
    }

    /**暂停*/
    public void drawMenuPause(Image[] img, byte[][] buttonState) {
        // Pause menu: background frame 122 when useLimited == 2 or isNoSkill[0] == 1, otherwise
        // frame 69; then the optional skill-limit and skills-disabled messages, the selection
        // frame moved 40 pixels per option, and a confirmation panel when shortData[35] == 1.
        int arrow_x = 27;
        int arrow_y = 80;
        int img_h = 40;

        if (gL.useLimited == 2) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[122], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 底板
        } else if (gL.isNoSkill[0] == 1) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[122], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 底板
        } else {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[69], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 底板
        }

        // Each message panel is raised 60 pixels, and its text row is 320 - fontH - 60.
        if (gL.shortData[26] == 1) {//技能使用次数已达上限
            int y_offset = 60;
            int y1 = HEIGHT - fontH - y_offset;
            drawOneFrame(img, GameLogic.resoure[6].framepicData[123], 0, HEIGHT + y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 小菜单 背景

            drawString("技能使用次数已达上限", WIDTH >> 1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);

        }
        if (gL.shortData[29] == 1) {//技能被禁用
            int y_offset = 60;
            int y1 = HEIGHT - fontH - y_offset;
            drawOneFrame(img, GameLogic.resoure[6].framepicData[123], 0, HEIGHT + y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 小菜单 背景

            drawString("玩家技能被禁用！", WIDTH >> 1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);

        }

        this.gL.controlActorEffPaint(this.gL.effData[6][8], arrow_x, HEIGHT - arrow_y - buttonState[0][0] * img_h);// 选中框

        // The confirmation panel starts 10 pixels above two text lines from the bottom, y = 320 -
        // 2 * fontH, and runs down to the bottom edge.
        int h = fontH;
        int y = HEIGHT - h * 2;
        if (gL.shortData[35] == 1) {

            fillRect(0, y - 10, WIDTH, HEIGHT - (y - 10), 0xffffff);
            // Outline sized one pixel smaller than the fill because drawRect covers width + 1 by
            // height + 1 pixels; this keeps the right and bottom edges on screen.
            drawRect(0, y - 10, WIDTH - 1, HEIGHT - (y - 10) - 1, 0x51CBE2);
            String[] s = {"是否返回主菜单"};
            for (int i = 0; i < s.length; i++) {
                drawString(s[i], WIDTH >> 1, y + h * i, Graphics.TOP | Graphics.HCENTER, 0x000000, fonts[0]);
            }
            drawString("是", 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0x000000, fonts[0]);
            drawString("否", WIDTH - fontW - 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0x000000, fonts[0]);
        }

    }

    /**模式选择*/
    public void drawMenuModeChoose(Image[] img, byte[][] buttonState) {
        // Mode selection: buttonState[0][0] 0 or 1 picks the background, the intro text and the
        // selection frame, which moves 64 pixels per option. When shortData[10] == 1 the chosen
        // mode's own screen is drawn over it, and for mode 0 shortData[13] == 1 adds a
        // confirmation panel with yes and no labels.
        int arrow_x = 33;
        int arrow_y = 80;
        int img_h = 64;

        if (buttonState[0][0] == 0) {
            gL.controlActorEffPaint(gL.effData[6][9], 0, HEIGHT); // 剧情模式 说明 背景
        } else if (buttonState[0][0] == 1) {
            gL.controlActorEffPaint(gL.effData[6][10], 0, HEIGHT); // 挑战模式 说明 背景
        }
        gL.controlActorEffPaint(gL.effData[6][8], arrow_x, HEIGHT - arrow_y - buttonState[0][0] * img_h); // 选项 框
        int string_x = 40;
        int string_y = 200;
        // Intro wrapped in black within WIDTH - 80 = 160 pixels starting at (40, 200).
        drawString(g, modeIntro[buttonState[0][0]], 0, string_x, string_y, fontH, WIDTH - string_x * 2,
                Graphics.TOP | Graphics.LEFT, fonts[0], 0);

        if (gL.shortData[10] == 1) {
            if (buttonState[0][0] == 0) {
                gL.controlActorEffPaint(gL.effData[6][11], 0, HEIGHT); // 剧情模式 背景

                if (gL.shortData[13] == 1) {
                    // Panel top sits 10 pixels above three lines from the bottom, leaving room for
                    // the two message lines and the soft-key row.
                    int y = HEIGHT - fontH * 3;
                    fillRect(0, y - 10, WIDTH, HEIGHT - (y - 10), 0xffffff);
                    drawRect(0, y - 10, WIDTH - 1, HEIGHT - (y - 10) - 1, 0x51CBE2);
                    String[] s = {"重新开始会清除存档", "是否确定?"};
                    for (int i = 0; i < s.length; i++) {
                        drawString(s[i], WIDTH >> 1, y + fontH * i, Graphics.TOP | Graphics.HCENTER, 0x000000, fonts[0]);
                    }
                    drawString("是", 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0x000000, fonts[0]);
                    drawString("否", WIDTH - fontW - 5, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT, 0x000000, fonts[0]);
                }
            } else if (buttonState[0][0] == 1) {
                gL.controlActorEffPaint(gL.effData[6][12], 0, HEIGHT); // 挑战模式 背景
            }
        }

    }

    /**挑战模式*/
    public void drawMenuModeDare(Image[] img, byte[][] buttonState) {
        // Challenge list: the condition of the selected challenge is wrapped within three font
        // heights at (152, 68), the frame moves 30 pixels per option, and a status block at (46,
        // 205) shows done or not done. Options 2 and 3 show only how often they were completed;
        // the others also show progress as dareTypeCountInTime / dareTypeCount, e.g. 2/6.
        int string_x = 152;
        int string_y = 68;
        int arrow_x = 10;
        int arrow_y = 55;
        int img_h = 30;
        int xx = 46;
        int yy = 205;
        g.setFont(fonts[0]);

        drawOneFrame(img, GameLogic.resoure[6].framepicData[59], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景

        drawString(g, SuccessName[buttonState[0][0]], 0, string_x, string_y, fontH, fontH * 3,
                Graphics.TOP | Graphics.LEFT, fonts[0], 0);

        gL.controlActorEffPaint(gL.effData[6][13], arrow_x, HEIGHT - arrow_y - img_h * buttonState[0][0]); // 选项 框

        if (buttonState[0][0] == 2 || buttonState[0][0] == 3) {

            if (gL.dareType[buttonState[0][0]] > 0) {
                g.setColor(0);
                g.drawString("已完成", xx, yy, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0xFF0000);
                g.drawString("未完成", xx, yy, Graphics.TOP | Graphics.LEFT);
            }
            g.setColor(0);
            g.drawString("已完成" + gL.dareType[buttonState[0][0]] + "次", xx, yy + fontH, Graphics.TOP | Graphics.LEFT);
        } else {

            if (gL.dareType[buttonState[0][0]] > 0) {
                g.setColor(0);
                g.drawString("已完成", xx, yy, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0xFF0000);
                g.drawString("未完成", xx, yy, Graphics.TOP | Graphics.LEFT);
            }
            g.setColor(0);
            g.drawString("完成度:" + gL.dareTypeCountInTime[buttonState[0][0]] + "/"
                    + gL.dareTypeCount[buttonState[0][0]], xx, yy + fontH, Graphics.TOP | Graphics.LEFT);
            g.drawString("已完成" + gL.dareType[buttonState[0][0]] + "次", xx, yy + fontH * 2, Graphics.TOP | Graphics.LEFT);

        }
    }

    /**对手角色表情*/
    public void drawNpcExpression(int playState, Image[] img, int roleIndex_s, int roleIndex_x) {
        // Portraits of both opponents: seat 2 uses resource roleIndex_s mirrored with face 2 at x
        // 110, seat 1 uses roleIndex_x with face 1 at x 130, both on row 60. Each defaults to its
        // idle effect; while that seat is playing (state 4 or 3) and has played cards, card type 5
        // or 6 selects frame 2, and gL.isShunPai with AppearProbability == 1 selects frame 4.
        int touxiang_y = 60; // 头像 y坐标
        int shangjiatx_x = 110; // 上家头像 x坐标
        int xiajiatx_x = 130; // 下家头像 x坐标

        if (playState == 4) {
            if (cp[2].front_cardkind.size() != 0) {
                if (gL.curCT.type == 5 || gL.curCT.type == 6) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[2], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else {
                    if (gL.isShunPai) {
                        if (gL.AppearProbability == 1) {
                            drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[4], shangjiatx_x,
                                    HEIGHT - touxiang_y, GameLogic.resoure[roleIndex_s].moduleData, (byte) 2,
                                    roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                        } else {// 安静表情
                            gL.controlActorEffPaint(gL.effData[roleIndex_s][0], shangjiatx_x, HEIGHT - touxiang_y);// 上家安静表情
                        }
                    } else {
                        gL.controlActorEffPaint(gL.effData[roleIndex_s][0], shangjiatx_x, HEIGHT - touxiang_y);// 上家安静表情
                    }
                }
            } else {
                gL.controlActorEffPaint(gL.effData[roleIndex_s][0], shangjiatx_x, HEIGHT - touxiang_y);// 上家安静表情
            }
        } else {
            gL.controlActorEffPaint(gL.effData[roleIndex_s][0], shangjiatx_x, HEIGHT - touxiang_y);// 上家安静表情
        }

        if (playState == 3) {
            if (cp[1].front_cardkind.size() != 0) {
                if (gL.curCT.type == 5 || gL.curCT.type == 6) {

                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[2], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else {
                    if (gL.isShunPai) {// 是否顺牌

                        if (gL.AppearProbability == 1) {
                            drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[4], xiajiatx_x,
                                    HEIGHT - touxiang_y, GameLogic.resoure[roleIndex_x].moduleData, (byte) 1,
                                    roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                        } else {
                            gL.controlActorEffPaint(gL.effData[roleIndex_x][0], xiajiatx_x, HEIGHT - touxiang_y);// 下家安静表情
                        }
                    } else {
                        gL.controlActorEffPaint(gL.effData[roleIndex_x][0], xiajiatx_x, HEIGHT - touxiang_y);// 下家安静表情
                    }

                }
            } else {
                gL.controlActorEffPaint(gL.effData[roleIndex_x][0], xiajiatx_x, HEIGHT - touxiang_y);// 下家安静表情
            }

        } else {
            gL.controlActorEffPaint(gL.effData[roleIndex_x][0], xiajiatx_x, HEIGHT - touxiang_y);// 下家安静表情
        }

        // States 13 and 22 then redraw at most one portrait with frame 3 or 4, picked by the pair
        // (dizhunum, firstnum); e.g. state 13 with dizhunum 0 and firstnum 0 gives the seat 1
        // portrait frame 3.
        if (playState == 13) {

            if (gL.dizhunum == 0) {
                if (gL.firstnum == 0) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[3], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else if (gL.firstnum == 1) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[4], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else if (gL.firstnum == 2) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[4], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                }
            } else if (gL.dizhunum == 1) {
                if (gL.firstnum == 0) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[3], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else if (gL.firstnum == 1) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[4], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else if (gL.firstnum == 2) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[4], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                }

            } else if (gL.dizhunum == 2) {
                if (gL.firstnum == 0) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[4], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else if (gL.firstnum == 1) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[4], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                } else if (gL.firstnum == 2) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[4], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                }

            }

        } else if (playState == 22) {

            // Counterpart of state 13 for the other opponent: e.g. dizhunum 0 with firstnum 0
            // gives the seat 2 portrait frame 3.
            if (gL.dizhunum == 0) {
                if (gL.firstnum == 0) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[3], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else if (gL.firstnum == 1) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[4], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else if (gL.firstnum == 2) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[4], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                }

            } else if (gL.dizhunum == 1) {
                if (gL.firstnum == 0) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[4], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else if (gL.firstnum == 1) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[3], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else if (gL.firstnum == 2) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[3], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                }

            } else if (gL.dizhunum == 2) {
                if (gL.firstnum == 0) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[3], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else if (gL.firstnum == 1) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_s].framepicData[3], shangjiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_s].moduleData, (byte) 2, roleIndex_s, 0, 0, WIDTH, HEIGHT); // 上家头像
                } else if (gL.firstnum == 2) {
                    drawOneFrame(img, GameLogic.resoure[roleIndex_x].framepicData[3], xiajiatx_x, HEIGHT - touxiang_y,
                            GameLogic.resoure[roleIndex_x].moduleData, (byte) 1, roleIndex_x, 0, 0, WIDTH, HEIGHT); // 下家头像
                }


            }
        }

    }

    /**游戏出牌状态*/
    public void drawrunPlayer(int playState, Image[] img, int sceneIndex, int roleIndex_s, int roleIndex_x) {
        // Main table screen, drawn back to front: black clear, scene background shifted by
        // shortData[19] and shortData[20], portraits and name frames, table, hands, played cards,
        // an overlay for the current playState, then effects and the stolen card. Later layers
        // cover earlier ones.
        int name_s_x = 10;
        int name_s_y = 40;
        int name_x_x = WIDTH - 10 - 32;
        int name_x_y = 40;
        int desk_y = 124;

        clearScreen();


        // sceneIndex selects the background and the table below uses sceneIndex + 5, so resource 5
        // has to hold both sets of frames.
        drawOneFrame(img, GameLogic.resoure[5].framepicData[sceneIndex], gL.shortData[19],
                HEIGHT + gL.shortData[20], GameLogic.resoure[5].moduleData, (byte) 1, 5, 0, 0, WIDTH, HEIGHT); // 画背景

        //相框
        if (this.gL.menuState[0] != MENU_EVENT || this.gL.eventData[this.gL.eventId[0]][1] == 0) {
            // Portraits are hidden only while the event menu shows an entry whose eventData type
            // is not 0.
            drawNpcExpression(playState, img, roleIndex_s, roleIndex_x);
            // Name frames start at resource 6 frame 71 and are offset by the role index; e.g. role
            // 2 uses frame 73.
            drawOneFrame(img, GameLogic.resoure[6].framepicData[71 + roleIndex_s], name_s_x, HEIGHT - name_s_y,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);

            drawOneFrame(img, GameLogic.resoure[6].framepicData[71 + roleIndex_x], name_x_x, HEIGHT - name_x_y,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);

        }

        drawOneFrame(img, GameLogic.resoure[5].framepicData[sceneIndex + 5], 0, desk_y,
                GameLogic.resoure[5].moduleData, (byte) 1, 5, 0, 0, WIDTH, HEIGHT); // 画桌子

        // Hands, bottom cards and landlord mark are skipped in states 2, 7, 8, 9 and 19; state 16
        // keeps the hands but hides the bottom cards and the mark.
        if (playState != 2 && playState != 7 && playState != 8 && playState != 9 && playState != 19) {
            drawCard1(cp[1].cardsize.size());
            drawCard3(cp[2].cardsize.size());
            if (playState != 19) {
                this.drawCard0(0);
            }
            if (playState != 16 && playState != 19) {
                drawButtomCard(); // 底牌
                drawDizhuSign(gL.dizhunum); // 地主标记
            }
        }

        // Played cards of all three seats; seat 0 is drawn a second time so its cards end up on
        // top where they overlap.
        if (playState != 6 && playState != 7 && playState != 19) {
            for (int i = 0; i < 3; i++) {
                drawFrontCards(i);
            }
            drawFrontCards(0);
        }

        switch (playState) {
            case 0:
                if (this.gL.shortData[33] > 0) {
                    drawSkillString(gL.skillPlayerIndex, gL.skillCurPlayer, gL.image_all);
                }
                break;
            case 1:
                // thinkCount windows: 100 to 119 shows the seat 1 line, 120 to 139 the seat 2
                // line, and at exactly 140 this method resets the counter to 0, so drawing also
                // changes the logic's counter.
                if (this.gL.thinkCount >= 100 && this.gL.thinkCount < 120) {
                    drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][5][0]);
                } else if (this.gL.thinkCount >= 120 && this.gL.thinkCount < 140) {
                    drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][5][0]);
                } else if (this.gL.thinkCount == 140) {
                    gL.thinkCount = 0;
                }

                break;
            case 2:
                // Cards dealt so far are facardtime / facardspeed, e.g. 45 / 5 = 9; the animation
                // runs while that count is below the player's hand size.
                if (gL.facardtime / gL.facardspeed < cp[0].cardsize.size()) {
                    /**发牌动画*/
                    gL.controlActorEffPaint(gL.effData[7][0], 60, 120);
                    drawOneCard02(gL.facardtime / gL.facardspeed, 0);
                }
                break;
            case 3: // 下家出牌
                // An empty played set shows the pass bubble, and the break skips redrawing this
                // seat's hand and played cards in this state.
                if (cp[1].front_cardkind.size() == 0) {
                    drawDialog(gL.image_all, g, 0, 1, "下家不出");
                    break;
                }
                if (gL.curCT.type != 5 && gL.curCT.type != 6) {
                    if (gL.curCT.type == 3 && gL.curCT.amount > 3) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][1][0]);
                    } else if (gL.curCT.type == 1 && gL.curCT.amount > 4) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][4][0]);
                    }
                } else {
                    drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][0][0]);
                }
                drawCard1(cp[1].cardsize.size());
                drawFrontCards(1);
                break;
            case 4: // 上家出牌
                if (cp[2].front_cardkind.size() == 0) {
                    drawDialog(gL.image_all, g, 0, 2, "上家不出");
                    break;
                }
                if (gL.curCT.type != 5 && gL.curCT.type != 6) {
                    if (gL.curCT.type == 3 && gL.curCT.amount > 3) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][1][0]);
                    } else if (gL.curCT.type == 1 && gL.curCT.amount > 4) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][4][0]);
                    }
                } else {
                    drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][0][0]);
                }
                drawCard3(cp[2].cardsize.size());
                drawFrontCards(2);
                break;
            case 6:
                drawCard0(0);
                drawCard0(1);
                drawCard0(2);
                break;
            case 8: {
                String str1 = "洗牌中..."; // 洗牌
                // The text is requested for the first three quarters of the interval, e.g.
                // faxicardspeed 40 gives 30 ticks.
                if (gL.faxicardtime < gL.faxicardspeed * 3 / 4) {
                    drawDialog(gL.image_all, g, 3, 0, str1);
                }
                break;
            }
            case 9: {
                String str0 = "抓牌中..."; // 抓底牌
                if (gL.faxicardtime < gL.faxicardspeed) {
                    drawDialog(gL.image_all, g, 0, 0, str0);
                }
                break;
            }
            case 10:
                drawDialog(gL.image_all, g, 0, 0, "玩家不出");
                break;
            case 11:
                drawResult(gL.breakGateState, gL.image_all);
                break;
            case 12: {
                String str = ""; // 地主
                // Seat 0 gets the longer form of the announcement; the name comes from playername
                // indexed by gL.curplayer.
                if (gL.curplayer == 0) {
                    str = playername[gL.curplayer] + "是地主";
                } else {
                    str = playername[gL.curplayer] + "地主";
                }
                if (gL.faxicardtime < gL.faxicardspeed) {
                    drawDialog(gL.image_all, g, 0, 0, str);
                }
                break;
            }
            case 13:
                if (this.gL.dizhunum == 0) {
                    if (gL.firstnum == 0) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][3][0]);
                    } else if (gL.firstnum == 1) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][2][0]);
                    } else if (gL.firstnum == 2) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][2][0]);
                    }
                } else if (this.gL.dizhunum == 1) {
                    if (gL.firstnum == 0) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][3][0]);
                    } else if (gL.firstnum == 1) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][2][0]);
                    } else if (gL.firstnum == 2) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][2][0]);
                    }
                } else if (this.gL.dizhunum == 2) {
                    if (gL.firstnum == 0) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][2][0]);
                    } else if (gL.firstnum == 1) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][2][0]);
                    } else if (gL.firstnum == 2) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][2][0]);
                    }
                }
                break;
            case 16: // 叫分
                // Centres a 75-pixel box for the bidding panel: (240 - 75) / 2 = 82 and (320 - 75)
                // / 2 = 122.
                DX = (WIDTH - 75) / 2;
                DY = (HEIGHT - 75) / 2;
                drawJiaoFen_Role(gL.image_all);
                break;
            case 20: {
                String str2 = "牌型错误！";
                drawDialog(gL.image_all, g, 0, 0, str2);
                break;
            }
            case 22:
                if (this.gL.dizhunum == 0) {
                    if (gL.firstnum == 0) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][3][0]);
                    } else if (gL.firstnum == 1) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][2][0]);
                    } else if (gL.firstnum == 2) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][2][0]);
                    }
                } else if (this.gL.dizhunum == 1) {
                    if (gL.firstnum == 0) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][2][0]);
                    } else if (gL.firstnum == 1) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][3][0]);
                    } else if (gL.firstnum == 2) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][3][0]);
                    }
                } else if (this.gL.dizhunum == 2) {
                    if (gL.firstnum == 0) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][3][0]);
                    } else if (gL.firstnum == 1) {
                        drawDialog(gL.image_all, g, 1, 2, gL.allString[1][gL.roleIndex_s][3][0]);
                    } else if (gL.firstnum == 2) {
                        drawDialog(gL.image_all, g, 1, 1, gL.allString[1][gL.roleIndex_x][3][0]);
                    }
                }
                break;
            case 23:
                drawResultDare(gL.gameresult, gL.image_all);
                break;
            default:
                break;
        }

        // Effects are drawn after every state overlay so they sit on top; playerType selects which
        // portrait receives the hit effect.
        controlGameEffect(gL.whosecard);// 控制 游戏 效果
        controlHertEffect(playerType);// 控制 受到伤害 效果
        controlSkillEffect(); // 控制 技能 效果
        drawThieveCard();
    }

    /**控制 游戏 效果 */
    public void controlGameEffect(int player) {
        // 玩家出牌 效果
        for (int i = 0; i <= 4; i++) {
            // Passes effect rows 0 to 4 of effData[8] to controlActorEffPaint on every table
            // frame, all anchored at (0, HEIGHT).
            gL.controlActorEffPaint(gL.effData[8][i], 0, HEIGHT);// 玩家出牌 效果
        }

    }

    /**控制 受到伤害 效果 1 下家 2 上家 */
    public void controlHertEffect(int player) {
        // Only 1 and 2 draw: for seat 1 the effect sits at x WIDTH - 80 = 160 and for seat 2 at x
        // 60, both passed HEIGHT - 60.
        int effect_x_1 = 60; // 上家 头像 伤害效果 x坐标
        int effect_x_2 = WIDTH - 80; // 下家 头像 伤害效果 x坐标
        int effect_y = 60; // 头像 伤害效果 y坐标
        switch (player) {
            case 1: // 下家
                gL.controlActorEffPaint(gL.effData[6][4], effect_x_2, HEIGHT - effect_y); // 受伤效果
                break;
            case 2: // 上家
                gL.controlActorEffPaint(gL.effData[6][4], effect_x_1, HEIGHT - effect_y); // 受伤效果
                break;
        }

    }

    /**控制 技能 效果 */
    public void controlSkillEffect() {

        // Passes effect rows 25 to 36 of effData[9], twelve rows, on every frame; the skill menu's
        // own animations use the lower rows listed in comeInIndex, goOutIndex and skillEffectAll.
        for (int i = 25; i <= 36; i++) {
            gL.controlActorEffPaint(gL.effData[9][i], 0, HEIGHT);// 技能 效果
        }

    }

    /**好感度 */
    public void drawFavor(Image[] img) {
        // Favour screen over the current scene and table: one bar and number per entry of
        // gL.favorForever, 40 pixels apart from row 88, then frame 125 on top.
        int img_h = 40;
        int desk_y = 124;

        drawOneFrame(img, GameLogic.resoure[5].framepicData[gL.sceneIndex], gL.shortData[19],
                HEIGHT + gL.shortData[20], GameLogic.resoure[5].moduleData, (byte) 1, 5, 0, 0, WIDTH, HEIGHT); // 画背景
        drawOneFrame(img, GameLogic.resoure[5].framepicData[gL.sceneIndex + 5], 0, desk_y,
                GameLogic.resoure[5].moduleData, (byte) 1, 5, 0, 0, WIDTH, HEIGHT);

        drawOneFrame(img, GameLogic.resoure[6].framepicData[124], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景

        for (int i = 0; i < gL.favorForever.length; i++) {
            // The bar is scaled against a total of FAVOR_MAX (30). For example, a favour of 15
            // fills 115 * 15 / 30 = 57 pixels.
            drawStateBar(81, 88 + i * img_h, 115, 4, gL.favorForever[i], FAVOR_MAX, 0xff0000, 0xff0000);
            drawSmallNumber(gL.image_all, 6, 90, gL.favorForever[i], 199, 88 + i * img_h, 7, 0);
        }
        drawOneFrame(img, GameLogic.resoure[6].framepicData[125], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT);


    }

    /**取得玩家结果 */
    private void drawResult(int result, Image[] img) {
        // Round result panel over frame 65: current favour of both opponents, money totals for
        // slot shortData[12], each seat's signed score and the games left; then the save, counter
        // or outcome overlay, or frame 116 when none is active. result only matters while
        // isDrawBreakGateSuccess is set, where 1 and 2 pick the two outcome effects.
        g.setFont(fonts[0]);

        drawOneFrame(img, GameLogic.resoure[6].framepicData[65], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景


        // Favour bars for the two current opponents, indexed by role, on rows 152 and 191, with
        // their numbers at x 177.
        drawStateBar(59, 152, 115, 4, gL.favorInTime[gL.roleIndex_x], FAVOR_MAX, 0xff0000, 0xff0000);
        drawStateBar(59, 191, 115, 4, gL.favorInTime[gL.roleIndex_s], FAVOR_MAX, 0xff0000, 0xff0000);
        drawSmallNumber(gL.image_all, 6, 90, gL.favorInTime[gL.roleIndex_x], 177, 152, 7, 0);
        drawSmallNumber(gL.image_all, 6, 90, gL.favorInTime[gL.roleIndex_s], 177, 191, 7, 0);
        int name_x = 44;
        int name_y_0 = 96;
        int name_y_1 = 132;
        int name_y_2 = 167;
        this.gL.controlActorEffPaint(gL.effData[6][7], name_x, HEIGHT - name_y_0);
        drawOneFrame(img, GameLogic.resoure[6].framepicData[71 + gL.roleIndex_x], name_x, HEIGHT - name_y_1,
                GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        drawOneFrame(img, GameLogic.resoure[6].framepicData[71 + gL.roleIndex_s], name_x, HEIGHT - name_y_2,
                GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);

        int tongji_x = 96;
        int ziti_w = 7;
        int tongji_x_1 = 160;// 统计 数字 x坐标
        int y_offset = 4; // y坐标偏移


        // 当前玩家 累计 财产
        if (gL.moneynum[gL.shortData[12]] > 0) {
            drawSmallNumber(gL.image_all, 6, 90, gL.moneynum[gL.shortData[12]], tongji_x_1, name_y_0 + y_offset, 7, 0);
        } else {
            // Totals that are not positive are shown as 0 rather than with a sign; the same clamp
            // applies to moneynum_x and moneynum_s below.
            drawSmallNumber(gL.image_all, 6, 90, 0, tongji_x_1, name_y_0 + y_offset, 7, 0);
        }

        if (gL.moneynum_x[gL.shortData[12]] > 0) {
            drawSmallNumber(gL.image_all, 6, 90, gL.moneynum_x[gL.shortData[12]], tongji_x_1, name_y_1 + y_offset, 7, 0);
        } else {
            drawSmallNumber(gL.image_all, 6, 90, 0, tongji_x_1, name_y_1 + y_offset, 7, 0);
        }

        if (gL.moneynum_s[gL.shortData[12]] > 0) {
            drawSmallNumber(gL.image_all, 6, 90, gL.moneynum_s[gL.shortData[12]], tongji_x_1, name_y_2 + y_offset, 7, 0);
        } else {
            drawSmallNumber(gL.image_all, 6, 90, 0, tongji_x_1, name_y_2 + y_offset, 7, 0);
        }


        // Scores draw a plus frame 88 or minus frame 89 at x 96 and the magnitude one 7-pixel
        // glyph to the right; e.g. -35 shows frame 89 then 35, while zero shows just 0. The sign's
        // y, HEIGHT - 96 - 4, lands on the same row 100 as the number.
        if (cp[0].score > 0) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[88], tongji_x, HEIGHT - name_y_0 - y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 加号
            drawSmallNumber(gL.image_all, 6, 90, cp[0].score, tongji_x + ziti_w, name_y_0 + y_offset, 7, 0);
        } else if (cp[0].score < 0) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[89], tongji_x, HEIGHT - name_y_0 - y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 减号
            drawSmallNumber(gL.image_all, 6, 90, -cp[0].score, tongji_x + ziti_w, name_y_0 + y_offset, 7, 0);
        } else {
            drawSmallNumber(gL.image_all, 6, 90, cp[0].score, tongji_x + ziti_w, name_y_0 + y_offset, 7, 0);
        }

        if (cp[1].score > 0) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[88], tongji_x, HEIGHT - name_y_1 - y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 加号
            drawSmallNumber(gL.image_all, 6, 90, cp[1].score, tongji_x + ziti_w, name_y_1 + y_offset, 7, 0);
        } else if (cp[1].score < 0) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[89], tongji_x, HEIGHT - name_y_1 - y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 减号
            drawSmallNumber(gL.image_all, 6, 90, -cp[1].score, tongji_x + ziti_w, name_y_1 + y_offset, 7, 0);

        } else {
            drawSmallNumber(gL.image_all, 6, 90, cp[1].score, tongji_x + ziti_w, name_y_1 + y_offset, 7, 0);
        }

        if (cp[2].score > 0) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[88], tongji_x, HEIGHT - name_y_2 - y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 加号
            drawSmallNumber(gL.image_all, 6, 90, cp[2].score, tongji_x + ziti_w, name_y_2 + y_offset, 7, 0);
        } else if (cp[2].score < 0) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[89], tongji_x, HEIGHT - name_y_2 - y_offset,
                    GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 减号
            drawSmallNumber(gL.image_all, 6, 90, -cp[2].score, tongji_x + ziti_w, name_y_2 + y_offset, 7, 0);

        } else {
            drawSmallNumber(gL.image_all, 6, 90, cp[2].score, tongji_x + ziti_w, name_y_2 + y_offset, 7, 0);
        }
        int shengyu_x = 121;
        int shengyu_y = 237;
        // Games left in the stage, GateNumber[sceneIndex] - gateCount, e.g. 8 - 3 = 5, drawn at
        // (121, 237).
        drawSmallNumber(gL.image_all, 6, 90, gL.GateNumber[gL.sceneIndex] - gL.gateCount, shengyu_x, shengyu_y, 7, 0);


        if (gL.isDrawSaveData) {
            this.gL.controlActorEffPaint(gL.effData[6][6], 0, HEIGHT);

        }


        if (gL.isDrawCountRoll) { // 滚动数字背景
            drawOneFrame(img, GameLogic.resoure[6].framepicData[115], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        }

        if (gL.isDrawBreakGateSuccess) { // 过关成功失败
            switch (result) {
                case 1:
                    this.gL.controlActorEffPaint(gL.effData[8][5], 15, HEIGHT - 100);
                    break;
                case 2:
                    this.gL.controlActorEffPaint(gL.effData[8][6], 15, HEIGHT - 100);
                    break;
            }
        }

        // Frame 116 appears only while none of the three overlays is active.
        if (!gL.isDrawSaveData && !gL.isDrawCountRoll && !gL.isDrawBreakGateSuccess) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[116], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        }
    }

    /**取得挑战结果 */
    private void drawResultDare(int result, Image[] img) {

        // Challenge result panel over frame 126. Challenge types 0, 1 and 4 show progress counts;
        // other types show a single completion as 1 and 0 (done) or 0 and 1 (not done), the upper
        // value on row 204 and the lower on row 237. Then the save or outcome overlay, or frame
        // 116 when neither is active.
        g.setFont(fonts[0]);

        drawOneFrame(img, GameLogic.resoure[6].framepicData[126], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 画背景

        int shengyu_x = 121;
        int shengyu_y = 237;

        if (gL.tiaoZhanType != 0 && gL.tiaoZhanType != 1 && gL.tiaoZhanType != 4) {
            if (gL.isDareSuccess == 1) {
                // 已完成
                drawSmallNumber(gL.image_all, 6, 90, 1, shengyu_x, shengyu_y - 33, 7, 0);
                drawSmallNumber(gL.image_all, 6, 90, 0, shengyu_x, shengyu_y, 7, 0);
            } else if (gL.isDareSuccess == 2) {
                // 尚未完成
                drawSmallNumber(gL.image_all, 6, 90, 0, shengyu_x, shengyu_y - 33, 7, 0);
                drawSmallNumber(gL.image_all, 6, 90, 1, shengyu_x, shengyu_y, 7, 0);
            }
        } else {
            // Counted challenges: when done, the upper number is the full target and the lower 0;
            // otherwise they show progress and what remains, e.g. a target of 3 with 1 done shows
            // 1 and 2.
            if (gL.isDareSuccess == 1) {
                // 已完成
                drawSmallNumber(gL.image_all, 6, 90, gL.dareTypeCount[gL.tiaoZhanType], shengyu_x, shengyu_y - 33, 7, 0);
                drawSmallNumber(gL.image_all, 6, 90, 0, shengyu_x, shengyu_y, 7, 0);
            } else {
                // 尚未完成
                drawSmallNumber(gL.image_all, 6, 90, gL.dareTypeCountInTime[gL.tiaoZhanType], shengyu_x, shengyu_y - 33, 7,
                        0);
                drawSmallNumber(gL.image_all, 6, 90, gL.dareTypeCount[gL.tiaoZhanType] - gL.dareTypeCountInTime[gL.tiaoZhanType],
                        shengyu_x, shengyu_y, 7, 0);
            }
        }

        if (gL.isDrawSaveDataDare) {
            gL.controlActorEffPaint(gL.effData[6][6], 0, HEIGHT);
        }

        if (gL.isDrawDareSuccessOrFail) {
            switch (gL.isDareSuccess) {
                case 1:
                    gL.controlActorEffPaint(gL.effData[8][7], 15, HEIGHT - 80);
                    break;
                case 2:
                    gL.controlActorEffPaint(gL.effData[8][8], 15, HEIGHT - 80);
                    break;
            }
        }

        if (!gL.isDrawSaveDataDare && !gL.isDrawDareSuccessOrFail) {
            drawOneFrame(img, GameLogic.resoure[6].framepicData[116], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        }
    }

    /**显示技能 */
    public void drawSkillString(int curPlayerIndex, int player, Image[] img) {
        // Speech bubble for a skill announcement: player 1 uses frame 87 at x 90, player 2 frame
        // 86 at x 60, both with the top on row 70, and the text of
        // allString[1][curPlayerIndex][6][0] is wrapped in a 91-pixel box; other player values
        // draw nothing.
        int x_0 = 0;
        int y_0 = 0;
        if (player == 1) { // 下家

            x_0 = 90;
            y_0 = 70;

            drawOneFrame(img, GameLogic.resoure[6].framepicData[87], x_0, HEIGHT - y_0, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 背景

            drawString(g, gL.allString[1][curPlayerIndex][6][0], 0, x_0 + 4, y_0 + 4, fontH, 91, fontH, fonts[0], 0);
        } else if (player == 2) { // 上家

            x_0 = 60;
            y_0 = 70;

            drawOneFrame(img, GameLogic.resoure[6].framepicData[86], x_0, HEIGHT - y_0, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 背景
            drawString(g, gL.allString[1][curPlayerIndex][6][0], 0, x_0 + 4, y_0 + 4, fontH, 91, fontH, fonts[0], 0);
        }


    }

    /**游戏内对话 */
    public void drawDialog(Image[] img, Graphics g, int type, int player, String str) {
        // Type 0 is the plain bubble, frame 111, placed by seat: 0 at (77, 222), 1 at (153, 183),
        // 2 at (3, 183), other values at (88, 222); its text area is fontW times length + 1, e.g.
        // 4 characters get 5 * fontW. Type 1 is the role bubble laid out as in drawSkillString.
        // Other types draw nothing.
        int x_0 = 88;
        int y_0 = 222;
        switch (type) {
            case 0: { // 普通对话框
                if (player == 0) {
                    x_0 = 77;
                    y_0 = 222;
                } else if (player == 1) {
                    x_0 = 153;
                    y_0 = 183;
                } else if (player == 2) {
                    x_0 = 3;
                    y_0 = 183;
                }

                drawOneFrame(img, GameLogic.resoure[6].framepicData[111], x_0, HEIGHT - y_0,
                        GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 背景
                // Text sits two pixels inside the frame's origin, on the same top-down row the
                // frame was mapped to.
                drawString(g, str, 0, x_0 + 2, y_0 + 2, fontH, fontW * (str.length() + 1), fontH, fonts[0], 0);
                break;
            }
            case 1: // 角色对话框
                if (player == 1) {
                    x_0 = 90;
                    y_0 = 70;
                    drawOneFrame(img, GameLogic.resoure[6].framepicData[87], x_0, HEIGHT - y_0,
                            GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 背景
                    drawString(g, str, 0, x_0 + 4, y_0 + 4, fontH, 91, fontH, fonts[0], 0);
                } else if (player == 2) {
                    x_0 = 60;
                    y_0 = 70;

                    drawOneFrame(img, GameLogic.resoure[6].framepicData[86], x_0, HEIGHT - y_0,
                            GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 背景
                    drawString(g, str, 0, x_0 + 4, y_0 + 4, fontH, 91, fontH, fonts[0], 0);
                }
                break;
        }
    }

    /**叫分*/
    public void drawJiaoFen_Role(Image[] img) {
        // State 0 draws the selection frame at x 25 + 57 * jfindex and a background chosen by
        // jiaofenLimite: at most 0, 1 or 2 select frames 61, 63 and 62, higher values draw none.
        // States 1 and 2 show the seat 1 or seat 2 bid in a bubble, a negative jiaofen showing the
        // no-bid text.
        switch (gL.jiaofenState) {
            case 0: {
                int img_w = 57;
                int img_x = 25;
                gL.controlActorEffPaint(gL.effData[6][3], img_x + gL.jfindex * img_w, HEIGHT - 215);// 叫分选中框

                if (this.gL.jiaofenLimite <= 0) {
                    drawOneFrame(img, GameLogic.resoure[6].framepicData[61], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                            (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 叫分 背景
                } else if (this.gL.jiaofenLimite <= 1) {
                    drawOneFrame(img, GameLogic.resoure[6].framepicData[63], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                            (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 叫分 背景
                } else if (this.gL.jiaofenLimite <= 2) {
                    drawOneFrame(img, GameLogic.resoure[6].framepicData[62], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                            (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 叫分 背景
                }
                break;
            }
            case 1:
                if (cp[1].jiaofen < 0) {

                    drawDialog(gL.image_all, g, 0, 1, "不叫");
                } else {
                    drawDialog(gL.image_all, g, 0, 1, cp[1].jiaofen + "分");
                }
                break;
            case 2:
                if (cp[2].jiaofen < 0) {
                    drawDialog(gL.image_all, g, 0, 2, "不叫");
                } else {
                    drawDialog(gL.image_all, g, 0, 2, cp[2].jiaofen + "分");
                }
                break;
        }
    }

    public void drawJiaoFen_Npc(Image[] img) {

    }

    public void drawTips() {
        g.setColor(255, 216, 216); // 淡红色
    }

    /**发牌时的动画*/
    public void drawOneCard02(int num, int curplayer) {
        // Deal animation after num cards: the player's first num + 1 cards face up, centred for
        // the full hand with 10-pixel spacing, num card backs per opponent, and num on both
        // counters. E.g. with 17 cards the hand starts at x (240 - 170) / 2 = 35.
        int x0 = (WIDTH - cp[curplayer].cardsize.size() * 10) / 2;
        int y0 = HEIGHT - 31 - 26;

        if (num < cp[0].cardsize.size()) {
            for (int i = 0; i <= num; i++) {
                int tx = x0 + i * 10;
                int ty = y0;
                int cs = GameLogic.getCard(cp[curplayer].cardsize, i);
                int ck = GameLogic.getCard(cp[curplayer].cardkind, i);
                drawClip(tx, ty, cs, ck, i);
            }
        }

        int beimian_x = 60; // 背面牌 x坐标
        int beimian_y = 120; // 背面牌 y坐标
        int shangjia_x = 50; // 上家背面牌数 x坐标
        int shangjia_y = 100; // 上家背面牌数 y坐标

        int x_offset_shang = 8; // x坐标偏移
        int y_offset_shang = 4; // y坐标偏移

        int beimian_x_x = WIDTH - 80; // 背面牌 x坐标
        int xiajia_x = 170; // 下家背面牌数 x坐标
        int xiajia_y = 100; // 下家背面牌数 y坐标

        int x_offset_xia = 12; // x坐标偏移
        int y_offset_xia = 4; // y坐标偏移

        // Opponent backs use i < num, one fewer than the player's face-up cards, and stop once num
        // reaches that opponent's hand size; each back steps 2 pixels sideways and 3 down.
        if (num < cp[2].cardsize.size()) {
            for (int i = 0; i < num; i++) {
                drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[54], beimian_x - i * 2, beimian_y - i * 3,
                        GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
            }
        }
        if (num < cp[1].cardsize.size()) {
            for (int i = 0; i < num; i++) {
                drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[55], beimian_x_x + i * 2,
                        beimian_y - i * 3, GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
            }
        }

        drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[59], shangjia_x, shangjia_y,
                GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        drawSmallNumber(gL.image_all, 6, 90, num, shangjia_x + x_offset_shang, HEIGHT - shangjia_y + y_offset_shang, 7,
                2);

        drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[59], xiajia_x, xiajia_y,
                GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        drawSmallNumber(gL.image_all, 6, 90, num, xiajia_x + x_offset_xia, HEIGHT - xiajia_y + y_offset_xia, 7, 2);
    }

    /**地主标记*/
    public void drawDizhuSign(int type) {
        // Seat 0 uses x 0 with offset 240, seat 1 x WIDTH - 90 = 150 with offset 155, seat 2 x 60
        // with offset 155, each passed as HEIGHT minus the offset; any other seat leaves both at
        // 0.
        int x = 0;
        int y = 0;
        if (type == 0) {
            x = 0;
            y = 240;
        } else if (type == 1) {
            x = WIDTH - 90;
            y = 155;
        } else if (type == 2) {
            x = 60;
            y = 155;
        }
        gL.controlActorEffPaint(gL.effData[6][0], x, HEIGHT - y);
    }

    /**底牌*/
    public void drawButtomCard() {
        // Bottom-card strip: frame 64, then each entry of GameLogic.leftcards 25 pixels apart on
        // row 3, starting at x = 240 - 75 - 40 = 125, which leaves room for three cards before a
        // 40-pixel margin.
        int card_width = 25;
        drawOneFrame(gL.image_all, GameLogic.resoure[6].framepicData[64], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT);

        int x = WIDTH - card_width * 3 - 40;
        for (int i = 0; i < GameLogic.leftcards.length; i++) {
            int tx = x + i * card_width;
            int ty = 3;
            // Each entry packs kind * 100 + size; e.g. 314 splits into size 14 and kind 3 for
            // drawClip.
            int cs = GameLogic.leftcards[i] % 100;
            int ck = GameLogic.leftcards[i] / 100;
            drawClip(tx, ty, cs, ck, i);
        }

        int di_x_0 = 40;
        int di_x_1 = 88;
        int y = 10;

        // Base score and multiplier at x 40 and 88 on row 10, with 8-pixel digit spacing.
        drawSmallNumber(gL.image_all, 6, 90, gL.difen, di_x_0, y, 8, 0);// 底分
        drawSmallNumber(gL.image_all, 6, 90, gL.multiple, di_x_1, y, 8, 0);// 倍数

    }

    /**测试npc牌*/
    public void drawTestNpc() {

        // Used by drawMenuStuntHYJJ to show both opponents' hands face up: seat 2 on row 60 and
        // seat 1 on row 120, 10 pixels per card, with selected cards raised 6 pixels. Both rows
        // start at the x centred for seat 1's hand.
        int x = (WIDTH - (cp[1].cardsize.size() - 1) * 10 - 11) / 2;
        int y = 60;
        for (int i = 0; i < cp[2].cardsize.size(); i++) {
            int tx = x + i * 10;
            int ty = y;
            for (int k = 0; k < cp[2].selectedcard.size(); k++) {
                if (i == GameLogic.getCard(cp[2].selectedcard, k)) {
                    ty = ty - 6;
                }
            }
            int cs = GameLogic.getCard(cp[2].cardsize, i);
            int ck = GameLogic.getCard(cp[2].cardkind, i);
            drawClip(tx, ty, cs, ck, i);
        }

        for (int i = 0; i < cp[1].cardsize.size(); i++) {
            int tx = x + i * 10;
            int ty = y + 60;
            for (int k = 0; k < cp[1].selectedcard.size(); k++) {
                if (i == GameLogic.getCard(cp[1].selectedcard, k)) {
                    ty = ty - 6;
                }
            }
            int cs = GameLogic.getCard(cp[1].cardsize, i);
            int ck = GameLogic.getCard(cp[1].cardkind, i);
            drawClip(tx, ty, cs, ck, i);
        }
    }

    /**偷来的牌*/
    public void drawThieveCard() {

        // Draws the card held in the cardsize and cardkind fields at (105, 206) while
        // gL.shortData[25] is positive.
        int tx = 105;
        int ty = 206;
        if (gL.shortData[25] > 0) {
            drawClip(tx, ty, cardsize, cardkind, 0);
        }
    }

    /**
     * Draws a seat's hand along row HEIGHT - 57 = 263, 10 pixels per card and centred for an
     * 11-pixel last card: e.g. 17 cards start at (240 - 160 - 11) / 2 = 34. Cards whose index
     * appears in selectedcard are raised 6 pixels; the blinking highlight, cursor and play hints
     * follow.
     */
    public void drawCard0(int curplayer) {

        int img_w = 42;
        int di_y = 295;
        int jiantou_width = 13;
        int jiantou_height = 10;

        int x = (WIDTH - (cp[curplayer].cardsize.size() - 1) * 10 - 11) / 2;
        int y = HEIGHT - 31 - 26;

        for (int i = 0; i < cp[curplayer].cardsize.size(); i++) {
            int tx = x + i * 10;
            int ty = y;
            for (int k = 0; k < cp[curplayer].selectedcard.size(); k++) {
                if (i == GameLogic.getCard(cp[curplayer].selectedcard, k)) {
                    ty = ty - 6;
                }
            }
            int cs = GameLogic.getCard(cp[curplayer].cardsize, i);
            int ck = GameLogic.getCard(cp[curplayer].cardkind, i);
            drawClip(tx, ty, cs, ck, i);
        }

        // The highlight appears only on frames where isDrawRectCount is a multiple of 4 and only
        // while shortData[30] is positive; two nested outlines give a 2-pixel border.
        if (gL.shortData[30] > 0 && isDrawRectCount % 4 == 0) {
            drawRect(x, y, cp[curplayer].cardsize.size() * 10 + 4 + 10, 37, 0x72FF00);
            drawRect(x - 1, y - 1, cp[curplayer].cardsize.size() * 10 + 4 + 10 + 2, 39, 0x72FF00);
        }

        // scard is a 1-based cursor, so 0 or a value past the hand size shows none. Its x centres
        // a 13-pixel marker on a 10-pixel step: (10 - 13) / 2 is -1 in Java integer division, so
        // card 3 of a hand starting at 34 gives 34 + 20 - 1 = 53.
        if (cp[curplayer].scard > 0 && cp[curplayer].scard <= cp[curplayer].cardsize.size()) {

            int mk_x = x + (cp[curplayer].scard - 1) * 10 + (10 - jiantou_width) / 2;
            int mk_y = y - jiantou_height / 2;

            // The marker rises 6 pixels with its card when that card is selected; break stops
            // after the first match so it is raised only once.
            for (int k = 0; k < cp[curplayer].selectedcard.size(); k++) {
                if (cp[curplayer].scard - 1 == GameLogic.getCard(cp[curplayer].selectedcard, k)) {
                    mk_y = mk_y - 6;
                    break;
                }
            }
            g.setClip(mk_x, mk_y, jiantou_width, jiantou_height);
            // The cursor frame is drawn only in playState 1 and not while the target menu is open.
            if (gL.playState == 1) {
                if (gL.menuState[0] != MENU_TARGET) {
                    gL.controlActorEffPaint(gL.effData[6][3], mk_x, HEIGHT - 240);// 选中框
                }
            }
        }

        // The play and no-play button hints are hidden on the result screen and in MENU_PAUSE,
        // MENU_STUNT and MENU_TARGET. Frame 121 is shown instead of the play hint when isLostCard
        // is set.
        if (gL.playState != 11) {
            if (gL.menuState[0] != MENU_PAUSE) {
                if (gL.menuState[0] != MENU_STUNT) {
                    if (gL.menuState[0] != MENU_TARGET) {
                        if (gL.isLostCard) {
                            if (cp[0].selectedcard.size() != 0) {
                                drawOneFrame(gL.image_all, GameLogic.resoure[6].framepicData[121], 0, HEIGHT,
                                        GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 不能出牌
                            }
                        } else {
                            if (cp[0].selectedcard.size() != 0) {
                                drawOneFrame(gL.image_all, GameLogic.resoure[6].framepicData[60], 0, HEIGHT,
                                        GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 出牌
                            } else {
                                drawOneFrame(gL.image_all, GameLogic.resoure[6].framepicData[114], 0, HEIGHT,
                                        GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Played cards, 10 pixels apart: seat 0 centred on row HEIGHT - 114 = 206, seat 1
     * right-aligned so its last card ends 38 pixels from the right edge, seat 2 from x 25; seats 1
     * and 2 use row 180. E.g. 3 cards for seat 1 start at 240 - 38 - 20 - 11 = 171.
     */
    public void drawFrontCards(int curplayer) {

        int x = 0;
        int y = 0;

        switch (curplayer) {
            case 0:
                x = (WIDTH - cp[curplayer].front_cardsize.size() * 10) / 2;
                y = HEIGHT - 62 - 26 - 10 - 16;
                break;
            case 1:
                x = WIDTH - 2 - 31 - 5 - (cp[curplayer].front_cardsize.size() - 1) * 10 - 11;
                y = 180;
                break;
            case 2:
                x = 25;
                y = 180;
                break;
        }

        for (int i = 0; i < cp[curplayer].front_cardsize.size(); i++) {
            int tx = x + i * 10;
            int cs = GameLogic.getCard(cp[curplayer].front_cardsize, i);
            int ck = GameLogic.getCard(cp[curplayer].front_cardkind, i);
            drawClip(tx, y, cs, ck, i);
        }
    }

    //剪切出牌大小花色
    public void drawClip(int x, int y, int s, int k, int i) {
        // Maps a card to resource 7: sizes 16 and 17 use frames 52 and 53 for any kind, other
        // sizes use (size - 3) + 13 * kind, so size 3 kind 0 is frame 0 and size 15 kind 3 is
        // frame 51. y is a top-down row, converted with HEIGHT - y for drawOneFrame.
        g.setClip(x, y, 11, 31); // 大小为11*31
        int framePicIndex = 0; // 取得制定长图 索引值
        if (s == 16 || s == 17) {
            framePicIndex = s + 36;
        } else {
            framePicIndex = (s - 3 + 13 * k);
        }

        drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[framePicIndex], x, HEIGHT - y,
                GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
    }


    /**
     * 绘制小数字 anthor 0 左对齐 1 右对齐 2 居中
     */
    private void drawSmallNumber(Image[] img, int type, int frame, int number, int x, int y, int w, int anthor) {
        // Draws number as glyph frames of resource type starting at frame; bit, from
        // Tool.getIntDigit, is how many glyphs are drawn, and each pass uses Tool.getLeastInt to
        // get the value at position i, added to frame. Glyphs are w apart; anthor 1 shifts the
        // start left by (bit - 1) * w and 2 by half that, e.g. 3 glyphs with w 7 start at x - 14
        // or x - 7.
        int bit = Tool.getIntDigit(number);
        int temp_num; // 临时数字
        int temp_x = x;
        switch (anthor) {
            case 0:
                temp_x = x;
                break;
            case 1:
                temp_x = x - (bit - 1) * w;
                break;
            case 2:
                temp_x = x - (bit - 1) * w / 2;
                break;
        }
        for (int i = 0; i < bit; i++) {
            temp_num = number % Tool.getLeastInt(bit + 1 - i) / Tool.getLeastInt(bit - i);
            drawOneFrame(img, GameLogic.resoure[type].framepicData[frame + temp_num], temp_x + i * w, HEIGHT - y,
                    GameLogic.resoure[type].moduleData, (byte) 1, type, 0, 0, WIDTH, HEIGHT);
        }

    }

    /**
     * Seat 2's face-down stack: one back per card in cp[2], each 2 pixels further left and 3 lower
     * from row 200, then the counter frame 59 at x 50, row 220, with num centred 4 pixels lower.
     * num only feeds the counter; the stack follows the hand size.
     */
    public void drawCard3(int num) {

        int beimian_x = 60; // 背面牌 x坐标
        int beimian_y = 120; // 背面牌 y坐标
        int shangjia_x = 50; // 上家背面牌数 x坐标
        int shangjia_y = 100; // 上家背面牌数 y坐标

        int x_offset = 8; // x坐标偏移
        int y_offset = 4; // y坐标偏移

        for (int i = 0; i < cp[2].cardsize.size(); i++) {
            drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[54], beimian_x - i * 2, beimian_y - i * 3,
                    GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        }
        drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[59], shangjia_x, shangjia_y,
                GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        drawSmallNumber(gL.image_all, 6, 90, num, shangjia_x + x_offset, HEIGHT - shangjia_y + y_offset, 7, 2);

        // Blinking outline drawn with doubled lines: a 16-pixel top edge on row 200 and two
        // slanted sides that follow the stack's 2-left, 3-down step to a bottom edge 3 * size + 5
        // pixels lower.
        if (gL.shortData[32] > 0 && isDrawRectCount % 4 == 0) {

            g.setColor(0x72FF00);
            g.drawLine(beimian_x + 6, HEIGHT - beimian_y, beimian_x + 16 + 6, HEIGHT - beimian_y);
            g.drawLine(beimian_x + 6, HEIGHT - beimian_y - 1, beimian_x + 16 + 6, HEIGHT - beimian_y - 1);
            g.drawLine(beimian_x + 6, HEIGHT - beimian_y, beimian_x - cp[2].cardsize.size() * 2, HEIGHT - beimian_y
                    + cp[2].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x + 6 - 1, HEIGHT - beimian_y, beimian_x - cp[2].cardsize.size() * 2 - 1, HEIGHT
                    - beimian_y + cp[2].cardsize.size() * 3 + 5);

            g.drawLine(beimian_x + 6 + 16, HEIGHT - beimian_y, beimian_x + 16 - cp[2].cardsize.size() * 2, HEIGHT
                    - beimian_y + cp[2].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x + 6 + 16 + 1, HEIGHT - beimian_y, beimian_x + 16 - cp[2].cardsize.size() * 2 + 1,
                    HEIGHT - beimian_y + cp[2].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x - cp[2].cardsize.size() * 2, HEIGHT - beimian_y + cp[2].cardsize.size() * 3 + 5,
                    beimian_x + 16 - cp[2].cardsize.size() * 2, HEIGHT - beimian_y + cp[2].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x - cp[2].cardsize.size() * 2,
                    HEIGHT - beimian_y + cp[2].cardsize.size() * 3 + 5 + 1, beimian_x + 16 - cp[2].cardsize.size()
                    * 2, HEIGHT - beimian_y + cp[2].cardsize.size() * 3 + 5 + 1);

        }

    }

    /**
     * Seat 1's stack, laid out as a mirror of drawCard3: backs step 2 pixels right and 3 lower
     * from x WIDTH - 80 = 160 on row 200, the counter sits at x 170 with num 12 pixels in, and
     * shortData[31] controls the outline instead of shortData[32].
     */
    public void drawCard1(int num) {

        int beimian_x = WIDTH - 80; // 背面牌 x坐标
        int beimian_y = 120; // 背面牌 y坐标
        int xiajia_x = 170; // 下家背面牌数 x坐标
        int xiajia_y = 100; // 下家背面牌数 y坐标

        int x_offset = 12; // x坐标偏移
        int y_offset = 4; // y坐标偏移

        for (int i = 0; i < cp[1].cardsize.size(); i++) {
            drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[55], beimian_x + i * 2, beimian_y - i * 3,
                    GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        }

        drawOneFrame(gL.image_all, GameLogic.resoure[7].framepicData[59], xiajia_x, xiajia_y,
                GameLogic.resoure[7].moduleData, (byte) 1, 7, 0, 0, WIDTH, HEIGHT);
        drawSmallNumber(gL.image_all, 6, 90, num, xiajia_x + x_offset, HEIGHT - xiajia_y + y_offset, 7, 2);


        if (gL.shortData[31] > 0 && isDrawRectCount % 4 == 0) {

            g.setColor(0x72FF00);
            g.drawLine(beimian_x, HEIGHT - beimian_y, beimian_x + 16, HEIGHT - beimian_y);
            g.drawLine(beimian_x, HEIGHT - beimian_y - 1, beimian_x + 16, HEIGHT - beimian_y - 1);
            g.drawLine(beimian_x, HEIGHT - beimian_y, beimian_x + 5 + cp[1].cardsize.size() * 2, HEIGHT - beimian_y
                    + cp[1].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x - 1, HEIGHT - beimian_y, beimian_x + 5 + cp[1].cardsize.size() * 2 - 1, HEIGHT
                    - beimian_y + cp[1].cardsize.size() * 3 + 5);

            g.drawLine(beimian_x + 16, HEIGHT - beimian_y, beimian_x + 16 + 5 + cp[1].cardsize.size() * 2, HEIGHT
                    - beimian_y + cp[1].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x + 16 + 1, HEIGHT - beimian_y, beimian_x + 16 + 5 + cp[1].cardsize.size() * 2 + 1,
                    HEIGHT - beimian_y + cp[1].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x + cp[1].cardsize.size() * 2 + 5, HEIGHT - beimian_y + cp[1].cardsize.size() * 3 + 5,
                    beimian_x + 5 + 16 + cp[1].cardsize.size() * 2, HEIGHT - beimian_y + cp[1].cardsize.size() * 3 + 5);
            g.drawLine(beimian_x + cp[1].cardsize.size() * 2 + 5,
                    HEIGHT - beimian_y + cp[1].cardsize.size() * 3 + 5 + 1,
                    beimian_x + 5 + 16 + cp[1].cardsize.size() * 2, HEIGHT - beimian_y + cp[1].cardsize.size() * 3 + 5
                    + 1);
        }
    }

    /**绘制一帧图片*/
    public void drawOneFrame(Image[] img, short[][] data, int x, int y, short[][] moduleData, byte face,
                             int type, int paintX, int paintY, int paintW, int paintH) {
        // Each row of data is a piece [module, x offset, y offset, transform]; each moduleData row
        // is [image slot, source x, source y, width, height], the slot mapped through
        // gL.picIndex[type] to an entry of img. A piece lands at x + dx and row paintH - y + dy,
        // plus paintX and paintY, so y counts up from the bottom: y = HEIGHT - 60 with dy 0 gives
        // row 60. The clip is first reset to the paint area.
        int imgX = 0;
        int imgY = 0;
        int imgW = 0;
        int imgH = 0;
        int transForm = 0;
        g.setClip(paintX, paintY, paintW, paintH);
        for (int j = 0; j < data.length; j++) {
            // face 2 mirrors the frame: the transform is remapped through Tool.leftTrans and the
            // piece is placed at x - (dx + width), so offsets extend leftward from x.
            if (face == 2) {
                transForm = Tool.leftTrans[data[j][3]];
            } else {
                transForm = data[j][3];
            }

            // Codes 0, 2, 4 and 6 keep the module's width and height; other codes swap them, so
            // the bounds test uses the size as drawn.
            if (transForm == 0 || transForm == 2 || transForm == 4 || transForm == 6) {
                /** 计算图片绘画位置，大小*/
                imgW = moduleData[data[j][0]][3]; //模块宽
                imgH = moduleData[data[j][0]][4]; //模块高
            } else {
                imgW = moduleData[data[j][0]][4]; //旋转后宽高互换
                imgH = moduleData[data[j][0]][3];
            }

            if (face == 2) {
                imgX = x - (data[j][1] + imgW) + paintX;
            } else {
                imgX = x + data[j][1] + paintX;
            }

            imgY = paintH - (y - data[j][2]) + paintY;
            /** 判断被绘画的图画是否在画面区域之内*/
            if (Tool.collision(imgX, imgY, imgW, imgH, paintX, paintY, paintW, paintH)) {
                Tool.drawRegionImage(g, img[gL.picIndex[type][moduleData[data[j][0]][0]]], imgX, imgY,
                                  Graphics.LEFT | Graphics.TOP, transForm, moduleData[data[j][0]][1],
                                  moduleData[data[j][0]][2], moduleData[data[j][0]][3], moduleData[data[j][0]][4]);

            }
        }
    }

    /**
     * 特效绘制
     */
    public void drawEffection(int[] effData, int x, int y, int mode, Image[] image) {
        // Effect array layout: [0] resource type, [1] action, [2] current frame, [5] and [6]
        // offsets added to x and y, [7] face, [8] 1 when visible. Actions with a single frame are
        // not drawn here, and the image array comes from the argument rather than gL.image_all.
        if (effData[8] == 1) {//判断是否显示
            if (GameLogic.resoure[effData[0]].actionData[effData[1]].length > 1) {
                int type = effData[0]; //特效类型
                int effectType = effData[1]; //特效动作
                int frame = effData[2];//特定帧
                int frameId = GameLogic.resoure[type].actionData[effectType][frame][1]; //根据特效动作以及帧找到图片的编号
                int x0 = x + effData[5];
                int y0 = y + effData[6];
                drawOneFrame(image, GameLogic.resoure[type].framepicData[frameId], x0, y0,
                             GameLogic.resoure[type].moduleData, (byte) effData[7], type, 0, 0, WIDTH, HEIGHT);

            }
        }
    }

    /**
     * 绘制边框字符串
     * @param s      输出串
     * @param x      坐标x
     * @param y      坐标y
     * @param anchor 锚点
     * @param color1 字体色
     * @param color2 边框色
     * @param type   0 两点边框 1 四周边框
     */
    public void drawStringX(String s, int x, int y, int anchor, Graphics g, Font font, int color1, int color2, int type) {
        // Outlined text: the border colour is drawn at each offset of pixel (type 0) or pixel2
        // (type 1), then the text in color1 on top. The previous colour is restored afterwards;
        // the font and clip stay as set here.
        int colorTemp = g.getColor(); // 取当前颜色
        g.setFont(font);
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setColor(color2);

        switch (type) {
            case 0: // 文字轮廓绘制
                for (int i = 0; i < pixel.length; i++) {
                    g.drawString(s, x + pixel[i][0], y + pixel[i][1], anchor);
                }
                break;
            case 1:
                for (int i = 0; i < pixel2.length; i++) {
                    g.drawString(s, x + pixel2[i][0], y + pixel2[i][1], anchor);
                }
                break;
        }

        g.setColor(color1); // 绘制文字
        g.drawString(s, x, y, anchor);
        g.setColor(colorTemp); // 返回当前颜色
    }

    public int number = 0;
    /**
     * 换行输出 g 输出器 str 输出串 color 默认颜色 x 输出x坐标 y 输出y坐标 fontH 输出行距 areaW
     * 输出区域宽 anchor 输出锚点 font 输出字体 type 0 设置默认颜色
     * 串中 #n 为换行标签, #加数字 为颜色标签
     */
    public void drawString(Graphics g, String str, int color, int x, int y, int fontH, int areaW, int anchor,
                           Font font, int type) {
        // Wrapping text renderer with inline tags: '#n' forces a new line, and '#' followed by a
        // digit switches to colorA[digit], where 0 is the color argument and 1 and 2 are fixed.
        // Text accumulates in sb and each run is drawn right-anchored at x + curRow, its running
        // width, so it starts where the previous run ended. type 0 applies color before drawing.
        char tempChr = 0; // 临时字符
        int curRow = 0; // 当前行 宽度
        int colorCount = 0; // 颜色标签数
        int enCount = 0; // 换行符数
        int count = 0; // 计数
        int curCol = 0;
        int colorA[] = {color, 0x6BFFE2, 0x50E9EF}; // 可选颜色
        int temp = 0;
        int colorIndex = 0;
        int enIndex = 0;
        String tempStr = str;
        StringBuffer sb = new StringBuffer();
        if (type == 0) {
            g.setColor(color);
        }
        g.setFont(font);
        g.setClip(0, 0, WIDTH, HEIGHT);
        // Counting pass on a copy to size the arrays; each '#' removes itself and the character
        // after it.
        while ((temp = tempStr.indexOf("#")) != -1) {
            if (tempStr.charAt(temp + 1) == 'n') { // 换行标签统计
                enCount++;
            } else { // 颜色标签统计
                colorCount++;
            }
            tempStr = tempStr.substring(0, temp) + tempStr.substring(temp + 2, tempStr.length()); // 去掉标签
        }
        int colorArr[][] = new int[2][colorCount]; // 标签位置, 对应颜色
        int enArr[] = new int[enCount]; // 换行标签位置

        temp = 0;
        colorCount = 0;
        enCount = 0;
        // Tags are stripped one at a time, so each recorded position refers to the text with
        // earlier tags already removed, which is exactly its index in chr below; e.g. "ab#1cd"
        // records colour 1 at index 2.
        while ((temp = str.indexOf("#")) != -1) { // 转换工作串
            if (str.charAt(temp + 1) == 'n') { // 换行标签处理
                enArr[enCount] = temp;
                enCount++;
            } else { // 颜色标签处理
                colorArr[0][colorCount] = temp;
                // Only the single character after '#' is read, so colour tags can select indices 0
                // to 2 of colorA.
                colorArr[1][colorCount] = Integer.parseInt(str.substring(temp + 1, temp + 2));
                colorCount++;
            }
            str = str.substring(0, temp) + str.substring(temp + 2, str.length()); // 去掉标签
        }
        char chr[] = str.toCharArray();
        for (count = 0; count < chr.length; count++) {
            tempChr = chr[count];
            // A colour change first flushes the pending run in the old colour; colours are applied
            // in tag order through colorIndex.
            if (Tool.isIntegerInArray(count, colorArr[0]) >= 0) { // 是否需要换色
                if (sb.length() > 0) {
                    g.drawString(sb.toString(), x + curRow, y + curCol * fontH, Graphics.TOP | Graphics.RIGHT);
                    sb.delete(0, sb.length());
                }
                g.setColor(colorA[colorArr[1][colorIndex]]);
                colorIndex++;
            }
            if (Tool.isIntegerInArray(count, enArr) >= 0) { // 是否需要换行
                // A '#n' at the start of a line is ignored, so a forced break right after an
                // automatic wrap does not leave an empty line.
                if (curRow != 0) { // 行首的换行符不处理
                    if (sb.length() > 0) {
                        g.drawString(sb.toString(), x + curRow, y + curCol * fontH, Graphics.TOP | Graphics.RIGHT);
                        sb.delete(0, sb.length());
                    }
                    curRow = 0;
                    curCol++;
                    enIndex++;
                }
            }
            // Wrap rule: if adding the character would reach areaW, a character from specialties
            // that is not the last one stays on the current line, which may then overhang, while
            // any other character starts the next line. E.g. with 12-pixel characters and areaW
            // 40, three fit (36) and the fourth wraps because 48 >= 40.
            if (curRow + font.charWidth(tempChr) >= areaW) { // 长度大于区域，换行
                if (count != chr.length - 1 && Tool.isCharInArray(chr[count], specialties) >= 0) { // 非结尾，标点
                    sb.append(chr[count]);
                    curRow += font.charWidth(tempChr);
                    g.drawString(sb.toString(), x + curRow, y + curCol * fontH, Graphics.TOP | Graphics.RIGHT);
                    curCol++;
                    curRow = 0;
                    sb.delete(0, sb.length());
                } else {
                    g.drawString(sb.toString(), x + curRow, y + curCol * fontH, Graphics.TOP | Graphics.RIGHT);
                    curCol++;
                    curRow = 0;
                    sb.delete(0, sb.length());
                    sb.append(chr[count]); // 当前尾字符放到新行
                    curRow += font.charWidth(tempChr);
                    if (count >= chr.length - 1) { // 最后一个字符在新行也要画出
                        g.drawString(sb.toString(), x + curRow, y + curCol * fontH, Graphics.TOP | Graphics.RIGHT);
                    }
                }
            } else if (curRow + font.charWidth(tempChr) < areaW) {
                sb.append(tempChr);
                curRow += font.charWidth(tempChr);
                // The final run is flushed on the last character, here or after a wrap above.
                if (count >= chr.length - 1) {
                    g.drawString(sb.toString(), x + curRow, y + curCol * fontH, Graphics.TOP | Graphics.RIGHT);
                }
            }
        }
    }

    /**
     * story模式对话环节绘制
     *
     * @param eventId 事件id
     */
    public void drawEvent(int eventId, short[][] eventData, String[][][][] allString, Image[] img) {
        // Story event screen for eventId > 0; 0 draws nothing. Type 1 is a dialogue: scene
        // background, an optional portrait chosen by the head id, dialogue box frame 119, the
        // continue marker and the current line. Type 0 is a status page on resource 9 frame 71 +
        // sceneIndex. In both, shortData[43] selects the line within
        // allString[2][eventData[eventId][2]].
        int casing_story_x = 5; // 故事模式 文字起点x坐标
        int casing_story_y_3 = HEIGHT - fontH * 4 - 10; // 故事模式 文字起点y坐标
        int arrow_x = 220;
        int arrow_y = 305;
        if (eventId > 0) {
            String s = "";
            if (eventData[eventId][1] == 1) { // 类型为1是对话标签
                int stringIndex = 2;
                // The head id is parsed from column 0 of the current line; a negative id shows no
                // portrait. Ids 0 to 4 use that id's own resource mirrored at x WIDTH + 30 = 270,
                // which with face 2 places the image to the left of that point.
                int headId = Short.parseShort(allString[stringIndex][eventData[eventId][2]][gL.shortData[43]][0]); // 找到头像标识
                drawOneFrame(img, GameLogic.resoure[5].framepicData[gL.sceneIndex], gL.shortData[19],
                        HEIGHT + gL.shortData[20], GameLogic.resoure[5].moduleData, (byte) 1, 5, 0, 0, WIDTH, HEIGHT); // 画背景
                if (headId >= 0) { // 是否画头像
                    int zuo_x = 10; // 左 x坐标
                    int you_x = WIDTH + 30; // 右 x坐标
                    int touxiang_y = HEIGHT - 270; // 头像 y坐标
                    int touxiang_y_p = 160;
                    if (headId == 0 || headId == 1) {
                        drawOneFrame(img, GameLogic.resoure[headId].framepicData[1], you_x, HEIGHT - touxiang_y,
                                GameLogic.resoure[headId].moduleData, (byte) 2, headId, 0, 0, WIDTH, HEIGHT); // 右边人物
                    } else if (headId == 2 || headId == 3 || headId == 4) {
                        drawOneFrame(img, GameLogic.resoure[headId].framepicData[1], you_x, HEIGHT - touxiang_y,
                                GameLogic.resoure[headId].moduleData, (byte) 2, headId, 0, 0, WIDTH, HEIGHT); // 右边人物
                    } else if (headId == 5) {
                        drawOneFrame(img, GameLogic.resoure[6].framepicData[120], zuo_x, HEIGHT - touxiang_y_p,
                                GameLogic.resoure[6].moduleData, (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 左边人物
                    } else if (headId == 6) {
                        drawOneFrame(img, GameLogic.resoure[9].framepicData[155], you_x, HEIGHT - touxiang_y,
                                GameLogic.resoure[9].moduleData, (byte) 2, 9, 0, 0, WIDTH, HEIGHT); // 右边人物
                    }
                }

                drawOneFrame(img, GameLogic.resoure[6].framepicData[119], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                        (byte) 1, 6, 0, 0, WIDTH, HEIGHT); // 对话框 背景

                gL.controlActorEffPaint(gL.effData[6][14], arrow_x, HEIGHT - arrow_y);// 剧情下一句提示符

                // Text starts one line below HEIGHT - 4 * fontH - 10, i.e. at HEIGHT - 3 * fontH -
                // 10, so three lines fit above the last 10 pixels, within WIDTH - 10 = 230 pixels.
                drawStoryString(allString[stringIndex][eventData[eventId][2]], 0, casing_story_x,
                        casing_story_y_3 + fontH, fontH, WIDTH - casing_story_x * 2, Graphics.LEFT | Graphics.TOP, fonts[0]);
            } else if (eventData[eventId][1] == 0) { // 类型为0是赛况标签
                g.setFont(fonts[0]);

                drawOneFrame(img, GameLogic.resoure[9].framepicData[71 + gL.sceneIndex], 0, HEIGHT,
                        GameLogic.resoure[9].moduleData, (byte) 1, 9, 0, 0, WIDTH, HEIGHT); // 故事模式 背景
                gL.controlActorEffPaint(gL.effData[6][14], arrow_x, HEIGHT - arrow_y);// 剧情下一句提示符

                drawStoryString(allString[2][eventData[eventId][2]], 0, casing_story_x,
                        casing_story_y_3 + fontH, fontH, WIDTH - casing_story_x * 2, Graphics.LEFT | Graphics.TOP, fonts[0]);
            }

        }
    }


    /**
     * Draws column 1 of line gL.shortData[43] of the given table; column 0 holds the head id read
     * in drawEvent.
     */
    private void drawStoryString(String[][] tempString, int stringColorDefault, int x, int y, int h, int w,
                                 int anchor, Font font) {
        drawString(g, tempString[gL.shortData[43]][1], stringColorDefault, x, y, h, w, anchor, font, 0);
    }

    /**
     * Sets colour, font and full clip, then draws one line at the anchor; unlike the wrapping
     * drawString it handles no tags or wrapping.
     */
    public void drawString(String s, int x, int y, int anchor, int fontcolor, Font font) {
        setStringState(fontcolor, font);
        g.drawString(s, x, y, anchor);
    }

    public void setStringState(int fontcolor, Font font) {
        g.setColor(fontcolor);
        g.setFont(font);
        g.setClip(0, 0, WIDTH, HEIGHT);
    }

    /**
     * 序章
     */
    public void drawMenuPreface(Image[] img, String allString, short lines, short y, short fontH, short dis) {
        // Prologue frame: paints through actorPaint each asideAni animation that exists, is shown
        // and has not ended, then the wrapped text in one colour within dis pixels centred
        // horizontally at row y, then the skip hint on a black bar.
        if (gL.asideAni != null && gL.asideAni.length > 0) {
            for (int i = 0; i < gL.asideAni.length; i++) {
                for (int j = 0; j < gL.asideAni[i].length; j++) {
                    if (gL.asideAni[i][j] != null && !gL.asideAni[i][j].isFrameEnd && gL.asideAni[i][j].isShow) {
                        actorPaint(gL.asideAni[i][j], gL.image_all, 0, 0);
                    }
                }
            }
        }
        g.setColor(0xD0A460);
        g.setFont(fonts[0]);
        g.setClip(0, 0, WIDTH, HEIGHT - 25);
        drawString(g, allString, 0xD0A460, (WIDTH - dis) >> 1, y, fontH, dis, Graphics.LEFT | Graphics.TOP,
                fonts[0], 0);
        // The 30-pixel black bar is painted after the text, so any text that has moved into the
        // bottom 30 pixels is covered by the bar and the hint.
        fillRect(0, HEIGHT - 30, WIDTH, 30, 0x0);
        drawString("按0键跳过", WIDTH >> 1, HEIGHT - 25, Graphics.TOP | Graphics.HCENTER, 0xffffff, fonts[0]);
    }

    /**
     * 结尾
     */
    public void drawMenuEnd(Image[] img) {
        // Ending: a wrapped closing line on row 210 within 220 pixels, frame 127 drawn over it,
        // then the skip hint.
        int x = 10;
        drawString(g, "随着比赛的落幕,一段美好的姻缘就此开始", 0xD0A460, x, (HEIGHT >> 1) + 50, fontH, WIDTH - x * 2,
                Graphics.LEFT | Graphics.TOP, fonts[0], 0);
        drawOneFrame(img, GameLogic.resoure[6].framepicData[127], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        drawString("按0键跳过", WIDTH >> 1, HEIGHT - 25, Graphics.TOP | Graphics.HCENTER, 0xffffff, fonts[0]);
    }

    /**
     * Radial wipe over 40 calls. Calls 0 to 19 fill 18 wedges spaced 20 degrees apart whose width
     * grows one degree per call; call 20 fills the whole circle; calls 21 to 39 shrink the wedges
     * from 20 degrees down to 2. The circle has radius WIDTH around the screen centre, 240 against
     * a corner distance of 200, so it covers the screen. After call 39 the state resets and isOver
     * stays true until the next call starts a new cycle.
     */
    public void drawChangeScene(Graphics g) {
        g.setColor(0x0);
        if (showTime == 0) {
            isOver = false;
        }
        if (showTime < 20) {
            for (int i = 0; i < 18; i++) {
                for (int j = 0; j < 18; j++) {
                    g.fillArc(-WIDTH / 2, HEIGHT / 2 - WIDTH, WIDTH * 2, WIDTH * 2, j * 20, csW);
                }
            }
            csW++;
        }
        if (showTime == 20) {
            g.fillArc(-WIDTH / 2, HEIGHT / 2 - WIDTH, WIDTH * 2, WIDTH * 2, 0, 360);
        }
        if (showTime > 20 && showTime < 40) {
            for (int i = 0; i < 18; i++) {
                for (int j = 0; j < 18; j++) {
                    g.fillArc(-WIDTH / 2, HEIGHT / 2 - WIDTH, WIDTH * 2, WIDTH * 2, j * 20, csW);
                }
            }
            csW--;
        }
        showTime++;
        if (showTime == 40) {
            csW = 0;
            showTime = 0;
            isOver = true;
        }
        splashTime++;
    }

    /**按键指示 左软键 右软键*/
    private void drawOkCancel(int type, Image[] img) {

        // type 0 draws the left soft-key hint (frame 108), 1 the right (frame 109), 2 both, and
        // any other value neither.
        if (type == 0 || type == 2) { // 左软键
            drawOneFrame(img, GameLogic.resoure[6].framepicData[108], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        }
        if (type == 1 || type == 2) { // 右软键
            drawOneFrame(img, GameLogic.resoure[6].framepicData[109], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        }
    }

    /**购买优势*/
    public void drawMenuAdvantage(Image[] img, byte[][] buttonState) {
        // Purchase menu: background frame 66, the selected item's description wrapped within 140
        // pixels at x 50 on row 100 + 99 + fontH, the money for slot shortData[12] on the last
        // line, a selection frame stepping 34 pixels per option, and the not-enough-money panel
        // while isDrawMoneyNotEnough is set.
        int y = 100;
        int font_h = 33;
        int arrow_x = 27;
        int arrow_y = 76;
        int img_h = 34;

        g.setFont(fonts[0]);
        g.setColor(0x000000);

        drawOneFrame(img, GameLogic.resoure[6].framepicData[66], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                (byte) 1, 6, 0, 0, WIDTH, HEIGHT);
        drawString(g, menuAdvantageIntro[buttonState[0][0]], 0, 50, y + font_h * 3 + fontH, fontH, WIDTH - 100,
                Graphics.LEFT | Graphics.TOP, fonts[0], 0);

        drawString(g, "当前金币:" + gL.moneynum[gL.shortData[12]], 0, 50, HEIGHT - fontH, fontH, WIDTH - 100,
                Graphics.LEFT | Graphics.TOP, fonts[0], 0);

        gL.controlActorEffPaint(gL.effData[6][8], arrow_x, HEIGHT - arrow_y - buttonState[0][0] * img_h);// 选项框

        if (isDrawMoneyNotEnough) { // 金币不足
            int y1 = HEIGHT - fontH;
            drawOneFrame(img, GameLogic.resoure[6].framepicData[123], 0, HEIGHT, GameLogic.resoure[6].moduleData,
                    (byte) 1, 6, 0, 0, WIDTH, HEIGHT);// 小菜单 背景

            drawString("金币不足", WIDTH >> 1, y1, Graphics.HCENTER | Graphics.TOP, 0, fonts[0]);

        }

    }

    /**查看对手牌*/
    public void drawMenuStuntHYJJ(Image[] img) {

        // Shows both opponents' hands through drawTestNpc, then the right soft-key hint.
        drawTestNpc(); // 看对方牌

        drawOkCancel(1, img);
    }

    /**
     * Step counter for drawBaiYeChuang; initBycData resets it, and the drawing code only reads it.
     */
    public static int m_Cnt_Time; // 调用 计数
    /**
     * Fixed step used for the axis that does not change in transition types 1 and 2.
     */
    public static int m_Cnt_Time_Man = 11;
    public static int BaiYeChuangType = 0; // 百叶窗 类型
    public static boolean BaiYeChuangIsOpen = false; // 百叶窗 开/关

    /**
     * Prepares a blind transition: restarts the step count, picks a pattern through
     * GameLogic.getRandomnum(0, 2) and records whether it opens or closes.
     */
    public void initBycData(boolean isOpen) {
        m_Cnt_Time = 0;
        BaiYeChuangType = GameLogic.getRandomnum(0, 2);
        BaiYeChuangIsOpen = isOpen;
    }

    /**百叶窗 */
    public final void drawBaiYeChuang(int width, int height, int rowNum, int colNum, int RGB, int changeTime,
                                      boolean isOpen, int type) {
        // Splits width by height into rowNum by colNum cells and fills the same rectangle in each:
        // opening grows it from the cell centre with m_Cnt_Time, closing shrinks a full cell
        // toward the centre. Each step moves a half-side by cellMax / (2 * changeTime), at least
        // 1; e.g. width 240, colNum 8 and changeTime 10 give 30-pixel cells and 1 pixel per step,
        // so opening type 0 at step 5 fills x 10 to 20 of each cell. Types 1 and 2 change only one
        // axis, forming bands.
        g.setColor(RGB); // 颜色
        int cellMaxW = width / colNum; // 单元格最大宽
        int cellMaxH = height / rowNum; // 单元格最大高
        int perHalfCellWidthchange = cellMaxW / (2 * changeTime); // 单元格宽差值
        int perHalfCellHeightchange = cellMaxH / (2 * changeTime); // 单元格高差值
        if (perHalfCellWidthchange < 1) {
            perHalfCellWidthchange = 1; // 步长至少为1
        }

        if (perHalfCellHeightchange < 1) {
            perHalfCellHeightchange = 1; // 步长至少为1
        }

        int cellX = 0; // 单元格X坐标
        int cellY = 0; // 单元格Y坐标
        int cellW = 0; // 单元格宽
        int cellH = 0; // 单元格高
        if (isOpen) {
            // 打开
            switch (type) {

                case 0:
                    cellX = cellMaxW / 2 - m_Cnt_Time * perHalfCellWidthchange; // 单元格X坐标
                    cellY = cellMaxH / 2 - m_Cnt_Time * perHalfCellHeightchange; // 单元格Y坐标
                    cellW = 2 * m_Cnt_Time * perHalfCellWidthchange; // 单元格宽
                    cellH = 2 * m_Cnt_Time * perHalfCellHeightchange; // 单元格高
                    break;

                case 1:
                    cellX = cellMaxW / 2 - m_Cnt_Time_Man * perHalfCellWidthchange; // 单元格X坐标
                    cellY = cellMaxH / 2 - m_Cnt_Time * perHalfCellHeightchange; // 单元格Y坐标
                    cellW = 2 * m_Cnt_Time_Man * perHalfCellWidthchange; // 单元格宽
                    cellH = 2 * m_Cnt_Time * perHalfCellHeightchange; // 单元格高

                    break;

                case 2:
                    cellX = cellMaxW / 2 - m_Cnt_Time * perHalfCellWidthchange; // 单元格X坐标
                    cellY = cellMaxH / 2 - m_Cnt_Time_Man * perHalfCellHeightchange; // 单元格Y坐标
                    cellW = 2 * m_Cnt_Time * perHalfCellWidthchange; // 单元格宽
                    cellH = 2 * m_Cnt_Time_Man * perHalfCellHeightchange; // 单元格高

                    break;
            }

        } else {
            // 关闭
            switch (type) {
                case 0:
                    cellX = m_Cnt_Time * perHalfCellWidthchange;// 单元格X坐标
                    cellY = m_Cnt_Time * perHalfCellHeightchange; // 单元格Y坐标
                    cellW = cellMaxW - 2 * m_Cnt_Time * perHalfCellWidthchange; // 单元格宽
                    cellH = cellMaxH - 2 * m_Cnt_Time * perHalfCellHeightchange; // 单元格高

                    break;

                case 1:
                    cellX = 0; // 单元格X坐标
                    cellY = m_Cnt_Time * perHalfCellHeightchange; // 单元格Y坐标
                    cellW = cellMaxW; // 单元格宽
                    cellH = cellMaxH - 2 * m_Cnt_Time * perHalfCellHeightchange; // 单元格高

                    break;

                case 2:
                    cellX = m_Cnt_Time * perHalfCellWidthchange; // 单元格X坐标
                    cellY = 0; // 单元格Y坐标
                    cellW = cellMaxW - 2 * m_Cnt_Time * perHalfCellWidthchange; // 单元格宽
                    cellH = cellMaxH; // 单元格高

                    break;
            }
        }

        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < colNum; j++) {
                g.fillRect(cellX + j * cellMaxW, cellY + i * cellMaxH, cellW, cellH);
            }
        }

    }

    /**
     * Draws str inside a clipped box and restores the caller's clip and colour afterwards. Type 0
     * places it at beginXY + w - workStringW[0], type 1 at beginXY + h - workStringH[0], so a
     * larger stored extent moves the text left or up; e.g. beginXY = x with extent 50 in a
     * 100-pixel box starts the text at x + 50.
     */
    public void drawWorkString(int type, int x, int y, int w, int h, int beginXY, String str, int color) {
        int rectX = g.getClipX();
        int rectY = g.getClipY();
        int rectW = g.getClipWidth();
        int rectH = g.getClipHeight();
        int tempColor = g.getColor();
        g.setClip(x, y, w, h);
        g.setColor(color);
        if (type == 0) {
            g.drawString(str, beginXY + w - workStringW[0], y, Graphics.TOP | Graphics.LEFT);
        } else if (type == 1) {
            g.drawString(str, x, beginXY + h - workStringH[0], Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(rectX, rectY, rectW, rectH);
        g.setColor(tempColor);
    }

    /**游戏暂停*/
    public void drawGamePause(Image[] img) {
        // Pause overlay with text only, no background: the title 20 pixels above mid-height and
        // the return label at x WIDTH - 2 * fontW - 2 on the bottom line.
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setFont(fonts[0]);
        g.setColor(0xFFB700);
        g.drawString("暂停", WIDTH >> 1, (HEIGHT >> 1) - 20, Graphics.TOP | Graphics.HCENTER);
        g.drawString("返回", WIDTH - fontW * 2 - 2, HEIGHT - fontH, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Draws an Origin at its own x, y and face; the frame id is column 1 of
     * actionData[action[0]][frame] for its resource type.
     */
    public void actorPaint(Origin role, Image[] img, int screen_x, int screen_y) {
        int type = role.type; // 资源类型
        int roleframe = role.frame;
        int roleAction = role.action[0]; // 当前动作
        int frame = 0; // 索引帧
        if (GameLogic.resoure[type].actionData[roleAction].length >= 0) {
            frame = GameLogic.resoure[type].actionData[roleAction][roleframe][1];
            drawOneFrame(img, GameLogic.resoure[type].framepicData[frame], role.x, role.y, GameLogic.resoure[type].moduleData, role.face, type, 0, 0, WIDTH, HEIGHT);
        }
    }

    /**
     * Bar length is w * num / total with integer division, e.g. 115 * 10 / 30 = 38; the second
     * fill is one pixel shorter at top and bottom and uses color2. total must not be 0, and num
     * above total draws past w.
     */
    private void drawStateBar(int x, int y, int w, int h, int num, int total, int color1, int color2) {
        fillRect(x, y, w * num / total, h, color1);
        fillRect(x, y + 1, w * num / total, h - 2, color2);
    }
}
