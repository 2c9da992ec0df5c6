/*
 * Runs a three-seat card game on a MainCanvas: resources are loaded one step per frame, then
 * menus, rounds and results are driven from per-frame update() and buildGraphics() calls. update()
 * takes the single pending key press and dispatches on menuState[0] to a screen handler. During
 * play, updateRound steps a playState machine through shuffle, deal, bidding, turns, scoring and
 * result screens. Hands live in mc.cp as parallel Vectors of card values and suits kept sorted
 * high to low; getCardType, isBeat and findCards classify, compare and choose plays. Story and
 * dare progress are each saved as one record in a GameRms store, and many screen flags are kept in
 * shortData slots read by the drawing code.
 */
package com;

import billing.SmsBilling;
import game.GameCons;
import game.GameRms;
import game.MainCanvas;
import game.MediaControl;
import game.Origin;
import game.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * 游戏逻辑: 载入资源, 按键, 每帧的状态更新与绘制
 */
public class GameLogic implements GameCons {
    /**
     * Canvas that owns the three CardPlayer seats in mc.cp and does all drawing; every handler
     * reads or changes it.
     */
    MainCanvas mc;
    public MediaControl mediaCtrl = new MediaControl();

    /**
     * Static, so resources survive a new GameLogic; the constructor only creates the array when it
     * is null, and loadStep skips any entry already filled.
     */
    public static Resource[] resoure;           // 13类资源
    /**
     * Each entry is suit*100+value, e.g. 203 is suit 2 value 3; the landlord's pickup decodes it
     * with %100 and /100.
     */
    public static int[] leftcards = new int[3]; // 底牌 花色*100+牌点

    /**
     * Sized from picIndex[0].length in the constructor, one image per /i/<index>.png.
     */
    public Image[] image_all;
    public byte[][] picIndex;       // [资源类型][本地图片] = image_all 下标
    /**
     * Entries are changed in place: index 2 is the running frame advanced by controlActorEffPaint
     * and index 8 the visibility flag set by play, effShow and the result screens.
     */
    public int[][][] effData;       // [类型][序号] = {资源, 动作, 帧, 只播一次, 0, dx, dy, 朝向, 显示}
    public String[][][][] allString;
    public String[][] tips;         // 进度条提示
    public String[][] smsString;
    public Origin[][] asideAni;

    public int gameSleepTime = 80;
    /**
     * menuState[0] is the current screen that update() and buildGraphics() switch on, set only
     * through Tool.setCommanState.
     */
    public int[] menuState = new int[2];
    /**
     * Per-screen flags and counters by slot: e.g. 4 title passed, 10 and 13 the continue and
     * restart prompts, 12 which moneynum slot is active (0 story, 1 dare), 25 a countdown
     * decremented each round frame.
     */
    public short[] shortData = new short[44];
    /**
     * buttonState[0][0] is the highlighted item; moveButton wraps it and setMenu resets it to 0.
     */
    public byte[][] buttonState = new byte[1][2]; // [0][0] 选中项
    /**
     * keyCode stays set while a key is held and is cleared only by releasing that same key.
     */
    int keyCode;          // 按住的键
    /**
     * keyPress is latched by setKeyCode and consumed once per update(), so a press shorter than a
     * frame still counts exactly once.
     */
    int keyPress;         // 按下还未处理的键
    int[] keyState = new int[1];
    boolean isPause = false;
    int loadCount = 0;
    /**
     * Shared frame counter for timed states; each state that waits on it resets it when it starts,
     * so a new timed state must also reset it.
     */
    int stateTime = 0;      // 当前显示状态已过的帧数
    /**
     * Counts every bid made, passes included; three ends the bidding.
     */
    int jiaofenCount = 0;   // 已叫分人数
    boolean isDare = false; // 挑战模式, 否则为剧情
    /**
     * Set by play() whenever seat 1 or 2 plays; dare type 2 needs it still false at the end.
     */
    boolean oppPlayed;      // 本局对手出过牌
    int skillUse = -1;      // 选中的技能
    int target = 1;         // 技能对象 1 下家 2 上家
    int hyjj = 0;           // 看牌时选中的牌
    /**
     * 0 for none, else 1..4, indexing ADV_PRICE at advantage-1; deal() applies it and clears it.
     */
    int advantage = 0;      // 买到的优势, 下次发牌时给
    /**
     * 1 means that seat loses its next turn; nextTurn clears it when the skip happens.
     */
    int[] skipTurn = new int[3];
    /**
     * Skills each computer seat has used this round, capped by useMost in nextTurn.
     */
    int[] aiUsed = new int[3];
    /**
     * One record of 20 bytes; layout is written by saveDare and read by loadDare.
     */
    GameRms dareRms = new GameRms("ddz_dare");
    boolean hasSave = false;
    int prefaceY = 0;
    /**
     * One record of sixteen 4-byte ints; layout is written by saveStory and read by loadStory.
     */
    GameRms storyRms = new GameRms("ddz_story");
    int tipIndex = 0;
    int helpCount = 0;

    // 牌局
    public int playState = 0;
    /**
     * Last play on the table; a fresh CardType(0, 0, 0) at round start.
     */
    public CardType curCT = new CardType(0, 0, 0);
    public boolean isShunPai = false;
    public int AppearProbability = 0;
    /**
     * dizhunum is the landlord seat, firstnum the seat that emptied its hand, curplayer the seat
     * acting now.
     */
    public int dizhunum = 0, firstnum = 0, curplayer = 0;
    /**
     * roleIndex_x is the character at seat 1 and roleIndex_s at seat 2; storyResult passes them to
     * favor with seats 1 and 2.
     */
    public int roleIndex_s = 1, roleIndex_x = 0, sceneIndex = 0;
    public int thinkCount = 0;
    /**
     * During the deal, facardtime/facardspeed is how many cards have been shown.
     */
    public int facardtime = 0, facardspeed = 2;
    public int faxicardtime = 0, faxicardspeed = 20;
    /**
     * breakGateState is 0, 1 or 2 from gateState; whosecard is the seat that made curCT, and a
     * seat whose own play is on the table leads.
     */
    public int breakGateState = 0, gameresult = 0, whosecard = 0;
    public int skillPlayerIndex = 0, skillCurPlayer = 0;
    /**
     * jiaofenState is the seat whose bid is on show, jfindex your highlighted bid, jiaofenLimite
     * the highest bid so far.
     */
    public int jiaofenState = 0, jfindex = 0, jiaofenLimite = 0;
    /**
     * difen becomes the winning bid; multiple doubles for each bomb or rocket played.
     */
    public int difen = 1, multiple = 1;
    /**
     * Both arrays are indexed by character 0..4 and kept within 0..FAVOR_MAX; favorForever gains
     * favorInTime only when a gate is passed.
     */
    public int[] favorForever = new int[5];
    public int[] favorInTime = new int[5];
    /**
     * moneynum[0] is story money and moneynum[1] dare money, picked by shortData[12]; only slot 0
     * of moneynum_x and moneynum_s is used.
     */
    public int[] moneynum = new int[2], moneynum_x = new int[2], moneynum_s = new int[2];
    /**
     * Rounds per scene; gateState compares gateCount with GateNumber[sceneIndex].
     */
    public int[] GateNumber = {8, 8, 8, 8, 8};
    public int gateCount = 0;
    public boolean isDrawSaveData, isDrawCountRoll, isDrawBreakGateSuccess;
    public boolean isDrawSaveDataDare, isDrawDareSuccessOrFail;
    public boolean isLostCard = false;
    public int tiaoZhanType = 0, isDareSuccess = 0;
    public int[] dareType = new int[5];
    /**
     * Target run length per dare type, passed to dareCheck as target.
     */
    public int[] dareTypeCount = {2, 3, 1, 1, 6};
    public int[] dareTypeCountInTime = new int[5];
    /**
     * SkillIndex is the furthest scene reached; it picks the skill animations and allows
     * SkillIndex+1 skills. useLimited counts your skills this round against useMost.
     */
    public int SkillIndex = 0, useMost = 2, useLimited = 0;
    /**
     * 1 blocks that seat's skills until the next round.
     */
    public int[] isNoSkill = new int[3];
    /**
     * sendState 1 is sending, 2 all sent, 3 failed, 4 more to send; needNumber is how many sends
     * remain.
     */
    public int sendState = 0, needNumber = 0;
    /**
     * eventId[0] is the index into eventData of the event on screen.
     */
    public int[] eventId = new int[2];
    public short[][] eventData;     // [事件] = {场景, 类型 1对话 0赛况, allString[2] 的下标, 在第几局前}

    public GameLogic(MainCanvas mc) {
        this.mc = mc;
        // 进度条自身要用的资源先载入
        picIndex = Tool.getByte2DArray("/d/pic.bin");
        image_all = new Image[picIndex[0].length];
        for (int i = 0; i < image_all.length; i++) {
            image_all[i] = Tool.createImage("/i/" + i + ".png");
        }
        // Only resource 7 loads here because the progress bar draws with it; loadStep fills the
        // rest.
        if (resoure == null) {
            resoure = new Resource[13];
            resoure[7] = loadResource(7);
        }
        tips = Tool.get2DStrings("/d/tip.bin");
        // Picks one random progress-bar tip to show while loading.
        tipIndex = Tool.getRandom(tips.length);
        Tool.setCommanState(menuState, MENU_LOAD);
        // Saves are read now so hasSave and the dare counters are ready before the mode menu.
        loadStory();
        loadDare();
    }

    /**
     * Reads three tables from one stream in this order; the order must match the file layout.
     */
    static Resource loadResource(int type) {
        Resource r = new Resource();
        java.io.InputStream is = Tool.getInputStream("/d/r" + type + ".bin");
        r.framepicData = Tool.getShort3DArray(is);
        r.moduleData = Tool.getShort2DArray(is);
        r.actionData = Tool.getShort3DArray(is);
        return r;
    }

