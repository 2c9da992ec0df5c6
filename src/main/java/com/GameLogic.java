package com;

import game.GameCons;
import game.MainCanvas;
import game.MediaControl;
import game.Origin;
import game.Tool;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * 游戏逻辑: 载入资源, 按键, 每帧的状态更新与绘制
 */
public class GameLogic implements GameCons {
    MainCanvas mc;
    public MediaControl mediaCtrl = new MediaControl();

    public static Resource[] resoure;           // 13类资源
    public static int[] leftcards = new int[3]; // 底牌 花色*100+牌点
    static Random random = new Random();

    public Image[] image_all;
    public byte[][] picIndex;       // [资源类型][本地图片] = image_all 下标
    public int[][][] effData;       // [类型][序号] = {资源, 动作, 帧, 只播一次, 0, dx, dy, 朝向, 显示}
    public String[][][][] allString;
    public String[][] tips;         // 进度条提示
    public String[][] smsString;
    public Origin[][] asideAni;

    public int gameSleepTime = 80;
    public int[] menuState = new int[2];
    public short[] shortData = new short[44];
    public byte[][] buttonState = new byte[1][2]; // [0][0] 选中项
    int keyCode;          // 按住的键
    int keyPress;         // 按下还未处理的键
    int[] keyState = new int[1];
    boolean isPause = false;
    int loadCount = 0;
    int tipIndex = 0;
    int helpCount = 0;

    // 牌局
    public int playState = 0;
    public CardType curCT = new CardType(0, 0, 0);
    public boolean isShunPai = false;
    public int AppearProbability = 0;
    public int dizhunum = 0, firstnum = 0, curplayer = 0;
    public int roleIndex_s = 1, roleIndex_x = 0, sceneIndex = 0;
    public int thinkCount = 0;
    public int facardtime = 0, facardspeed = 2;
    public int faxicardtime = 0, faxicardspeed = 20;
    public int breakGateState = 0, gameresult = 0, whosecard = 0;
    public int skillPlayerIndex = 0, skillCurPlayer = 0;
    public int jiaofenState = 0, jfindex = 0, jiaofenLimite = 0;
    public int difen = 1, multiple = 1;
    public int[] favorForever = new int[5];
    public int[] favorInTime = new int[5];
    public int[] moneynum = new int[2], moneynum_x = new int[2], moneynum_s = new int[2];
    public int[] GateNumber = {8, 8, 8, 8, 8};
    public int gateCount = 0;
    public boolean isDrawSaveData, isDrawCountRoll, isDrawBreakGateSuccess;
    public boolean isDrawSaveDataDare, isDrawDareSuccessOrFail;
    public boolean isLostCard = false;
    public int tiaoZhanType = 0, isDareSuccess = 0;
    public int[] dareType = new int[5];
    public int[] dareTypeCount = {2, 3, 1, 1, 6};
    public int[] dareTypeCountInTime = new int[5];
    public int SkillIndex = 0, useMost = 2, useLimited = 0;
    public int[] isNoSkill = new int[3];
    public int sendState = 0, needNumber = 0;
    public int[] eventId = new int[2];
    public short[][] eventData = {{0, 0, 0}};

