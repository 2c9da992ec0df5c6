package com;

import java.util.Vector;

/**
 * 玩家: 0 您 1 下家 2 上家
 */
public class CardPlayer {
    public int num;
    public Vector cardsize = new Vector();       // 牌点 3..17
    public Vector cardkind = new Vector();       // 花色 0..3
    public Vector front_cardsize = new Vector(); // 刚出的牌, 空为不出
    public Vector front_cardkind = new Vector();
    public Vector selectedcard = new Vector();   // 选中的牌在手中的位置
    /**
     * One-based so 0 can mean no cursor; selectedcard holds zero-based positions, so it pairs with
     * scard - 1.
     */
    public int scard = 0;                        // 光标, 从1开始, 0为无
    public int score = 0;
    public int jiaofen = 0;                      // 叫分, 负数为不叫

    public CardPlayer(int num) {
        this.num = num;
    }
}
