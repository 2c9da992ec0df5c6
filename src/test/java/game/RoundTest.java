/*
 * Plays rounds of the story's first gate from the main menu until one round has shown you leading
 * a bomb as landlord, an opponent playing, an opponent passing, and the result. Your bid is 3,
 * which makes you landlord. On your first lead the hand becomes four 8s and a 5, a mixed selection
 * is refused, and then the bomb is played. Scores are finally checked against the base bid times
 * the multiplier.
 */
package game;

import static org.junit.Assert.*;

import com.CardPlayer;

import org.junit.Test;

/** A round from the main menu, in the story: shuffle, deal, bid, a refused play, a bomb, hints and passes, the result. */
public class RoundTest implements GameCons {
    @Test
    public void roundIsPlayedFromTheMenuToTheResult() throws Throwable {
        Emu.run(RoundTest.class, "round");
    }

    static void waitWhile(MainCanvas mc, int state) {
        for (int i = 0; i < 100 && mc.gL.playState == state; i++) Emu.sleep(50);
    }

    public static void round(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_FIRE, KEY_FIRE, KEY_NUM0, KEY_FIRE, KEY_FIRE, KEY_FIRE, KEY_FIRE);
        assertEquals(MENU_GAME, mc.gL.menuState[0]);
        CardPlayer me = mc.cp[0];
        boolean bombed = false, opponentPlayed = false, opponentPassed = false;
        // rounds are played until you were the landlord and led with a bomb, and the opponents played and passed
        for (int i = 0; i < 6000 && !(bombed && opponentPlayed && opponentPassed && mc.gL.playState == 11); i++) {
            if (mc.gL.playState == 11 || mc.gL.menuState[0] != MENU_GAME) Emu.press(mc, KEY_FIRE);
            Emu.paint(mc);
            int state = mc.gL.playState;
            if (state == 2) assertEquals(17, me.cardsize.size());
            if (state == 3 || state == 4) {
                // States 3 and 4 are the lower and upper players' turns, so cp[state - 2] is the
                // one acting; an empty front hand counts as a pass.
                if (mc.cp[state - 2].front_cardsize.size() > 0) opponentPlayed = true;
                else opponentPassed = true;
            }
            if (state == 16 && mc.gL.jiaofenState == 0) {
                Emu.press(mc, KEY_LEFT);
                assertEquals(3, mc.gL.jfindex);
                Emu.press(mc, KEY_FIRE);
                assertEquals(0, mc.gL.dizhunum);
                assertEquals(3, mc.gL.difen);
            } else if (state == 1 && !bombed && mc.gL.whosecard == 0) {
                me.cardsize.removeAllElements();
                me.cardkind.removeAllElements();
                int[] hand = {8, 8, 8, 8, 5};
                for (int k = 0; k < hand.length; k++) {
                    me.cardsize.addElement(new Integer(hand[k]));
                    me.cardkind.addElement(new Integer(k % 4));
                }
                me.scard = 1;
                // These keys select a play the game refuses, playState 20, and the test waits for
                // that state to end before selecting the four 8s.
                Emu.press(mc, KEY_UP, KEY_LEFT, KEY_UP, KEY_FIRE);
                assertEquals(20, mc.gL.playState);
                waitWhile(mc, 20);
                Emu.press(mc, KEY_DOWN, KEY_RIGHT, KEY_UP, KEY_RIGHT, KEY_UP, KEY_RIGHT, KEY_UP, KEY_RIGHT, KEY_UP);
                assertEquals(4, me.selectedcard.size());
                int multiple = mc.gL.multiple;
                Emu.press(mc, KEY_FIRE);
                assertEquals(4, me.front_cardsize.size());
                assertEquals(1, me.cardsize.size());
                // doubled by the bomb, and again if the next player answered with a bomb
                assertTrue(mc.gL.multiple == 2 * multiple || mc.gL.multiple == 4 * multiple);
                bombed = true;
            } else if (state == 1) {
                Emu.hintOrPass(mc);
            } else {
                Emu.sleep(50);
            }
        }
        assertEquals(11, mc.gL.playState);
        Emu.paint(mc);
        assertTrue("" + bombed + opponentPlayed + opponentPassed, bombed && opponentPlayed && opponentPassed);
        int dizhu = mc.gL.dizhunum;
        // The landlord gains or loses twice the stake and each other player the opposite; for
        // example base 3, multiple 2 and a landlord win give 12 and -6.
        int stake = mc.gL.difen * mc.gL.multiple * (mc.gL.firstnum == dizhu ? 1 : -1);
        for (int p = 0; p < 3; p++) assertEquals(p == dizhu ? 2 * stake : -stake, mc.cp[p].score);
    }
}