    /** 每帧载入一部分资源, 返回是否载完 */
    boolean loadStep() {
        // Steps 0..12 load resources, 13..16 load data tables, and any later step only counts
        // toward LOAD_STEPS, so loadCount doubles as the progress bar value.
        if (loadCount < 13) {
            if (resoure[loadCount] == null) resoure[loadCount] = loadResource(loadCount);
        } else if (loadCount == 13) {
            effData = Tool.getInt3DArray(Tool.getInputStream("/d/eff.bin"));
        } else if (loadCount == 14) {
            allString = Tool.get4DStrings("/d/str.bin");
        } else if (loadCount == 15) {
            eventData = Tool.getShort2DArray(Tool.getInputStream("/d/event.bin"));
        } else if (loadCount == 16) {
            smsString = Tool.get2DStrings("/d/sms.bin");
        }
        loadCount++;
        return loadCount >= LOAD_STEPS;
    }

    /**
     * The Vector must hold Integers; any other element throws ClassCastException.
     */
    public static int getCard(Vector v, int i) {
        return ((Integer) v.elementAt(i)).intValue();
    }

    /** min..max 之间的随机数, 含两端 */
    public static int getRandomnum(int min, int max) {
        // Passes max-min+1 as the bound, so (0, 2) calls Tool.getRandom(3) and then shifts by min.
        return min + Tool.getRandom(max - min + 1);
    }

    /** 显示特效并推进到下一帧; 只播一次的特效播完后隐藏 */
    public void controlActorEffPaint(int[] eff, int x, int y) {
        // A hidden effect returns before drawing, so its frame does not advance; the frame wraps
        // at the action's length and a one-shot effect clears its flag there.
        if (eff[8] != 1) return;
        mc.drawEffection(eff, x, y, 0, image_all);
        eff[2]++;
        if (eff[2] >= resoure[eff[0]].actionData[eff[1]].length) {
            eff[2] = 0;
            if (eff[3] == 1) eff[8] = 0;
        }
    }

    /**
     * Sets both the held key and the one-shot press.
     */
    public void setKeyCode(int key) {
        keyCode = key;
        keyPress = key;
    }

    /**
     * Releasing a different key leaves the held key unchanged.
     */
    public void clearKeyCode(int key) {
        if (keyCode == key) keyCode = 0;
    }

    /**
     * Only the state is kept; the key argument is not stored.
     */
    public void setKeyState(int key, int state) {
        keyState[0] = state;
    }

    /**
     * Pausing stops the music; update() restarts it on resume only if sound is on.
     */
    public void gamePause() {
        isPause = true;
        mediaCtrl.stop();
    }

    /** 回到画面时显示暂停画面, 按右软键继续 */
    public void gameReturn() {
        // Drops any press pending from before the return so it cannot act on the pause screen.
        keyPress = 0;
        mc.repaint();
    }

    /**
     * Resets the highlight to the first item; backToMain overrides it afterward.
     */
    void setMenu(int state) {
        Tool.setCommanState(menuState, state);
        buttonState[0][0] = 0;
    }

    /**
     * Saves the sound setting in mc.isOpenSound, which update() reads on resume.
     */
    void setSound(boolean on) {
        mc.isOpenSound = on;
        if (on) mediaCtrl.play(MUSIC, "audio/x-wav");
        else mediaCtrl.stop();
    }

    /** 选项上下移动 */
    void moveButton(int key, int count) {
        // Adding count-1 steps back one without going negative, e.g. count 6 at item 0 going up
        // gives (0+5)%6 = 5.
        if (key == KEY_UP || key == KEY_NUM2) {
            buttonState[0][0] = (byte) ((buttonState[0][0] + count - 1) % count);
        } else if (key == KEY_DOWN || key == KEY_NUM8) {
            buttonState[0][0] = (byte) ((buttonState[0][0] + 1) % count);
        }
    }

    /** 左移 -1, 右移 1 */
    static int step(int key) {
        // Left and 4 give -1, right and 6 give 1, anything else 0, so callers can add it to an
        // index directly.
        return (key == KEY_LEFT || key == KEY_NUM4) ? -1 : (key == KEY_RIGHT || key == KEY_NUM6) ? 1 : 0;
    }

    /**
     * Fire and the 5 key both confirm.
     */
    static boolean isOk(int key) {
        return key == KEY_FIRE || key == KEY_NUM5;
    }

    /**
     * The press is read once and cleared first, so each press reaches one handler only.
     */
    public void update() {
        int key = keyPress;
        keyPress = 0;
        // While paused, every key except the right soft key is swallowed.
        if (isPause) {
            if (key == KEY_SOFT2) {
                isPause = false;
                if (mc.isOpenSound) setSound(true);
            }
            return;
        }
        switch (menuState[0]) {
            case MENU_LOAD:
                // The sound prompt appears only when loadStep reports the last step done.
                if (loadStep()) {
                    mc.isdrawSound = true;
                    setMenu(MENU_SOUND);
                }
                break;
            case MENU_SOUND:
                if (key == KEY_SOFT1 || key == KEY_SOFT2) {
                    // Left soft turns sound on, right soft off; shortData[4]=0 makes the main menu
                    // show its title screen first.
                    setSound(key == KEY_SOFT1);
                    mc.isdrawSound = false;
                    shortData[4] = 0;
                    setMenu(MENU_MAIN);
                }
                break;
            case MENU_MAIN:
                keyMenuMain(key);
                break;
            case MENU_SET:
                // Fire or left/right toggles sound; soft keys return to the settings item on the
                // main menu.
                if (isOk(key) || step(key) != 0) {
                    setSound(!mc.isOpenSound);
                } else if (key == KEY_SOFT1 || key == KEY_SOFT2) {
                    backToMain(1);
                }
                break;
            case MENU_HELP:
                // Clamped to 0..HELP_PAGES-1, so paging does not wrap.
                helpCount = Math.max(0, Math.min(HELP_PAGES - 1, helpCount + step(key)));
                if (key == KEY_SOFT1 || key == KEY_SOFT2) {
                    backToMain(2);
                }
                break;
            case MENU_ABOUT:
                if (key == KEY_SOFT1 || key == KEY_SOFT2) backToMain(3);
                break;
            case MENU_MODE:
                keyModeChoose(key);
                break;
            case MENU_GAME:
                updateRound(key);
                break;
            case MENU_PREFACE:
                // Preface text scrolls up 2 pixels a frame while the side animation loops; 0 or
                // scrolling past PREFACE_END starts the story by looking for events from index 1.
                prefaceY -= 2;
                Origin a = asideAni[0][0];
                a.frame = (a.frame + 1) % resoure[a.type].actionData[a.action[0]].length;
                if (key == KEY_NUM0 || prefaceY < PREFACE_END) nextStoryRound(1);
                break;
            case MENU_EVENT:
                keyEvent(key);
                break;
            case MENU_PAUSE:
                updatePause(key);
                break;
            case MENU_STUNT:
                updateStunt(key);
                break;
            case MENU_TARGET:
                updateTarget(key);
                break;
            case MENU_DROP:
                updateDrop(key);
                break;
            case MENU_HYJJ:
                updateHyjj(key);
                break;
            case MENU_ADV:
                updateAdvantage(key);
                break;
            case MENU_SMS:
                updateSms(key);
                break;
            case MENU_DARE:
                moveButton(key, 5);
                // The highlighted row 0..4 becomes the dare type.
                if (isOk(key)) startDare(buttonState[0][0]);
                else if (key == KEY_SOFT2) setMenu(MENU_MODE);
                break;
            case MENU_FAVOR:
                keyFavor(key);
                break;
            case MENU_CHANGE:
                updateChange();
                break;
            case MENU_END:
                // Returns on its own after END_TIME frames, or at once on 0.
                if (key == KEY_NUM0 || ++stateTime > END_TIME) backToMain(0);
                break;
        }
    }

    /**
     * Leaves the main menu highlight on the item the player came from.
     */
    void backToMain(int button) {
        setMenu(MENU_MAIN);
        buttonState[0][0] = (byte) button;
    }

    /** 主菜单: 0 开始游戏 1 设置 2 帮助 3 关于 4 游戏频道 5 退出 */
    void keyMenuMain(int key) {
        // Exit needs two left soft presses: the first sets shortData[36], the second quits; right
        // soft cancels both.
        if (shortData[34] == 1) { // 退出提示, 退出页面
            if (key == KEY_SOFT1) {
                if (shortData[36] == 1) mc.exitGame();
                else shortData[36] = 1;
            } else if (key == KEY_SOFT2) {
                shortData[34] = 0;
                shortData[36] = 0;
            }
            return;
        }
        // Left soft opens CHANNEL_URL and quits; right soft closes the prompt.
        if (shortData[37] == 1) { // 访问游戏频道并退出
            if (key == KEY_SOFT1) {
                mc.lineHttp(CHANNEL_URL);
                mc.exitGame();
            } else if (key == KEY_SOFT2) {
                shortData[37] = 0;
            }
            return;
        }
        // Until a key is pressed the menu shows only its title, and that key is not used for
        // navigation.
        if (shortData[4] == 0) { // 标题画面, 任意键进入菜单
            if (key != 0) shortData[4] = 1;
            return;
        }
        moveButton(key, 6);
        if (!isOk(key)) return;
        switch (buttonState[0][0]) {
            case 0:
                setMenu(MENU_MODE);
                break;
            case 1:
                setMenu(MENU_SET);
                break;
            case 2:
                helpCount = 0;
                setMenu(MENU_HELP);
                break;
            case 3:
                setMenu(MENU_ABOUT);
                break;
            case 4:
                shortData[37] = 1;
                break;
            case 5:
                shortData[34] = 1;
                break;
        }
    }

