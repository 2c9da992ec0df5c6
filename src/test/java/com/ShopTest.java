/*
 * Drives one game through its pause and in-game menus with simulated keys, and checks GameLogic
 * after each step. First an advantage is bought with gold and shows up in the next deal. A
 * purchase the gold cannot cover then leads to the SMS screen, and a paid SMS adds gold. Finally
 * the round is left for the main menu. Each step starts from the menu position the previous one
 * left, so the order matters.
 */
package com;

import static org.junit.Assert.*;

import billing.SmsBilling;
import game.Emu;
import game.GameCons;
import game.MainCanvas;

import org.junit.Test;

/** The in-game menu, buying an advantage with gold, the SMS purchase, back to the main menu. */
public class ShopTest implements GameCons {
    @Test
    public void inGameMenuShopAndSms() throws Throwable {
        // Emu.run finds shop by this name through the MIDlet's class loader, so renaming the
        // method means changing the string.
        Emu.run(ShopTest.class, "shop");
    }

    /** waits for the SMS to be sent and answered */
    static void send(MainCanvas mc, GameLogic gL) {
        Emu.press(mc, KEY_SOFT1);
        assertEquals(1, gL.sendState);
        // sendState 1 is the waiting state, and empty presses, at most 100, pump frames until it
        // changes; a reply that never comes leaves the caller's next assertion to fail.
        for (int i = 0; i < 100 && gL.sendState == 1; i++) Emu.press(mc, 0);
    }

    /** empties the hands and deals again */
    static void newDeal(MainCanvas mc, GameLogic gL) {
        for (int i = 0; i < 3; i++) {
            // Sizes and kinds are emptied together so each hand's two vectors stay paired before
            // deal refills them.
            mc.cp[i].cardsize.removeAllElements();
            mc.cp[i].cardkind.removeAllElements();
        }
        gL.deal();
    }

    public static void shop(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        GameLogic gL = Emu.logic(mc);
        Emu.myTurn(mc);
        Emu.press(mc, KEY_FIRE);
        assertEquals(MENU_PAUSE, gL.menuState[0]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(MENU_GAME, gL.menuState[0]);
        Emu.press(mc, KEY_FIRE, KEY_DOWN, KEY_DOWN, KEY_FIRE);
        assertEquals(MENU_ADV, gL.menuState[0]);
        // Gold is set to 120 so that the purchase leaves 60, which the later checks rely on.
        gL.moneynum[0] = 120;
        Emu.press(mc, KEY_DOWN, KEY_FIRE);
        assertEquals(60, gL.moneynum[0]);
        assertEquals(MENU_GAME, gL.menuState[0]);
        newDeal(mc, gL); // the next deal brings the bomb
        assertEquals(17, mc.cp[0].cardsize.size());
        int[] n = GameLogic.countValues(mc.cp[0].cardsize);
        boolean bomb = false;
        // A bomb is four cards of one value; only values 3 to 15 are checked, since the jokers are
        // counted at 16 and 17.
        for (int v = 3; v <= 15; v++) bomb |= n[v] == 4;
        assertTrue(bomb);
        assertEquals(0, gL.advantage);

        // With 60 gold this purchase is refused and the gold stays as it was.
        Emu.press(mc, KEY_FIRE, KEY_DOWN, KEY_DOWN, KEY_FIRE, KEY_FIRE);
        assertTrue(mc.isDrawMoneyNotEnough);
        assertEquals(60, gL.moneynum[0]);
        Emu.press(mc, KEY_FIRE);
        assertEquals(MENU_SMS, gL.menuState[0]);
        send(mc, gL);
        assertEquals(3, gL.sendState);
        assertEquals(60, gL.moneynum[0]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(MENU_ADV, gL.menuState[0]);

        // Billing reports paid only inside this try, and finally turns it back off, so a failing
        // assertion does not leave it paid for later runs.
        SmsBilling.setPaid(true);
        try {
            Emu.press(mc, KEY_FIRE, KEY_FIRE);
            send(mc, gL);
            assertEquals(4, gL.sendState);
            assertEquals(1, gL.needNumber);
            send(mc, gL);
            assertEquals(2, gL.sendState);
            // Two sends were answered, so gold rises by twice SMS_GOLD over the 60 held.
            assertEquals(60 + 2 * SMS_GOLD, gL.moneynum[0]);
        } finally {
            SmsBilling.setPaid(false);
        }
        // a bomb bought, then the jokers before the deal: the bomb's price comes back
        int gold = gL.moneynum[0];
        Emu.press(mc, KEY_SOFT2, KEY_DOWN, KEY_FIRE, KEY_FIRE, KEY_DOWN, KEY_DOWN, KEY_FIRE, KEY_FIRE);
        assertEquals(gold - ADV_PRICE[0], gL.moneynum[0]);
        assertEquals(MENU_GAME, gL.menuState[0]);
        newDeal(mc, gL);
        n = GameLogic.countValues(mc.cp[0].cardsize);
        assertTrue(n[16] == 1 && n[17] == 1); // the next deal brings both jokers
        Emu.press(mc, KEY_FIRE, KEY_UP, KEY_FIRE);
        assertEquals(1, gL.shortData[35]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(MENU_PAUSE, gL.menuState[0]);
        Emu.press(mc, KEY_FIRE, KEY_SOFT1);
        assertEquals(MENU_MAIN, gL.menuState[0]);
    }
}
