/*
 * Plays story mode with keys: the preface, the first event and a round of the first gate. It then
 * checks the save that a newly built GameLogic reads back, and continue and restart from the main
 * menu. A second test wins gates to reach the next scene and the ending. playRound is shared with
 * DareTest and stops at either result state.
 */
package game;

import static org.junit.Assert.*;

import com.GameLogic;

import org.junit.Test;

/** Story mode: preface, events, a round of the gate with its result, saving, continue and restart. */
public class StoryTest implements GameCons {
    @Test
    public void storyPlaysARoundSavesContinuesAndRestarts() throws Throwable {
        Emu.run(StoryTest.class, "story");
    }

    public static void story(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        GameLogic gL = mc.gL;
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_FIRE, KEY_FIRE);
        assertEquals(MENU_PREFACE, gL.menuState[0]);
        Emu.press(mc, KEY_NUM0);
        assertEquals(MENU_EVENT, gL.menuState[0]);
        assertEquals(1, gL.eventData[gL.eventId[0]][1]);
        Emu.press(mc, KEY_FIRE);
        assertEquals(1, gL.shortData[43]);
        Emu.press(mc, KEY_FIRE, KEY_FIRE, KEY_FIRE);
        assertEquals(MENU_GAME, gL.menuState[0]);
        playRound(mc);
        assertEquals(1, gL.gateCount);
        // Gold after one round is the start money plus score times MONEY_POINT, for you and for
        // player 1 alike.
        assertEquals(START_MONEY + mc.cp[0].score * MONEY_POINT, gL.moneynum[0]);
        assertEquals(START_MONEY + mc.cp[1].score * MONEY_POINT, gL.moneynum_x[0]);
        // Painting until isDrawSaveData is set, then waiting, lets the save finish before a new
        // GameLogic reads the store.
        for (int i = 0; i < 100 && !gL.isDrawSaveData; i++) Emu.paint(mc);
        Emu.sleep(2000);
        Emu.paint(mc);
        GameLogic started = new GameLogic(mc); // what the next start reads back
        assertEquals(1, started.gateCount);
        assertEquals(gL.moneynum[0], started.moneynum[0]);
        assertEquals(gL.moneynum_s[0], started.moneynum_s[0]);
        assertEquals(gL.favorInTime[gL.roleIndex_x], started.favorInTime[gL.roleIndex_x]);

        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_FIRE);
        assertEquals(1, gL.shortData[10]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(1, gL.shortData[13]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(0, gL.shortData[13]);
        // The prompts opened here leave the save alone, since a fresh GameLogic still reads gate
        // 1; the left soft key then resumes at that gate.
        assertEquals(1, new GameLogic(mc).gateCount);
        Emu.press(mc, KEY_SOFT1);
        assertEquals(MENU_GAME, gL.menuState[0]);
        assertEquals(1, gL.gateCount);
        playRound(mc);
        assertEquals(2, gL.gateCount);

        // The right soft key is pressed until the round's menus are left; the next keys restart
        // the story, which resets the gate count both in memory and in the store.
        for (int i = 0; i < 100 && gL.menuState[0] == MENU_GAME; i++) Emu.press(mc, KEY_SOFT2);
        Emu.press(mc, KEY_FIRE, KEY_FIRE, KEY_SOFT2, KEY_SOFT1);
        assertEquals(MENU_PREFACE, gL.menuState[0]);
        assertEquals(0, gL.gateCount);
        assertEquals(0, new GameLogic(mc).gateCount);
    }

    @Test
    public void wonGateOpensTheNextSceneAndTheLastOneTheEnding() throws Throwable {
        Emu.run(StoryTest.class, "gates");
    }

    /** wins the last round of a gate, sees its result, the favour screen and the next scene */
    static void winGate(MainCanvas mc) {
        GameLogic gL = mc.gL;
        // One below the gate's round count makes the next round the last of the gate.
        gL.gateCount = gL.GateNumber[gL.sceneIndex] - 1;
        gL.moneynum[0] = 100000;
        playRound(mc);
        assertEquals(1, gL.breakGateState);
        for (int i = 0; i < 100 && !gL.isDrawBreakGateSuccess; i++) Emu.sleep(20);
        Emu.paint(mc);
        for (int i = 0; i < 100 && gL.menuState[0] == MENU_GAME; i++) Emu.press(mc, KEY_FIRE);
        assertEquals(MENU_FAVOR, gL.menuState[0]);
        Emu.press(mc, KEY_FIRE);
    }

    public static void gates(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        GameLogic gL = mc.gL;
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_FIRE, KEY_FIRE, KEY_NUM0, KEY_FIRE, KEY_FIRE, KEY_FIRE, KEY_FIRE);
        int favor = gL.favorForever[gL.roleIndex_x];
        winGate(mc);
        assertEquals(gL.favorForever[0], favor + gL.favorInTime[0]);
        assertEquals(MENU_CHANGE, gL.menuState[0]);
        for (int i = 0; i < 60 && gL.menuState[0] == MENU_CHANGE; i++) Emu.press(mc, 0);
        assertEquals(MENU_EVENT, gL.menuState[0]);
        assertEquals(1, gL.sceneIndex);
        assertEquals(1, gL.SkillIndex);
        assertEquals(1, new GameLogic(mc).sceneIndex);
        Emu.press(mc, KEY_FIRE, KEY_FIRE, KEY_FIRE, KEY_FIRE);
        // With sceneIndex 4, the next gate won leads to the ending, which the 0 key leaves for the
        // main menu.
        gL.sceneIndex = 4;
        winGate(mc);
        assertEquals(MENU_END, gL.menuState[0]);
        Emu.press(mc, KEY_NUM0);
        assertEquals(MENU_MAIN, gL.menuState[0]);
    }

    /** plays a round with your bids and the hint, up to its result (11, or 23 in a challenge) */
    static void playRound(MainCanvas mc) {
        // At most 3000 steps: fire takes the offered bid, your turns go by the hint, and any other
        // state waits 50 ms.
        for (int i = 0; i < 3000 && mc.gL.playState != 11 && mc.gL.playState != 23; i++) {
            if (mc.gL.playState == 16 && mc.gL.jiaofenState == 0) Emu.press(mc, KEY_FIRE);
            else if (mc.gL.playState == 1) Emu.hintOrPass(mc);
            else Emu.sleep(50);
        }
    }
}