    /**
     * The first switch draws the table behind the overlay screens, the second draws each screen's
     * own layer; MENU_TARGET and MENU_DROP draw only the table here.
     */
    public void buildGraphics() {
        if (isPause) {
            mc.drawGamePause(image_all);
            return;
        }
        // Counts painted frames while not paused.
        mc.isDrawRectCount++;
        switch (menuState[0]) {
            case MENU_PAUSE:
            case MENU_STUNT:
            case MENU_TARGET:
            case MENU_DROP:
            case MENU_HYJJ:
                mc.drawrunPlayer(playState, image_all, sceneIndex, roleIndex_s, roleIndex_x);
                break;
        }
        switch (menuState[0]) {
            case MENU_PAUSE:
                mc.drawMenuPause(image_all, buttonState);
                break;
            case MENU_STUNT:
                mc.drawMenuStunt(image_all, buttonState);
                break;
            case MENU_HYJJ:
                mc.drawMenuStuntHYJJ(image_all);
                break;
            case MENU_ADV:
                mc.drawMenuAdvantage(image_all, buttonState);
                break;
            case MENU_SMS:
                mc.drawMenuSms(image_all, 0);
                break;
            case MENU_LOAD:
                mc.drawProgressBar(image_all, loadCount, LOAD_STEPS);
                mc.drawProgressBarString(tips, tipIndex);
                break;
            case MENU_SOUND:
                mc.drawsound();
                break;
            case MENU_MAIN:
                // IOException from drawing the main menu is ignored so the frame still finishes.
                try {
                    mc.drawMenuMain(image_all, buttonState);
                } catch (java.io.IOException e) {
                }
                break;
            case MENU_SET:
                mc.drawMenuSettings(image_all, mediaCtrl);
                break;
            case MENU_HELP:
                mc.drawMenuHelp(image_all, helpCount, HELP_PAGES);
                break;
            case MENU_ABOUT:
                mc.drawMenuAbout(image_all);
                break;
            case MENU_MODE:
                mc.drawMenuModeChoose(image_all, buttonState);
                break;
            case MENU_GAME:
                mc.drawrunPlayer(playState, image_all, sceneIndex, roleIndex_s, roleIndex_x);
                break;
            case MENU_PREFACE:
                mc.drawMenuPreface(image_all, allString[0][0][0][0], (short) 0, (short) prefaceY,
                        (short) Tool.fonts[0].getHeight(), (short) 200);
                break;
            case MENU_EVENT:
                mc.drawrunPlayer(playState, image_all, sceneIndex, roleIndex_s, roleIndex_x);
                mc.drawEvent(eventId[0], eventData, allString, image_all);
                break;
            case MENU_FAVOR:
                mc.drawFavor(image_all);
                break;
            case MENU_DARE:
                mc.drawMenuModeDare(image_all, buttonState);
                break;
            case MENU_CHANGE:
                // The shutter animation is drawn over the favor screen or over the table,
                // depending on MainCanvas.BaiYeChuangIsOpen.
                if (MainCanvas.BaiYeChuangIsOpen) mc.drawFavor(image_all);
                else mc.drawrunPlayer(playState, image_all, sceneIndex, roleIndex_s, roleIndex_x);
                mc.drawBaiYeChuang(mc.WIDTH, mc.HEIGHT, 4, 4, 0, CHANGE_TIME, MainCanvas.BaiYeChuangIsOpen,
                        MainCanvas.BaiYeChuangType);
                break;
            case MENU_END:
                mc.drawMenuEnd(image_all);
                break;
        }
    }

    /** 开始一局: 洗牌 */
    void newRound() {
        // Also used when nobody bids, so every hand, display and selection is cleared before the
        // next deal.
        setMenu(MENU_GAME);
        for (int i = 0; i < 3; i++) {
            CardPlayer p = mc.cp[i];
            p.cardsize.removeAllElements();
            p.cardkind.removeAllElements();
            p.front_cardsize.removeAllElements();
            p.front_cardkind.removeAllElements();
            p.selectedcard.removeAllElements();
            p.scard = 0;
            p.score = 0;
            p.jiaofen = 0;
        }
        // difen returns to 1 until bidding sets it; multiple restarts at 1.
        difen = 1;
        multiple = 1;
        curCT = new CardType(0, 0, 0);
        oppPlayed = false;
        useLimited = 0;
        for (int i = 0; i < 3; i++) {
            isNoSkill[i] = 0;
            skipTurn[i] = 0;
            aiUsed[i] = 0;
        }
        // Clears the taken-card countdown and the computer-skill flag so neither shows into the
        // new round.
        shortData[25] = 0;
        shortData[33] = 0;
        mc.playerType = 0;
        faxicardtime = 0;
        // State 8 waits faxicardspeed frames in updateRound before deal() runs.
        playState = 8;
    }

    /** 发牌: 54张洗好, 每人17张, 余3张为底牌 */
    void deal() {
        // Card i encodes suit i/13 and value i%13+3, e.g. i=27 gives 204, suit 2 value 4; the
        // jokers are 16 and 17 with suit 0.
        int[] deck = new int[54];
        for (int i = 0; i < 52; i++) deck[i] = (i / 13) * 100 + i % 13 + 3;
        deck[52] = 16;
        deck[53] = 17;
        // Fisher-Yates shuffle: each position swaps with a random one at or below it.
        for (int i = 53; i > 0; i--) {
            int j = Tool.getRandom(i + 1);
            int t = deck[i];
            deck[i] = deck[j];
            deck[j] = t;
        }
        // A bought advantage is placed into the shuffled deck before dealing, and advantage is
        // cleared either way.
        if (advantage > 0) giveAdvantage(deck, advantage);
        advantage = 0;
        // Card i goes to seat i%3, so seat 0 gets positions 0, 3, 6, and so on, 17 cards each.
        for (int i = 0; i < 51; i++) addCard(mc.cp[i % 3], deck[i] % 100, deck[i] / 100);
        // The last three cards become the landlord's bottom cards.
        for (int i = 0; i < 3; i++) leftcards[i] = deck[51 + i];
    }

    /** 按牌点从大到小插入手牌 */
    static void addCard(CardPlayer p, int size, int kind) {
        // Skips cards with a higher value, or the same value and a higher suit, so index 0 stays
        // the highest card; e.g. inserting 9 suit 2 into 15, 9 suit 1 lands between them.
        int i = 0;
        while (i < p.cardsize.size() && (getCard(p.cardsize, i) > size
                || getCard(p.cardsize, i) == size && getCard(p.cardkind, i) > kind)) i++;
        p.cardsize.insertElementAt(new Integer(size), i);
        p.cardkind.insertElementAt(new Integer(kind), i);
    }

    /**
     * shortData[25] counts down once per round frame.
     */
    void updateRound(int key) {
        if (shortData[25] > 0) shortData[25]--;
        switch (playState) {
            case 8: // 洗牌
                if (++faxicardtime >= faxicardspeed) {
                    deal();
                    facardtime = 0;
                    playState = 2;
                }
                break;
            case 2: // 发牌
                // One card is shown every facardspeed frames, and bidding starts once all of your
                // cards are shown.
                if (++facardtime / facardspeed >= mc.cp[0].cardsize.size()) startBid();
                break;
            case 16:
                updateBid(key);
                break;
            case 12: // 地主
                if (++faxicardtime >= faxicardspeed) {
                    faxicardtime = 0;
                    playState = 9;
                }
                break;
            case 9: // 抓底牌
                if (++faxicardtime >= faxicardspeed) {
                    // The three bottom cards are sorted into the landlord's hand; whosecard is set
                    // to the landlord so its first turn is a lead.
                    for (int i = 0; i < 3; i++) addCard(mc.cp[dizhunum], leftcards[i] % 100, leftcards[i] / 100);
                    whosecard = dizhunum;
                    nextTurn(dizhunum);
                }
                break;
            case 1:
                thinkCount++;
                keyPlayer(key);
                break;
            case 0: // 电脑用技能
                // A computer skill stays on screen for SHOW_TIME frames before that seat plays.
                if (++stateTime >= SHOW_TIME) {
                    shortData[33] = 0;
                    stateTime = 0;
                    aiPlay(curplayer);
                }
                break;
            case 20: // 牌型错误
                // The invalid-play message shows for SHOW_TIME frames, then your turn resumes.
                if (++stateTime >= SHOW_TIME) playState = 1;
                break;
            case 3:
            case 4:
            case 10:
                // 3 and 4 are the states aiPlay sets for seats 1 and 2, 10 is your pass or skipped
                // turn; each is shown before afterPlay moves on.
                if (++stateTime >= SHOW_TIME) afterPlay();
                break;
            case 13: // 下家 上家 的反应
                if (++stateTime >= SHOW_TIME) {
                    stateTime = 0;
                    playState = 22;
                }
                break;
            case 22:
                if (++stateTime >= SHOW_TIME) {
                    // Score is taken once, then the story or dare result screens take over.
                    score(mc.cp, dizhunum, firstnum, difen, multiple);
                    if (isDare) {
                        dareResult();
                        playState = 23;
                    } else {
                        storyResult();
                        playState = 11;
                    }
                }
                break;
            case 11: // 结果
                updateStoryResult(key);
                break;
            case 23: // 挑战结果
                updateDareResult(key);
                break;
        }
    }

    /**
     * Bidding starts at a random seat.
     */
    void startBid() {
        jiaofenLimite = 0;
        jiaofenCount = 0;
        for (int i = 0; i < 3; i++) mc.cp[i].jiaofen = 0;
        curplayer = getRandomnum(0, 2);
        playState = 16;
        bidTurn();
    }

    /**
     * A computer bids at once and its bid is shown; seat 0 waits for keys in updateBid.
     */
    void bidTurn() {
        stateTime = 0;
        jiaofenState = curplayer;
        jfindex = 0;
        // bidFor returns -1 when it will not top the limit, and setBid records that as a pass.
        if (curplayer != 0) setBid(curplayer, bidFor(mc.cp[curplayer].cardsize, jiaofenLimite));
    }