    public GameLogic(MainCanvas mc) {
        this.mc = mc;
        // 进度条自身要用的资源先载入
        picIndex = Tool.getByte2DArray("/d/pic.bin");
        image_all = new Image[picIndex[0].length];
        for (int i = 0; i < image_all.length; i++) {
            image_all[i] = Tool.createImage("/i/" + i + ".png");
        }
        resoure = new Resource[13];
        resoure[7] = loadResource(7);
        tips = Tool.get2DStrings("/d/tip.bin");
        tipIndex = Tool.getRandom(tips.length);
        Tool.setCommanState(menuState, MENU_LOAD);
    }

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
        if (loadCount < 13) {
            if (resoure[loadCount] == null) resoure[loadCount] = loadResource(loadCount);
        } else if (loadCount == 13) {
            effData = Tool.getInt3DArray(Tool.getInputStream("/d/eff.bin"));
        } else if (loadCount == 14) {
            allString = Tool.get4DStrings("/d/str.bin");
        }
        loadCount++;
        return loadCount >= LOAD_STEPS;
    }

    public static int getCard(Vector v, int i) {
        return ((Integer) v.elementAt(i)).intValue();
    }

    /** min..max 之间的随机数, 含两端 */
    public static int getRandomnum(int min, int max) {
        return min + Tool.getRandom(max - min + 1);
    }

    /** 显示特效并推进到下一帧; 只播一次的特效播完后隐藏 */
    public void controlActorEffPaint(int[] eff, int x, int y) {
        if (eff[8] != 1) return;
        mc.drawEffection(eff, x, y, 0, image_all);
        eff[2]++;
        if (eff[2] >= resoure[eff[0]].actionData[eff[1]].length) {
            eff[2] = 0;
            if (eff[3] == 1) eff[8] = 0;
        }
    }

    public void setKeyCode(int key) {
        keyCode = key;
        keyPress = key;
    }

    public void clearKeyCode(int key) {
        if (keyCode == key) keyCode = 0;
    }

    public void setKeyState(int key, int state) {
        keyState[0] = state;
    }

    public void gamePause() {
        isPause = true;
        mediaCtrl.stop();
    }

    /** 回到画面时显示暂停画面, 按右软键继续 */
    public void gameReturn() {
        keyPress = 0;
        mc.repaint();
    }

    void setMenu(int state) {
        Tool.setCommanState(menuState, state);
        buttonState[0][0] = 0;
    }

    void setSound(boolean on) {
        mc.isOpenSound = on;
        if (on) mediaCtrl.play(MUSIC, "audio/x-wav");
        else mediaCtrl.stop();
    }

    /** 选项上下移动 */
    void moveButton(int key, int count) {
        if (key == KEY_UP || key == KEY_NUM2) {
            buttonState[0][0] = (byte) ((buttonState[0][0] + count - 1) % count);
        } else if (key == KEY_DOWN || key == KEY_NUM8) {
            buttonState[0][0] = (byte) ((buttonState[0][0] + 1) % count);
        }
    }

    static boolean isOk(int key) {
        return key == KEY_FIRE || key == KEY_NUM5;
    }

    public void update() {
        int key = keyPress;
        keyPress = 0;
        if (isPause) {
            if (key == KEY_SOFT2) {
                isPause = false;
                if (mc.isOpenSound) setSound(true);
            }
            return;
        }
        switch (menuState[0]) {
            case MENU_LOAD:
                if (loadStep()) {
                    mc.isdrawSound = true;
                    setMenu(MENU_SOUND);
                }
                break;
            case MENU_SOUND:
                if (key == KEY_SOFT1 || key == KEY_SOFT2) {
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
                if (isOk(key) || key == KEY_LEFT || key == KEY_RIGHT || key == KEY_NUM4 || key == KEY_NUM6) {
                    setSound(!mc.isOpenSound);
                } else if (key == KEY_SOFT1 || key == KEY_SOFT2) {
                    backToMain(1);
                }
                break;
            case MENU_HELP:
                if ((key == KEY_LEFT || key == KEY_NUM4) && helpCount > 0) {
                    helpCount--;
                } else if ((key == KEY_RIGHT || key == KEY_NUM6) && helpCount < HELP_PAGES - 1) {
                    helpCount++;
                } else if (key == KEY_SOFT1 || key == KEY_SOFT2) {
                    backToMain(2);
                }
                break;
            case MENU_ABOUT:
                if (key == KEY_SOFT1 || key == KEY_SOFT2) backToMain(3);
                break;
            case MENU_MODE:
                moveButton(key, 2);
                if (key == KEY_SOFT2) backToMain(0);
                break;
        }
    }

    void backToMain(int button) {
        setMenu(MENU_MAIN);
        buttonState[0][0] = (byte) button;
    }

    /** 主菜单: 0 开始游戏 1 设置 2 帮助 3 关于 4 游戏频道 5 退出 */
    void keyMenuMain(int key) {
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
        if (shortData[37] == 1) { // 访问游戏频道并退出
            if (key == KEY_SOFT1) {
                mc.lineHttp(CHANNEL_URL);
                mc.exitGame();
            } else if (key == KEY_SOFT2) {
                shortData[37] = 0;
            }
            return;
        }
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

    public void buildGraphics() {
        if (isPause) {
            mc.drawGamePause(image_all);
            return;
        }
        switch (menuState[0]) {
            case MENU_LOAD:
                mc.drawProgressBar(image_all, loadCount, LOAD_STEPS);
                mc.drawProgressBarString(tips, tipIndex);
                break;
            case MENU_SOUND:
                mc.drawsound();
                break;
            case MENU_MAIN:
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
        }
    }
}
