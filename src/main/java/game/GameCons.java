package game;

/**
 * 游戏常量: 按键码(MicroEmulator), 菜单状态 menuState[0]
 */
public interface GameCons {
    // 按键
    int KEY_SOFT1 = -6;   // 左软键
    int KEY_SOFT2 = -7;   // 右软键
    int KEY_UP = -1;
    int KEY_DOWN = -2;
    int KEY_LEFT = -3;
    int KEY_RIGHT = -4;
    int KEY_FIRE = -5;    // 中键
    /**
     * Digit keys use their character codes, 48 for '0'; navigation and soft keys are negative
     * device codes.
     */
    int KEY_NUM0 = 48;
    int KEY_NUM2 = 50;
    int KEY_NUM4 = 52;
    int KEY_NUM5 = 53;
    int KEY_NUM6 = 54;
    int KEY_NUM8 = 56;
    int KEY_STAR = 42;
    int KEY_POUND = 35;

    // 菜单状态
    int MENU_LOAD = 0;      // 载入资源
    int MENU_SOUND = 1;     // 音效开关
    int MENU_PAUSE = 2;     // 游戏内菜单
    int MENU_MAIN = 3;      // 主菜单
    int MENU_SET = 4;       // 设置
    int MENU_HELP = 5;      // 帮助
    int MENU_STUNT = 6;     // 技能菜单
    int MENU_ABOUT = 7;     // 关于
    int MENU_MODE = 8;      // 模式选择
    int MENU_GAME = 9;      // 游戏中
    int MENU_DARE = 10;     // 挑战模式
    int MENU_PREFACE = 11;  // 序章
    int MENU_END = 12;      // 结尾
    int MENU_EVENT = 13;    // 剧情事件
    int MENU_FAVOR = 14;    // 好感度
    int MENU_TARGET = 15;   // 选技能对象
    int MENU_ADV = 16;      // 购买优势
    int MENU_CHANGE = 17;   // 换场景
    int MENU_DROP = 18;     // 技能: 去掉自己一张牌
    int MENU_HYJJ = 19;     // 技能: 看对手的牌
    int MENU_SMS = 20;      // 短信购买

    int SHOW_TIME = 12;     // 出牌, 叫分等显示的帧数
    int LOAD_STEPS = 18;    // 进度条格数
    int START_MONEY = 500;  // 每关开始的金钱
    int MONEY_POINT = 20;   // 每分的金钱
    int FAVOR_MAX = 30;
    int CHANGE_TIME = 10;   // 百叶窗的帧数
    int PREFACE_END = -200; // 序章滚到此处结束
    int END_TIME = 300;
    int ANIM_TIME = 6;      // 技能菜单进场 出场的帧数
    /**
     * Array fields in an interface are still mutable, so any code can overwrite a price.
     */
    int[] ADV_PRICE = {100, 60, 50, 50};
    int SMS_GOLD = 200;     // 每条短信的金币
    int SMS_COUNT = 2;      // 一次购买要发的短信条数
    int HELP_PAGES = 2;
    String MUSIC = "/m.wav";
    String CHANNEL_URL = "http://wap.game.example";
}