    /** 叫分, 不高于已叫的分即为不叫 */
    void setBid(int p, int bid) {
        // A bid counts only if it beats jiaofenLimite; otherwise jiaofen is -1. Passes also raise
        // jiaofenCount.
        if (bid > jiaofenLimite) {
            jiaofenLimite = bid;
            mc.cp[p].jiaofen = bid;
        } else {
            mc.cp[p].jiaofen = -1;
        }
        jiaofenCount++;
    }

    /** jfindex: 0 不叫, 1..3 分; 只能选高于 jiaofenLimite 的分 */
    void updateBid(int key) {
        // A computer's bid is shown for SHOW_TIME frames before moving on.
        if (jiaofenState != 0) {
            if (++stateTime >= SHOW_TIME) afterBid();
            return;
        }
        int d = step(key);
        // Skips bids not above the limit; +4 keeps the index positive going left. E.g. limit 1,
        // index 0, right gives 1, skipped, then 2. Index 0 (pass) is always reachable.
        if (d != 0) {
            do {
                jfindex = (jfindex + d + 4) % 4;
            } while (jfindex != 0 && jfindex <= jiaofenLimite);
        } else if (isOk(key)) {
            setBid(0, jfindex);
            afterBid();
        }
    }

    void afterBid() {
        // Ends at once on a bid of 3, or after all three seats have had one chance.
        if (jiaofenLimite == 3 || jiaofenCount == 3) {
            endBid();
        } else {
            curplayer = (curplayer + 1) % 3;
            bidTurn();
        }
    }

    /** 叫分结束: 叫分最高者为地主, 都不叫则重新发牌 */
    void endBid() {
        // If nobody bids, the hands are dealt again.
        if (jiaofenLimite == 0) {
            newRound();
            return;
        }
        // Only the seat that raised the limit last holds that bid, because each accepted bid must
        // beat the one before.
        for (int i = 0; i < 3; i++) {
            if (mc.cp[i].jiaofen == jiaofenLimite) dizhunum = i;
        }
        difen = jiaofenLimite;
        multiple = 1;
        curplayer = dizhunum;
        faxicardtime = 0;
        playState = 12;
    }

    /** 电脑叫分: 按大牌与炸弹估算牌力 */
    static int bidFor(Vector hand, int limit) {
        // Big joker counts 4, small joker 3, each 2 (value 15) 2, each ace 1, and each
        // four-of-a-kind from 3 to ace adds 4; e.g. both jokers and one 2 give 9, so the bid is 2.
        int[] n = countValues(hand);
        int s = n[17] * 4 + n[16] * 3 + n[15] * 2 + n[14];
        for (int v = 3; v <= 14; v++) {
            if (n[v] == 4) s += 4;
        }
        int bid = s >= 10 ? 3 : s >= 7 ? 2 : s >= 5 ? 1 : 0;
        return bid > limit ? bid : -1;
    }

    /** 轮到 p 出牌; 电脑立即选牌, 不压同伴的牌 */
    void nextTurn(int p) {
        // Clears this seat's last shown play and selection before it acts.
        curplayer = p;
        stateTime = 0;
        CardPlayer c = mc.cp[p];
        c.front_cardsize.removeAllElements();
        c.front_cardkind.removeAllElements();
        c.selectedcard.removeAllElements();
        mc.playerType = 0;
        // A skipped seat loses the turn only when the table play is not its own; the skip shows as
        // state 10 for you or p+2 for a computer.
        if (skipTurn[p] == 1 && whosecard != p) { // 跳过一回合
            skipTurn[p] = 0;
            playState = p == 0 ? 10 : p + 2;
            return;
        }
        if (p == 0) {
            if (c.scard == 0) c.scard = 1;
            // isLostCard is true when you must follow and findCards finds nothing that beats the
            // table.
            isLostCard = whosecard != 0 && findCards(c.cardsize, curCT) == null;
            playState = 1;
            return;
        }
        // A computer with skills left tries one on a 1-in-6 roll; if aiSkill finds nothing usable,
        // the seat just plays.
        if (isNoSkill[p] == 0 && aiUsed[p] < useMost && getRandomnum(0, 5) == 0 && aiSkill(p)) {
            playState = 0;
            return;
        }
        aiPlay(p);
    }

    /** 电脑出牌: 首出, 或压对手的牌, 不压同伴的牌 */
    void aiPlay(int p) {
        // A computer leads when the table play is its own, and otherwise beats only when it or the
        // table's owner is the landlord, so farmers do not beat each other; a null ct is a pass.
        CardPlayer c = mc.cp[p];
        CardType ct = null;
        if (whosecard == p) {
            ct = findCards(c.cardsize, null);
        } else if (p == dizhunum || whosecard == dizhunum) {
            ct = findCards(c.cardsize, curCT);
        }
        if (ct != null) play(p, positions(c.cardsize, ct), ct);
        // The display state is p+2 whether or not the seat played.
        playState = p + 2;
    }

    /** 出完一手后: 牌出完则结束, 否则轮到下家 */
    void afterPlay() {
        // The first seat to empty its hand ends the round and is kept in firstnum for scoring.
        if (mc.cp[curplayer].cardsize.size() == 0) {
            firstnum = curplayer;
            stateTime = 0;
            playState = 13;
        } else {
            nextTurn((curplayer + 1) % 3);
        }
    }

    /** 您的回合: 左右移光标, 上选下取消, 中键出牌, 左软键提示, 右软键不出 */
    void keyPlayer(int key) {
        // scard is 1-based and selectedcard holds 0-based hand positions as Integers.
        CardPlayer c = mc.cp[0];
        int n = c.cardsize.size();
        Integer cur = new Integer(c.scard - 1);
        if (step(key) != 0) {
            // Wraps the cursor, e.g. 17 cards with cursor 1 going left gives (0-1+17)%17+1 = 17.
            c.scard = (c.scard - 1 + step(key) + n) % n + 1;
        } else if (key == KEY_UP || key == KEY_NUM2) {
            if (!c.selectedcard.contains(cur)) c.selectedcard.addElement(cur);
        } else if (key == KEY_DOWN || key == KEY_NUM8) {
            c.selectedcard.removeElement(cur);
        } else if (key == KEY_SOFT1) {
            // The hint replaces your selection with the play findCards would choose, or clears it
            // if nothing works.
            CardType ct = findCards(c.cardsize, whosecard == 0 ? null : curCT);
            c.selectedcard = ct == null ? new Vector() : positions(c.cardsize, ct);
        } else if (key == KEY_SOFT2 && whosecard != 0) {
            c.selectedcard.removeAllElements();
            stateTime = 0;
            playState = 10;
        } else if (key == KEY_STAR) {
            openStunt();
        } else if (isOk(key) && c.selectedcard.size() == 0) {
            setMenu(MENU_PAUSE);
        } else if (isOk(key)) {
            Vector values = new Vector();
            for (int i = 0; i < c.selectedcard.size(); i++) {
                values.addElement(c.cardsize.elementAt(getCard(c.selectedcard, i)));
            }
            CardType ct = getCardType(values);
            // The selection must form a type and, when following, beat curCT; otherwise the error
            // state is shown.
            if (ct == null || whosecard != 0 && !isBeat(ct, curCT)) {
                stateTime = 0;
                playState = 20;
                return;
            }
            play(0, c.selectedcard, ct);
            afterPlay();
        }
    }

    /** 把手牌中 pos 处的牌打出; 炸弹 王炸 倍数翻倍 */
    void play(int p, Vector pos, CardType ct) {
        // Walks from the top index down so removing a card does not shift positions not yet
        // checked; inserting at 0 keeps the played cards in hand order.
        CardPlayer c = mc.cp[p];
        for (int i = c.cardsize.size() - 1; i >= 0; i--) {
            if (pos.contains(new Integer(i))) {
                c.front_cardsize.insertElementAt(c.cardsize.elementAt(i), 0);
                c.front_cardkind.insertElementAt(c.cardkind.elementAt(i), 0);
                c.cardsize.removeElementAt(i);
                c.cardkind.removeElementAt(i);
            }
        }
        c.selectedcard = new Vector();
        // Keeps the 1-based cursor within the smaller hand.
        if (c.scard > c.cardsize.size()) c.scard = c.cardsize.size();
        curCT = ct;
        whosecard = p;
        if (p != 0) oppPlayed = true;
        // Long plays: a straight of 5 or more, 3 or more pairs (amount above 4), or 2 or more
        // triples.
        isShunPai = ct.type == 1 && ct.amount > 4 || ct.type == 2 && ct.amount > 4 || ct.type == 3 && ct.amount > 3;
        AppearProbability = getRandomnum(0, 1);
        int eff = -1; // 出牌效果: 0 炸弹 1 王炸 2 飞机 3 顺子 4 连对
        // Bombs (type 5) and the rocket (type 6) double the multiple, so two bombs make it 4.
        if (ct.type == 5 || ct.type == 6) {
            multiple *= 2;
            eff = ct.type - 5;
        } else if (isShunPai) {
            eff = ct.type == 3 ? 2 : ct.type == 1 ? 3 : 4;
        }
        if (eff >= 0) {
            // Restarts the chosen effect at frame 0 and shows it.
            effData[8][eff][2] = 0;
            effData[8][eff][8] = 1;
        }
    }

    /** 计分: 地主赢或输 2*底分*倍数, 两个农民各相反 底分*倍数 */
    static void score(CardPlayer[] cp, int dizhu, int first, int difen, int multiple) {
        // e.g. difen 3, multiple 2, landlord wins: s is 6, so landlord +12 and each farmer -6; the
        // three scores always sum to zero.
        int s = difen * multiple * (first == dizhu ? 1 : -1);
        for (int i = 0; i < 3; i++) {
            cp[i].score = i == dizhu ? 2 * s : -s;
        }
    }

