/*
 * Opens the skill menu with the star key, picks each of the five skills in turn, and checks its
 * effect on the hands, the block flags or the skipped turn. It then shows that the use limit, the
 * no-skill flag and a one-card hand each stop a skill. A second test lets the opponents play until
 * one is caught using a skill.
 */
package com;

import static org.junit.Assert.*;

import game.Emu;
import game.GameCons;
import game.MainCanvas;

import org.junit.Test;

/** Skills in a round: the menu, the five skills on the hands, the limit, the condition, blocking, the opponents' skills. */
public class SkillTest implements GameCons {
    @Test
    public void skillsChangeTheHands() throws Throwable {
        Emu.run(SkillTest.class, "skills");
    }

    /** opens the skill menu with *, picks skill n and waits for the exit animation */
    static void choose(MainCanvas mc, GameLogic gL, int n) {
        // Both flags are reset before each pick so the skills used earlier do not stop the menu
        // from opening.
        gL.useLimited = 0;
        gL.isNoSkill[0] = 0;
        Emu.press(mc, KEY_STAR);
        assertEquals(MENU_STUNT, gL.menuState[0]);
        assertEquals(1, gL.shortData[21]);
        // Three empty presses let the opening animation run its frames before a choice is made;
        // the same wait follows the choice.
        for (int i = 0; i < 3; i++) Emu.press(mc, 0);
        assertEquals(1, gL.shortData[24]);
        for (int i = 0; i < n; i++) Emu.press(mc, KEY_DOWN);
        Emu.press(mc, KEY_FIRE);
        assertEquals(1, gL.shortData[23]);
        for (int i = 0; i < 3; i++) Emu.press(mc, 0);
    }

    public static void skills(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        GameLogic gL = Emu.logic(mc);
        Emu.myTurn(mc);
        gL.SkillIndex = 4;
        CardPlayer me = mc.cp[0], lower = mc.cp[1], upper = mc.cp[2];
        // The sizes and high are read before any skill, so every later check counts from this
        // starting hand.
        int mine = me.cardsize.size(), up = upper.cardsize.size(), high = GameLogic.getCard(upper.cardsize, 0);

        choose(mc, gL, 0); // take the highest card of the upper player
        assertEquals(MENU_TARGET, gL.menuState[0]);
        assertEquals(1, gL.shortData[31]);
        Emu.press(mc, KEY_RIGHT);
        assertEquals(1, gL.shortData[32]);
        Emu.press(mc, KEY_FIRE);
        assertEquals(MENU_GAME, gL.menuState[0]);
        assertEquals(1, gL.useLimited);
        assertEquals(mine + 1, me.cardsize.size());
        assertEquals(up - 1, upper.cardsize.size());
        assertEquals(high, mc.cardsize);
        assertTrue(gL.shortData[25] > 0);

        choose(mc, gL, 1); // drop one of your cards
        assertEquals(MENU_DROP, gL.menuState[0]);
        Emu.press(mc, KEY_RIGHT, KEY_FIRE);
        // One card taken and one dropped bring your hand back to its starting size.
        assertEquals(mine, me.cardsize.size());

        choose(mc, gL, 2); // see both hands and take the upper player's second card
        assertEquals(MENU_HYJJ, gL.menuState[0]);
        int second = GameLogic.getCard(upper.cardsize, 1);
        Emu.press(mc, KEY_RIGHT);
        assertEquals("[1]", upper.selectedcard.toString());
        Emu.press(mc, KEY_FIRE);
        assertEquals(mine + 1, me.cardsize.size());
        // The upper hand has now lost two cards: the one taken by the first skill and this one.
        assertEquals(up - 2, upper.cardsize.size());
        assertEquals(second, mc.cardsize);

        choose(mc, gL, 3); // block the others' skills
        assertEquals(1, gL.isNoSkill[1]);
        assertEquals(1, gL.isNoSkill[2]);

        choose(mc, gL, 4); // the lower player skips a turn
        Emu.press(mc, KEY_FIRE);
        assertEquals(1, gL.skipTurn[1]);
        assertEquals(1, mc.playerType);

        // With useLimited at useMost, the star key opens the pause menu instead of the skills, and
        // two right soft key presses close it; the same is then checked with isNoSkill[0] set.
        gL.useLimited = gL.useMost;
        Emu.press(mc, KEY_STAR);
        assertEquals(MENU_PAUSE, gL.menuState[0]);
        assertEquals(1, gL.shortData[26]);
        Emu.press(mc, KEY_SOFT2, KEY_SOFT2);
        gL.useLimited = 0;
        gL.isNoSkill[0] = 1;
        Emu.press(mc, KEY_STAR);
        assertEquals(1, gL.shortData[29]);
        Emu.press(mc, KEY_SOFT2, KEY_SOFT2);
        assertEquals(MENU_GAME, gL.menuState[0]);

        // The hand is cut to one card in both vectors, and with it the skill picked next is
        // refused: the menu stays open and useLimited stays 0.
        while (me.cardsize.size() > 1) {
            me.cardsize.removeElementAt(0);
            me.cardkind.removeElementAt(0);
        }
        me.scard = 1;
        gL.isNoSkill[0] = 0;
        Emu.press(mc, KEY_STAR, 0, 0, 0, KEY_DOWN, KEY_FIRE);
        assertEquals(MENU_STUNT, gL.menuState[0]);
        assertEquals(1, gL.shortData[27]);
        assertEquals(0, gL.useLimited);
    }

    @Test
    public void opponentsUseSkillsInTheirTurns() throws Throwable {
        Emu.run(SkillTest.class, "opponents");
    }

    public static void opponents(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        GameLogic gL = Emu.logic(mc);
        Emu.myTurn(mc);
        boolean seen = false;
        // Up to 4000 steps: your turns go by the hint, and fire answers results, menus and the
        // bid. The loop stops at the first frame where playState is 0, which is taken as an
        // opponent's skill.
        for (int i = 0; i < 4000 && !seen; i++) {
            if (gL.playState == 0) {
                seen = true;
                assertEquals(1, gL.shortData[33]);
                assertEquals(gL.curplayer, gL.skillCurPlayer);
                // Player 1 is expected to use roleIndex_x's skill and player 2 roleIndex_s's.
                assertEquals(gL.curplayer == 1 ? gL.roleIndex_x : gL.roleIndex_s, gL.skillPlayerIndex);
                assertTrue(gL.aiUsed[gL.curplayer] >= 1);
                Emu.paint(mc);
            } else if (gL.playState == 1) {
                Emu.hintOrPass(mc);
            } else if (gL.playState == 11 || gL.menuState[0] != MENU_GAME || gL.playState == 16 && gL.jiaofenState == 0) {
                Emu.press(mc, KEY_FIRE);
            } else {
                Emu.sleep(20);
            }
        }
        assertTrue(seen);
    }
}
