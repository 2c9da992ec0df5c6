/*
 * Opens challenge mode from the main menu and plays one challenge to its end with StoryTest's
 * round helper. It then checks the result and the per-challenge counters, and that a GameLogic
 * built afresh reads the same progress back.
 */
package game;

import static org.junit.Assert.*;

import com.GameLogic;

import org.junit.Test;

/** Challenge mode: the list, a challenge played as a round, its result, kept in the save. */
public class DareTest implements GameCons {
    @Test
    public void challengeIsPlayedAndItsProgressKept() throws Throwable {
        Emu.run(DareTest.class, "dare");
    }

    public static void dare(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        GameLogic gL = mc.gL;
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_FIRE, KEY_DOWN, KEY_FIRE);
        assertEquals(MENU_DARE, gL.menuState[0]);
        Emu.press(mc, KEY_UP, KEY_UP, KEY_UP);
        assertEquals(2, gL.buttonState[0][0]);
        Emu.press(mc, KEY_UP);
        // The count is set to 2 just before the start so that the check after the round shows it
        // reset to 0.
        gL.dareTypeCountInTime[1] = 2;
        Emu.press(mc, KEY_FIRE);
        assertEquals(MENU_GAME, gL.menuState[0]);
        assertEquals(1, gL.tiaoZhanType);
        assertTrue(gL.roleIndex_x != gL.roleIndex_s && gL.roleIndex_x < 2 && gL.roleIndex_s < 2);
        StoryTest.playRound(mc);
        for (int i = 0; i < 100 && gL.playState != 23; i++) Emu.sleep(20);
        // You win when the player who went out first is on your side: the landlord if you are
        // landlord, anyone else if you are not.
        boolean win = (gL.firstnum == gL.dizhunum) == (gL.dizhunum == 0);
        assertEquals(win ? 1 : 2, gL.isDareSuccess);
        assertEquals(win ? 1 : 0, gL.dareType[1]);
        assertEquals(0, gL.dareTypeCountInTime[1]);
        for (int i = 0; i < 100 && !gL.isDrawSaveDataDare; i++) Emu.paint(mc);
        Emu.sleep(1500);
        GameLogic started = new GameLogic(mc); // what the next start reads back
        assertEquals(gL.dareType[1], started.dareType[1]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(MENU_DARE, gL.menuState[0]);
        Emu.press(mc, KEY_FIRE);
        assertEquals(MENU_GAME, gL.menuState[0]);
    }
}