    /** 各牌点的张数, 下标为牌点 */
    static int[] countValues(Vector cards) {
        // 18 slots so values up to 17 index directly; slots 0..2 stay 0.
        int[] n = new int[18];
        for (int i = 0; i < cards.size(); i++) n[getCard(cards, i)]++;
        return n;
    }

    /** 一组牌的牌型, 不成牌型为 null */
    public static CardType getCardType(Vector cards) {
        // Types: 1 single or straight, 2 pair or pairs run, 3 triple or plane, 4 four with two, 5
        // bomb, 6 rocket. low ends as the lowest value present and most as the largest count.
        int size = cards.size();
        int[] n = countValues(cards);
        int low = 17, most = 0;
        for (int v = 17; v >= 3; v--) {
            if (n[v] > 0) low = v;
            if (n[v] > most) most = n[v];
        }
        if (size == 2 && n[16] == 1 && n[17] == 1) return new CardType(6, 16, 2);
        // Singles: one card, or a straight of 5 or more.
        if (most == 1) {
            if (size == 1) return new CardType(1, low, 1);
            if (size >= 5 && isRun(n, low, size, 1)) return new CardType(1, low, size);
            return null;
        }
        // A pair, or at least three consecutive pairs; two pairs alone are rejected.
        if (most == 2 && size % 2 == 0 && isRun(n, low, size / 2, 2)) {
            if (size == 2 || size >= 6) return new CardType(2, low, size);
            return null;
        }
        // Each four is removed in turn and restored afterward so the check on the next four, and
        // the triple search, still see the full counts.
        if (most == 4) {
            for (int v = 3; v <= 15; v++) {
                if (n[v] != 4) continue;
                if (size == 4) return new CardType(5, v, 4);
                n[v] = 0;
                CardType ct = withSlaves(new CardType(4, v, 4), n, size - 4, 2);
                n[v] = 4;
                if (ct != null) return ct;
            }
        }
        // 三张, 飞机, 各带一张或一对
        for (int k = size / 3; k >= 1; k--) {
            // A single triple may be 2s (value 15); runs of triples stop at aces.
            for (int v = 3; v + k - 1 <= (k == 1 ? 15 : 14); v++) {
                if (!isRun(n, v, k, 3)) continue;
                int[] m = new int[18];
                // m is n with three cards taken from each triple value, leaving the cards to be
                // attached.
                for (int i = 3; i < 18; i++) m[i] = i >= v && i < v + k ? n[i] - 3 : n[i];
                CardType ct = withSlaves(new CardType(3, v, 3 * k), m, size - 3 * k, k);
                if (ct != null) return ct;
            }
        }
        return null;
    }

    /** n 中从 v 起 k 个连续牌点都至少 each 张(同数时要正好), 连牌不含2和王 */
    static boolean isRun(int[] n, int v, int k, int each) {
        // Runs longer than one may not pass the ace (14). Below 3 per value the count must match
        // exactly, so straights and pairs runs cannot hide extra cards; triples accept 3 or more.
        if (k > 1 && v + k - 1 > 14) return false;
        for (int i = v; i < v + k; i++) {
            if (n[i] < each || each < 3 && n[i] != each) return false;
        }
        return true;
    }

    /** 剩下的 rest 张牌 m 作为 k 张单牌或 k 对带牌 */
    static CardType withSlaves(CardType ct, int[] m, int rest, int k) {
        // The rest must be none, k singles or k pairs; e.g. k=2 with 5,5,6,6 passes, with 5,6,7,8
        // fails the even-count check.
        if (rest != 0 && rest != k && rest != 2 * k) return null;
        int[] slave = new int[rest];
        int j = 0;
        for (int v = 3; v < 18; v++) {
            if (rest == 2 * k && m[v] % 2 != 0) return null;
            // Fills the attachment list in ascending value, a pair's value appearing twice.
            for (int i = 0; i < m[v]; i++) slave[j++] = v;
        }
        ct.type2 = rest == 0 ? 0 : rest == k ? 1 : 2;
        ct.card_slave = rest == 0 ? null : slave;
        return ct;
    }

    /** ct 能否压过桌上的 table: 同型同张数同带牌且更大; 炸弹压非炸弹, 王炸最大 */
    public static boolean isBeat(CardType ct, CardType table) {
        // The rocket beats anything and nothing beats it; a bomb beats any non-bomb or a lower
        // bomb; other plays need the same type, size and attachment kind with a higher min.
        if (ct.type == 6) return true;
        if (table.type == 6) return false;
        if (ct.type == 5) return table.type != 5 || ct.min > table.min;
        return ct.type == table.type && ct.amount == table.amount && ct.type2 == table.type2 && ct.min > table.min;
    }

    /** ct 的牌在手牌中的位置, 由 CardMethod.remnantcard 算出 */
    static Vector positions(Vector hand, CardType ct) {
        // Returns the selectedcard Vector held by a CardMethod built from ct and the hand after
        // remnantcard(1); play() reads it as hand positions.
        CardMethod cm = new CardMethod(ct, hand);
        cm.remnantcard(1);
        return cm.selectedcard;
    }

    /** v 中大于 above 的最小牌点, 没有为 0 */
    static int least(Vector v, int above) {
        // 0 works as 'none' because card values start at 3; e.g. values 9, 5, 12 with above 5 give
        // 9.
        int r = 0;
        for (int i = 0; i < v.size(); i++) {
            int c = getCard(v, i);
            if (c > above && (r == 0 || c < r)) r = c;
        }
        return r;
    }

    /** 手中能压过 table 的最小出牌; table 为 null 时首出; 没有则为 null */
    public static CardType findCards(Vector hand, CardType table) {
        // Builds the CardMethod groups once, then looks for the lowest value of the same shape
        // that beats the table.
        CardMethod cm = new CardMethod();
        cm.sortCard(hand);
        if (table == null) return leadCards(hand, cm);
        CardType ct = null;
        int v = 0;
        int k;
        switch (table.type) {
            case 1:
                if (table.amount == 1) {
                    // card_num[1] is searched before [2] and [3], so a pair or triple is split
                    // only when no single beats the table.
                    for (int i = 1; i <= 3 && v == 0; i++) v = least(cm.card_num[i], table.min);
                } else if (table.amount - 5 < cm.shunzi.length) {
                    v = least(cm.shunzi[table.amount - 5], table.min);
                }
                if (v > 0) ct = new CardType(1, v, table.amount);
                break;
            case 2:
                if (table.amount == 2) {
                    v = least(cm.card_num[2], table.min);
                    if (v == 0) v = least(cm.card_num[3], table.min);
                } else if (table.amount / 2 - 3 < cm.liandui.length) {
                    v = least(cm.liandui[table.amount / 2 - 3], table.min);
                }
                if (v > 0) ct = new CardType(2, v, table.amount);
                break;
            case 3:
                k = table.amount / 3;
                if (k == 1) {
                    v = least(cm.card_num[3], table.min);
                } else if (k - 2 < cm.liansan.length) {
                    v = least(cm.liansan[k - 2], table.min);
                }
                // The triple must carry the same attachment kind as the table play; attach returns
                // null if not enough cards are free.
                if (v > 0) ct = attach(cm, new CardType(3, v, table.amount), table.type2, k);
                break;
            case 4:
                v = least(cm.card_num[4], table.min);
                if (v > 0) ct = attach(cm, new CardType(4, v, 4), table.type2, 2);
                break;
            case 5:
                v = least(cm.card_num[4], table.min);
                if (v > 0) ct = new CardType(5, v, 4);
                break;
        }
        // With nothing of the same shape, the lowest bomb is used unless the table is already a
        // bomb or rocket; the rocket comes last.
        if (ct == null && table.type < 5 && cm.card_num[4].size() > 0) {
            ct = new CardType(5, least(cm.card_num[4], 0), 4);
        }
        if (ct == null && table.type < 6 && cm.card_num[5].size() > 0) ct = new CardType(6, 16, 2);
        return ct;
    }

    /** 首出: 能一手出完就出完, 否则先出顺子 连对 飞机, 再出最小的牌 */
    static CardType leadCards(Vector hand, CardMethod cm) {
        // A hand that forms one type is played out at once.
        CardType ct = getCardType(hand);
        if (ct != null) return ct;
        // Searches longest first for straights, then pairs runs, then planes, each at its lowest
        // start.
        for (int m = cm.shunzi.length - 1; m >= 0; m--) {
            if (cm.shunzi[m].size() > 0) return new CardType(1, least(cm.shunzi[m], 0), 5 + m);
        }
        for (int m = cm.liandui.length - 1; m >= 0; m--) {
            if (cm.liandui[m].size() > 0) return new CardType(2, least(cm.liandui[m], 0), 2 * (3 + m));
        }
        for (int m = cm.liansan.length - 1; m >= 0; m--) {
            if (cm.liansan[m].size() > 0) return leadTriple(cm, least(cm.liansan[m], 0), 2 + m);
        }
        // The last card is the lowest value because hands are kept sorted high to low, so e.g. a
        // hand ending 4,4 leads the pair of 4s.
        int v = getCard(hand, hand.size() - 1);
        int n = countValues(hand)[v];
        if (n == 3) return leadTriple(cm, v, 1);
        if (n == 4) return new CardType(5, v, 4);
        return new CardType(n == 2 ? 2 : 1, v, n);
    }

    /** k 个连续三张, 能带单牌就带单牌, 否则带对, 否则不带 */
    static CardType leadTriple(CardMethod cm, int v, int k) {
        // Tries one single per triple first, then no attachment.
        for (int type2 = 1; type2 >= 0; type2--) {
            CardType ct = attach(cm, new CardType(3, v, 3 * k), type2, k);
            if (ct != null) return ct;
        }
        return attach(cm, new CardType(3, v, 3 * k), 2, k);
    }

    /** 给 ct 带上 k 张最小的单牌(type2 1)或 k 对(type2 2), 不用主牌的牌点, 不够则为 null */
    static CardType attach(CardMethod cm, CardType ct, int type2, int k) {
        // type2 0 needs nothing attached and returns ct at once.
        ct.type2 = type2;
        if (type2 == 0) return ct;
        // hi is the top value of the main cards, e.g. a plane from 7 with 6 cards gives hi 8, so
        // 7s and 8s are never attached.
        int hi = ct.type == 4 ? ct.min : ct.min + ct.amount / 3 - 1;
        int[] slave = new int[type2 * k];
        int j = 0;
        // Takes from card_num[type2] upward, so pairs may also come from triple groups; each found
        // value adds type2 copies.
        for (int i = type2; i <= 3 && j < slave.length; i++) {
            int v = 0;
            // least(..., v) walks values upward; the continue still advances because v is updated
            // in the loop condition.
            while (j < slave.length && (v = least(cm.card_num[i], v)) > 0) {
                if (v >= ct.min && v <= hi) continue;
                for (int c = 0; c < type2; c++) slave[j++] = v;
            }
        }
        if (j < slave.length) return null;
        ct.card_slave = slave;
        return ct;
    }

    /** 模式选择: 0 剧情 1 挑战; 剧情有存档时选继续(左软键)或重新开始(右软键) */
    void keyModeChoose(int key) {
        // shortData[13] is the restart confirmation; confirming clears both prompts and starts a
        // new story, deleting the save.
        if (shortData[13] == 1) { // 重新开始会清除存档
            if (key == KEY_SOFT1) {
                shortData[10] = 0;
                shortData[13] = 0;
                newStory();
            } else if (key == KEY_SOFT2) {
                shortData[13] = 0;
            }
            return;
        }
        // shortData[10] is the continue-or-restart prompt; any other key closes it.
        if (shortData[10] == 1) {
            if (key == KEY_SOFT1) {
                shortData[10] = 0;
                isDare = false;
                loadStory();
                nextStoryRound(1);
            } else if (key == KEY_SOFT2) {
                shortData[13] = 1;
            } else if (key != 0) {
                shortData[10] = 0;
            }
            return;
        }
        moveButton(key, 2);
        // Row 1 opens the dare list; row 0 asks about the save only when hasSave is set.
        if (isOk(key)) {
            if (buttonState[0][0] == 1) setMenu(MENU_DARE);
            else if (hasSave) shortData[10] = 1;
            else newStory();
        } else if (key == KEY_SOFT2) {
            backToMain(0);
        }
    }

    /** 新的剧情: 清除存档, 从第一个场景开始, 先放序章 */
    void newStory() {
        // Deletes the story record and clears all lasting favor before the first gate.
        storyRms.delete();
        hasSave = false;
        isDare = false;
        sceneIndex = 0;
        SkillIndex = 0;
        for (int i = 0; i < favorForever.length; i++) favorForever[i] = 0;
        startGate();
        // The preface starts at the bottom of the screen and scrolls up in update().
        prefaceY = mc.HEIGHT;
        asideAni = new Origin[1][1];
        asideAni[0][0] = new Origin();
        asideAni[0][0].type = 10;
        asideAni[0][0].y = mc.HEIGHT;
        setMenu(MENU_PREFACE);
    }

    /** 一关开始: 两个对手由场景决定, 金钱和本关好感重置 */
    void startGate() {
        // shortData[12]=0 makes purchases and SMS credit use story money; all three players
        // restart at START_MONEY.
        gateCount = 0;
        shortData[12] = 0;
        moneynum[0] = START_MONEY;
        moneynum_x[0] = START_MONEY;
        moneynum_s[0] = START_MONEY;
        roleIndex_x = sceneIndex;
        // Opponents follow the scene, e.g. scene 4 gives roleIndex_x 4 and roleIndex_s 0.
        roleIndex_s = (sceneIndex + 1) % 5;
        favorInTime[roleIndex_x] = 0;
        favorInTime[roleIndex_s] = 0;
        breakGateState = 0;
    }

    /** 放本关此局前的事件(从 from 号起), 没有就开始这一局 */
    void nextStoryRound(int from) {
        // Events match on scene and the round they come before; searching from a given index lets
        // a finished event continue with the next one.
        for (int e = from; e < eventData.length; e++) {
            if (eventData[e][0] == sceneIndex && eventData[e][3] == gateCount) {
                Tool.setCommanState(eventId, e);
                shortData[43] = 0;
                playState = 19;
                setMenu(MENU_EVENT);
                return;
            }
        }
        newRound();
    }

    /** 事件: 中键下一句 */
    void keyEvent(int key) {
        // shortData[43] is the current line; after the last line, the search resumes after this
        // event.
        if (!isOk(key)) return;
        shortData[43]++;
        if (shortData[43] >= allString[2][eventData[eventId[0]][2]].length) nextStoryRound(eventId[0] + 1);
    }

    /** 一局的结果: 金钱按得分变化, 好感变化, 判断过关 */
    void storyResult() {
        // Money moves by score times MONEY_POINT, so a landlord win worth 12 points adds
        // 12*MONEY_POINT.
        moneynum[0] += mc.cp[0].score * MONEY_POINT;
        moneynum_x[0] += mc.cp[1].score * MONEY_POINT;
        moneynum_s[0] += mc.cp[2].score * MONEY_POINT;
        favor(roleIndex_x, 1);
        favor(roleIndex_s, 2);
        gateCount++;
        breakGateState = gateState(moneynum[0], moneynum_x[0], moneynum_s[0], gateCount, GateNumber[sceneIndex]);
        isDrawCountRoll = true;
        stateTime = 0;
    }

    /** 好感: 同是农民 +1, 一起赢再 +1; 您赢了他 -1 */
    void favor(int role, int p) {
        // mate means you and seat p are both farmers. E.g. a mate when you win gets +2, a mate
        // when you lose +1, a landlord you beat -1, otherwise 0.
        boolean mate = dizhunum != 0 && dizhunum != p;
        int f = mate ? (mc.cp[0].score > 0 ? 2 : 1) : (mc.cp[0].score > 0 ? -1 : 0);
        favorInTime[role] = Math.max(0, Math.min(FAVOR_MAX, favorInTime[role] + f));
    }

    /** 过关状态: 对手金钱为0或打完时您的钱最多为 1 过关; 您的钱为0或打完时不是最多为 2 失败; 否则 0 */
    static int gateState(int me, int x, int s, int count, int total) {
        // Checked in order: a broke opponent passes even if you are also broke. After the last
        // round you pass only with strictly the most money, so a tie fails.
        if (x <= 0 || s <= 0) return 1;
        if (me <= 0) return 2;
        if (count < total) return 0;
        return me > x && me > s ? 1 : 2;
    }

    /** 剧情的结果画面: 滚动数字, 过关成功或失败, 保存, 然后中键继续 */
    void updateStoryResult(int key) {
        // Phases in order: score roll for SHOW_TIME frames, the pass or fail effect for twice
        // that, then the save notice, then keys.
        stateTime++;
        if (isDrawCountRoll) {
            if (stateTime < SHOW_TIME) return;
            isDrawCountRoll = false;
            stateTime = 0;
            if (breakGateState != 0) {
                isDrawBreakGateSuccess = true;
                effData[8][4 + breakGateState][8] = 1;
                return;
            }
        }
        if (isDrawBreakGateSuccess) {
            if (stateTime < SHOW_TIME * 2) return;
            isDrawBreakGateSuccess = false;
            effData[8][4 + breakGateState][8] = 0;
            if (breakGateState == 1) {
                for (int i = 0; i < 2; i++) {
                    int r = i == 0 ? roleIndex_x : roleIndex_s;
                    favorForever[r] = Math.min(FAVOR_MAX, favorForever[r] + favorInTime[r]);
                }
            }
            // A failed gate restarts; this also sets breakGateState back to 0, so the save and
            // next key treat it as an unfinished gate.
            if (breakGateState == 2) startGate();
            stateTime = 0;
        }
        // Saves on the first frame after stateTime is reset, once per result.
        if (!isDrawSaveData && stateTime == 1) {
            isDrawSaveData = true;
            saveStory();
            effData[6][6][8] = 1;
        }
        if (isDrawSaveData) {
            if (stateTime < SHOW_TIME) return;
            isDrawSaveData = false;
        }
        // Right soft returns to the main menu; the isOk check then ends the call.
        if (key == KEY_SOFT2) backToMain(0);
        if (!isOk(key)) return;
        if (breakGateState == 1) {
            setMenu(MENU_FAVOR);
        } else {
            nextStoryRound(1);
        }
    }

    /** 好感画面之后: 最后一关打完是结尾, 否则换场景进入下一关 */
    void keyFavor(int key) {
        // Scene 4 is the last; startGate clears breakGateState before saving, so the save keeps
        // scene 4 at round 0.
        if (!isOk(key)) return;
        if (sceneIndex == 4) {
            startGate();
            saveStory();
            stateTime = 0;
            setMenu(MENU_END);
        } else {
            mc.initBycData(true);
            setMenu(MENU_CHANGE);
        }
    }

    /** 换场景: 百叶窗合上时换到下一场景, 再打开 */
    void updateChange() {
        // MainCanvas.m_Cnt_Time counts shutter frames. When it reaches CHANGE_TIME with
        // BaiYeChuangIsOpen set, the scene advances and is saved; otherwise the next round begins.
        if (++MainCanvas.m_Cnt_Time < CHANGE_TIME) return;
        if (MainCanvas.BaiYeChuangIsOpen) {
            sceneIndex++;
            // SkillIndex only grows, so replaying earlier scenes never removes skills.
            SkillIndex = Math.max(SkillIndex, sceneIndex);
            startGate();
            saveStory();
            playState = 19;
            mc.initBycData(false);
        } else {
            nextStoryRound(1);
        }
    }

    /** 存档: 场景, 局数, 金钱, 技能, 好感; 过了关就存为下一关的开始 */
    void saveStory() {
        // Six ints, then five favorForever, then five favorInTime, 4 bytes each; a pass saves the
        // next scene at round 0, e.g. passing scene 1 saves scene 2.
        boolean won = breakGateState == 1;
        int[] v = {won ? Math.min(4, sceneIndex + 1) : sceneIndex, won ? 0 : gateCount, moneynum[0], moneynum_x[0],
                moneynum_s[0], SkillIndex};
        byte[] b = new byte[(v.length + 10) * 4];
        for (int i = 0; i < v.length + 10; i++) {
            int n = i < v.length ? v[i] : i < v.length + 5 ? favorForever[i - v.length] : favorInTime[i - v.length - 5];
            System.arraycopy(Tool.getBytes(n, 4), 0, b, i * 4, 4);
        }
        writeRecord(storyRms, b);
        hasSave = true;
    }

    /** 读档, 没有存档则 hasSave 为 false */
    void loadStory() {
        // startGate runs before gateCount is read, so money keeps START_MONEY unless the save was
        // taken mid-gate.
        hasSave = storyRms.getRecordNums() > 0;
        if (!hasSave) return;
        byte[] b = storyRms.getRecord(1);
        int[] v = new int[b.length / 4];
        for (int i = 0; i < v.length; i++) v[i] = (int) Tool._getNum(Tool.readByteFromByte(b, i * 4, 4));
        sceneIndex = v[0];
        startGate();
        gateCount = v[1];
        if (gateCount > 0) {
            moneynum[0] = v[2];
            moneynum_x[0] = v[3];
            moneynum_s[0] = v[4];
        }
        SkillIndex = v[5];
        for (int i = 0; i < 5; i++) {
            favorForever[i] = v[6 + i];
            favorInTime[i] = v[11 + i];
        }
    }

    /** 挑战: 对手和场景从剧情已开放的角色和场景中随机选 */
    void startDare(int type) {
        // roles is SkillIndex+2 capped at 5; the 1..roles-1 offset keeps the two opponents
        // different, e.g. SkillIndex 0 lets only characters 0 and 1 appear.
        isDare = true;
        tiaoZhanType = type;
        shortData[12] = 1;
        moneynum[1] = START_MONEY;
        int roles = Math.min(5, SkillIndex + 2);
        roleIndex_x = getRandomnum(0, roles - 1);
        roleIndex_s = (roleIndex_x + getRandomnum(1, roles - 1)) % roles;
        sceneIndex = getRandomnum(0, SkillIndex);
        newRound();
    }

    /** 一局后的挑战进度: 条件满足则累计, 否则归0; 达到目标为完成 */
    void dareResult() {
        // win is true when your side won: as landlord you must go out first, as a farmer anyone
        // but the landlord. out requires that you played the last cards.
        boolean win = (firstnum == dizhunum) == (dizhunum == 0);
        boolean out = firstnum == 0;
        isDareSuccess = dareCheck(tiaoZhanType, dareTypeCountInTime, dareTypeCount, win, out && (curCT.type == 5 || curCT.type == 6),
                out && curCT.type == 3 && curCT.amount > 3, !oppPlayed) ? 1 : 2;
        if (isDareSuccess == 1) dareType[tiaoZhanType]++;
        isDrawDareSuccessOrFail = true;
        effData[8][6 + isDareSuccess][8] = 1;
        stateTime = 0;
    }

    /**
     * 挑战条件: 0 连续两局炸弹结束 1 连续3局胜利 2 对手没出牌就赢 3 飞机结束 4 连续6局胜利;
     * count[t] 满足则加1, 否则归0, 达到 target[t] 时完成并归0
     */
    static boolean dareCheck(int t, int[] count, int[] target, boolean win, boolean bombOut, boolean planeOut,
            boolean noOpp) {
        // Types 1 and 4 only need a win. E.g. type 1 with target 3: wins raise the count to 1, 2,
        // 3, and the third returns true and resets; any miss resets to 0.
        boolean ok = t == 0 ? bombOut : t == 2 ? win && noOpp : t == 3 ? planeOut : win;
        count[t] = ok ? count[t] + 1 : 0;
        if (count[t] < target[t]) return false;
        count[t] = 0;
        return true;
    }

    /** 挑战结果画面: 完成或未完成, 保存, 中键再来一局, 右软键回挑战列表 */
    void updateDareResult(int key) {
        // Shows done or not done for twice SHOW_TIME, then saves and shows the save notice before
        // keys work.
        stateTime++;
        if (isDrawDareSuccessOrFail) {
            if (stateTime < SHOW_TIME * 2) return;
            isDrawDareSuccessOrFail = false;
            effData[8][6 + isDareSuccess][8] = 0;
            isDrawSaveDataDare = true;
            effData[6][6][8] = 1;
            saveDare();
            stateTime = 0;
        }
        if (isDrawSaveDataDare) {
            if (stateTime < SHOW_TIME) return;
            isDrawSaveDataDare = false;
        }
        if (isOk(key)) newRound();
        else if (key == KEY_SOFT2) setMenu(MENU_DARE);
    }

    /** 挑战存档: 完成次数和进度 */
    void saveDare() {
        // Five completion counts then five progress counters, 2 bytes each.
        byte[] b = new byte[20];
        for (int i = 0; i < 10; i++) {
            System.arraycopy(Tool.getBytes(i < 5 ? dareType[i] : dareTypeCountInTime[i - 5], 2), 0, b, i * 2, 2);
        }
        writeRecord(dareRms, b);
    }

    /** 存档只有一条记录 */
    static void writeRecord(GameRms rms, byte[] b) {
        // Both stores hold a single record, id 1, added once and then overwritten.
        if (rms.getRecordNums() == 0) rms.addRecord(b, 0, b.length);
        else rms.setRecord(1, b, 0, b.length);
    }

    void loadDare() {
        // Without a record the counters keep their defaults.
        if (dareRms.getRecordNums() == 0) return;
        byte[] b = dareRms.getRecord(1);
        for (int i = 0; i < 10; i++) {
            int v = (int) Tool._getNum(Tool.readByteFromByte(b, i * 2, 2));
            if (i < 5) dareType[i] = v;
            else dareTypeCountInTime[i - 5] = v;
        }
    }

    /** 特效显示 */
    void effShow(int t, int i) {
        // Resets the frame only when the effect is hidden, so calling it every frame does not
        // restart a running effect.
        if (effData[t][i][8] == 0) effData[t][i][2] = 0;
        effData[t][i][8] = 1;
    }

    /** *键: 技能菜单; 用完次数或被禁用时在游戏菜单里提示 */
    void openStunt() {
        // The use limit is checked first and picks the message; the menu opens on its skill item.
        if (useLimited >= useMost || isNoSkill[0] == 1) {
            setMenu(MENU_PAUSE);
            buttonState[0][0] = 1;
            if (useLimited >= useMost) shortData[26] = 1;
            else shortData[29] = 1;
            return;
        }
        setMenu(MENU_STUNT);
        shortData[21] = 1;
        stateTime = 0;
    }

    /** 技能菜单: 进场, 选技能, 出场后使用 */
    void updateStunt(int key) {
        // Phases: shortData[21] entry animation, then choosing, then shortData[23] exit animation
        // before startSkill; shortData[27] shows a refused choice for SHOW_TIME frames.
        int sel = buttonState[0][0];
        stateTime++;
        if (shortData[27] == 1) { // 条件不符
            if (stateTime >= SHOW_TIME) shortData[27] = 0;
            return;
        }
        if (shortData[21] == 1) {
            effShow(9, mc.comeInIndex[SkillIndex]);
            if (stateTime >= ANIM_TIME) {
                shortData[21] = 0;
                shortData[24] = 1;
            }
            return;
        }
        if (shortData[23] == 1) {
            effShow(9, mc.goOutIndex[SkillIndex]);
            if (stateTime >= ANIM_TIME) {
                shortData[23] = 0;
                startSkill();
            }
            return;
        }
        effShow(9, mc.skillEffectAll[SkillIndex][sel]);
        // SkillIndex+1 skills are offered, so later scenes unlock more.
        moveButton(key, SkillIndex + 1);
        if (isOk(key) && !skillOk(sel)) {
            shortData[27] = 1;
            stateTime = 0;
        } else if (isOk(key) || key == KEY_SOFT2) {
            // Right soft sets skillUse -1, which startSkill treats as going back to the game.
            skillUse = isOk(key) ? sel : -1;
            shortData[24] = 0;
            shortData[23] = 1;
            stateTime = 0;
        }
    }

    /** 技能条件: 0 2 要有对手多于一张牌, 1 自己多于一张牌, 3 对手技能未被禁用, 4 对手未被跳过 */
    boolean skillOk(int skill) {
        // Only asks whether some opponent qualifies; updateTarget and updateHyjj check the chosen
        // one.
        switch (skill) {
            case 0:
            case 2:
                return mc.cp[1].cardsize.size() > 1 || mc.cp[2].cardsize.size() > 1;
            case 1:
                return mc.cp[0].cardsize.size() > 1;
            case 3:
                return isNoSkill[1] == 0 || isNoSkill[2] == 0;
            default:
                return skipTurn[1] == 0 || skipTurn[2] == 0;
        }
    }

    void startSkill() {
        // Skills 0 and 4 need a target; skill 3 blocks both opponents at once.
        switch (skillUse) {
            case -1:
                setMenu(MENU_GAME);
                break;
            case 0:
            case 4:
                target = 1;
                setMenu(MENU_TARGET);
                break;
            case 1:
                setMenu(MENU_DROP);
                break;
            case 2:
                hyjj = 0;
                setMenu(MENU_HYJJ);
                break;
            case 3:
                isNoSkill[1] = 1;
                isNoSkill[2] = 1;
                skillDone();
                break;
        }
    }

    /** 用了一次技能, 回到您的回合 */
    void skillDone() {
        // The hand may have changed, so isLostCard is worked out again for the current table.
        useLimited++;
        shortData[30] = 0;
        shortData[31] = 0;
        shortData[32] = 0;
        effShow(9, 30 + skillUse);
        isLostCard = whosecard != 0 && findCards(mc.cp[0].cardsize, curCT) == null;
        setMenu(MENU_GAME);
    }

    /** 把 from 手中 i 处的牌给 to */
    void takeCard(int from, int i, int to) {
        // The card is sorted into the receiver's hand; when you receive it, it is kept in mc and
        // shown while the shortData[25] countdown runs.
        CardPlayer c = mc.cp[from];
        int size = getCard(c.cardsize, i), kind = getCard(c.cardkind, i);
        c.cardsize.removeElementAt(i);
        c.cardkind.removeElementAt(i);
        addCard(mc.cp[to], size, kind);
        if (to == 0) {
            mc.cardsize = size;
            mc.cardkind = kind;
            shortData[25] = SHOW_TIME * 2;
        }
    }

    /** 选技能的对象: 技能0 拿走对手最大的牌, 技能4 让对手跳过一回合 */
    void updateTarget(int key) {
        shortData[31] = (short) (target == 1 ? 1 : 0);
        shortData[32] = (short) (target == 2 ? 1 : 0);
        if (step(key) != 0) {
            // 3-target swaps between seats 1 and 2.
            target = 3 - target;
        } else if (key == KEY_SOFT2) {
            shortData[31] = 0;
            shortData[32] = 0;
            setMenu(MENU_GAME);
        } else if (isOk(key) && (skillUse == 4 ? skipTurn[target] == 0 : mc.cp[target].cardsize.size() > 1)) {
            if (skillUse == 0) takeCard(target, 0, 0);
            else skipTurn[target] = 1;
            mc.playerType = target;
            effShow(6, 4);
            skillDone();
        }
    }

    /** 技能1: 用光标选一张自己的牌去掉 */
    void updateDrop(int key) {
        // Fire removes the card under the 1-based cursor and keeps the cursor within the smaller
        // hand.
        CardPlayer c = mc.cp[0];
        shortData[30] = 1;
        if (step(key) != 0) {
            c.scard = (c.scard - 1 + step(key) + c.cardsize.size()) % c.cardsize.size() + 1;
        } else if (key == KEY_SOFT2) {
            shortData[30] = 0;
            setMenu(MENU_GAME);
        } else if (isOk(key)) {
            c.cardsize.removeElementAt(c.scard - 1);
            c.cardkind.removeElementAt(c.scard - 1);
            c.selectedcard.removeAllElements();
            if (c.scard > c.cardsize.size()) c.scard = c.cardsize.size();
            skillDone();
        }
    }

    /** 技能2: 看两个对手的牌(先上家后下家), 左右选一张, 中键拿走, 右软键不拿 */
    void updateHyjj(int key) {
        // One index spans both hands: 0..n2-1 is seat 2, the rest seat 1; e.g. n2 5 and hyjj 7
        // mark seat 1 card 2.
        int n2 = mc.cp[2].cardsize.size(), n = n2 + mc.cp[1].cardsize.size();
        hyjj = (hyjj + step(key) + n) % n;
        int p = hyjj < n2 ? 2 : 1, i = hyjj < n2 ? hyjj : hyjj - n2;
        mc.cp[1].selectedcard.removeAllElements();
        mc.cp[2].selectedcard.removeAllElements();
        mc.cp[p].selectedcard.addElement(new Integer(i));
        // Right soft also ends the skill and counts as a use; fire takes the card only if that
        // seat keeps one.
        if (key == KEY_SOFT2 || isOk(key) && mc.cp[p].cardsize.size() > 1) {
            mc.cp[p].selectedcard.removeAllElements();
            if (isOk(key)) takeCard(p, i, 0);
            skillDone();
        }
    }

    /** 电脑用技能: 0 2 拿走您最大的牌 1 去掉自己最小的牌 3 禁用您和另一个对手的技能 4 让您跳过一回合 */
    boolean aiSkill(int p) {
        // One skill is rolled; if its condition fails the method returns false without trying
        // another.
        int k = getRandomnum(0, 4);
        CardPlayer c = mc.cp[p];
        if ((k == 0 || k == 2) && mc.cp[0].cardsize.size() > 1) {
            takeCard(0, 0, p);
        } else if (k == 1 && c.cardsize.size() > 1) {
            // The last card is the lowest because hands are sorted high to low.
            c.cardsize.removeElementAt(c.cardsize.size() - 1);
            c.cardkind.removeElementAt(c.cardkind.size() - 1);
        } else if (k == 3 && isNoSkill[0] == 0) {
            isNoSkill[0] = 1;
            // 3-p is the other computer seat.
            isNoSkill[3 - p] = 1;
        } else if (k == 4 && skipTurn[0] == 0) {
            skipTurn[0] = 1;
        } else {
            return false;
        }
        aiUsed[p]++;
        shortData[33] = 1;
        skillPlayerIndex = p == 1 ? roleIndex_x : roleIndex_s;
        skillCurPlayer = p;
        mc.playerType = p;
        effShow(9, 25 + k);
        stateTime = 0;
        return true;
    }

    /** 游戏菜单: 0 返回游戏 1 技能 2 购买优势 3 返回主菜单 */
    void updatePause(int key) {
        // A notice from openStunt closes on any key before the menu reacts.
        if (shortData[26] == 1 || shortData[29] == 1) {
            if (key != 0) {
                shortData[26] = 0;
                shortData[29] = 0;
            }
            return;
        }
        if (shortData[35] == 1) { // 是否返回主菜单
            if (key == KEY_SOFT1 || key == KEY_SOFT2) shortData[35] = 0;
            if (key == KEY_SOFT1) backToMain(0);
            return;
        }
        moveButton(key, 4);
        // Right soft or fire on row 0 resumes play.
        if (key == KEY_SOFT2 || isOk(key) && buttonState[0][0] == 0) {
            setMenu(MENU_GAME);
        } else if (isOk(key)) {
            switch (buttonState[0][0]) {
                case 1:
                    openStunt();
                    break;
                case 2:
                    setMenu(MENU_ADV);
                    break;
                case 3:
                    shortData[35] = 1;
                    break;
            }
        }
    }

    /** 购买优势: 金币够就付钱, 下次发牌时得到, 还没发的优势退钱换掉; 不够时提示, 再按中键去短信购买 */
    void updateAdvantage(int key) {
        // After a money notice, fire opens SMS buying for SMS_COUNT messages; any other key just
        // closes it.
        if (mc.isDrawMoneyNotEnough) {
            if (key == 0) return;
            mc.isDrawMoneyNotEnough = false;
            if (isOk(key)) {
                sendState = 0;
                needNumber = SMS_COUNT;
                setMenu(MENU_SMS);
            }
            return;
        }
        moveButton(key, 4);
        int sel = buttonState[0][0];
        if (isOk(key)) {
            // A pending purchase is refunded toward the new one, so with money 0 holding option 1
            // you can buy an option whose price is at most ADV_PRICE[0].
            int back = advantage > 0 ? ADV_PRICE[advantage - 1] : 0;
            if (moneynum[shortData[12]] + back >= ADV_PRICE[sel]) {
                moneynum[shortData[12]] += back - ADV_PRICE[sel];
                advantage = sel + 1;
                setMenu(MENU_GAME);
            } else {
                mc.isDrawMoneyNotEnough = true;
            }
        } else if (key == KEY_SOFT2) {
            setMenu(MENU_GAME);
        }
    }

    /** 买到的牌: 1 双王 2 炸弹 3 双龙(三连对) 4 飞机, 放到发给您的位置 */
    static void giveAdvantage(int[] deck, int advantage) {
        // Cards use deal()'s encoding: a bomb is one value in all four suits; option 3 is three
        // consecutive pairs and option 4 two consecutive triples, e.g. option 3 from 5 gives 5,
        // 105, 6, 106, 7, 107.
        int[] want;
        if (advantage == 1) {
            want = new int[]{16, 17};
        } else if (advantage == 2) {
            int v = getRandomnum(3, 15);
            want = new int[]{v, 100 + v, 200 + v, 300 + v};
        } else {
            int k = advantage == 3 ? 2 : 3, len = advantage == 3 ? 3 : 2, v = getRandomnum(3, 15 - len);
            want = new int[k * len];
            for (int i = 0; i < want.length; i++) want[i] = (i % k) * 100 + v + i / k;
        }
        // Each wanted card is swapped to index 3*j, a position deal() gives to seat 0.
        for (int j = 0; j < want.length; j++) {
            for (int i = 0; i < deck.length; i++) {
                if (deck[i] == want[j]) {
                    deck[i] = deck[3 * j];
                    deck[3 * j] = want[j];
                }
            }
        }
    }

    /** 短信购买: 左软键发送, 计费回答未付款为失败, 付款则加金币, 还要发的条数为 needNumber */
    void updateSms(int key) {
        // After SHOW_TIME frames in state 1 one message is sent; success adds SMS_GOLD to the
        // active money slot and either waits for the next send or finishes.
        if (sendState == 1) {
            if (++stateTime < SHOW_TIME) return;
            if (SmsBilling.send(smsString[0][0])) {
                moneynum[shortData[12]] += SMS_GOLD;
                needNumber--;
                sendState = needNumber > 0 ? 4 : 2;
            } else {
                sendState = 3;
            }
            return;
        }
        // Left soft sends only before the first message or between messages; otherwise either soft
        // key returns to the advantage menu.
        if (key == KEY_SOFT1 && (sendState == 0 || sendState == 4)) {
            sendState = 1;
            stateTime = 0;
        } else if (key == KEY_SOFT2 || key == KEY_SOFT1) {
            sendState = 0;
            setMenu(MENU_ADV);
        }
    }
}
