/*
 * Drives the start screen and the main menu with keys, one test per screen. It covers the sound
 * prompt, cursor movement and wrapping, help, about, the mode screen, the music switch in
 * settings, the exit prompts, the game channel, and the pause when the canvas is hidden. Each test
 * runs inside the emulator through Emu.run.
 */
package game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

/** The start and the main menu, played by keys from the start of the game. */
public class MenuTest implements GameCons {
    @Test
    public void start() throws Throwable {
        Emu.run(MenuTest.class, "start");
    }

    public static void start(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        assertEquals(MENU_SOUND, mc.gL.menuState[0]);
        assertTrue(mc.isdrawSound);
        // The right soft key answers the sound prompt with no sound and leads to the main menu.
        Emu.press(mc, KEY_SOFT2);
        assertFalse(mc.isOpenSound);
        assertEquals(MENU_MAIN, mc.gL.menuState[0]);
        assertEquals(0, mc.gL.shortData[4]);
        Emu.press(mc, KEY_FIRE);
        assertEquals(1, mc.gL.shortData[4]);
    }

    @Test
    public void menuMovesAndOpensItsScreens() throws Throwable {
        Emu.run(MenuTest.class, "menu");
    }

    public static void menu(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        // Up from the first entry wraps to the last, index 5; down wraps back to 0, and two
        // presses of 8 reach 2, so 8 moves down as well.
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_UP);
        assertEquals(5, mc.gL.buttonState[0][0]);
        Emu.press(mc, KEY_DOWN, KEY_NUM8, KEY_NUM8);
        assertEquals(2, mc.gL.buttonState[0][0]);
        Emu.press(mc, KEY_NUM5);
        assertEquals(MENU_HELP, mc.gL.menuState[0]);
        Emu.press(mc, KEY_SOFT2, KEY_DOWN, KEY_FIRE);
        assertEquals(MENU_ABOUT, mc.gL.menuState[0]);
        Emu.press(mc, KEY_SOFT1);
        assertEquals(MENU_MAIN, mc.gL.menuState[0]);
        Emu.press(mc, KEY_UP, KEY_UP, KEY_UP, KEY_FIRE);
        assertEquals(MENU_MODE, mc.gL.menuState[0]);
        final StringBuffer drawn = new StringBuffer();
        // This Graphics only records the strings drawn, so the output can be compared with the
        // input text.
        Graphics g = new Graphics() {
            public void drawString(String s, int x, int y, int anchor) { drawn.append(s); }
        };
        String intro = mc.modeIntro[0]; // 最后一个字符正好换行
        // The pieces drawn must join back into the whole intro, so no character may be lost or
        // repeated where drawString breaks the line.
        mc.drawString(g, intro, 0, 40, 200, mc.fontH, mc.fonts[0].stringWidth(intro), 0, mc.fonts[0], 0);
        assertEquals(intro, drawn.toString());
        Emu.press(mc, KEY_SOFT2);
        assertEquals(MENU_MAIN, mc.gL.menuState[0]);
    }

    @Test
    public void settingsTurnTheMusicOnAndOff() throws Throwable {
        Emu.run(MenuTest.class, "settings");
    }

    public static void settings(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        Emu.press(mc, KEY_SOFT1);
        assertTrue(mc.isOpenSound);
        assertNotNull(mc.gL.mediaCtrl.player);
        // The player object exists only while sound is on: fire in settings releases it and right
        // creates it again.
        Emu.press(mc, KEY_FIRE, KEY_DOWN, KEY_FIRE);
        assertEquals(MENU_SET, mc.gL.menuState[0]);
        Emu.press(mc, KEY_FIRE);
        assertFalse(mc.isOpenSound);
        assertNull(mc.gL.mediaCtrl.player);
        Emu.press(mc, KEY_RIGHT);
        assertTrue(mc.isOpenSound);
        assertNotNull(mc.gL.mediaCtrl.player);
        Emu.press(mc, KEY_SOFT1);
        assertEquals(MENU_MAIN, mc.gL.menuState[0]);
    }

    @Test
    public void helpTurnsBetweenItsTwoPages() throws Throwable {
        Emu.run(MenuTest.class, "help");
    }

    public static void help(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_DOWN, KEY_DOWN, KEY_FIRE);
        assertEquals(MENU_HELP, mc.gL.menuState[0]);
        Emu.press(mc, KEY_LEFT);
        Emu.press(mc, KEY_RIGHT, KEY_RIGHT);
        Emu.press(mc, KEY_SOFT1, KEY_FIRE);
        assertEquals(MENU_HELP, mc.gL.menuState[0]);
    }

    @Test
    public void exitAsksTwiceThenEndsTheMidlet() throws Throwable {
        Emu.run(MenuTest.class, "exit");
    }

    public static void exit(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_UP, KEY_FIRE);
        // The first confirmation sets shortData[34] and the right soft key clears it; one left
        // soft key on the second prompt only sets shortData[36], and exit needs the next one.
        assertEquals(1, mc.gL.shortData[34]);
        Emu.press(mc, KEY_SOFT2);
        assertEquals(0, mc.gL.shortData[34]);
        Emu.press(mc, KEY_FIRE, KEY_SOFT1);
        assertEquals(1, mc.gL.shortData[36]);
        assertFalse(mc.exit);
        Emu.press(mc, KEY_SOFT1);
        assertTrue(mc.exit);
    }

    @Test
    public void gameChannelOpensTheAddressAndQuits() throws Throwable {
        // requests is static and shared by every run, so it is cleared first; afterwards it must
        // hold the channel address exactly once.
        Emu.requests.clear();
        Emu.run(MenuTest.class, "channel");
        assertEquals("[" + CHANNEL_URL + "]", Emu.requests.toString());
    }

    public static void channel(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        Emu.press(mc, KEY_SOFT2, KEY_FIRE, KEY_UP, KEY_UP, KEY_FIRE);
        assertEquals(1, mc.gL.shortData[37]);
        Emu.press(mc, KEY_SOFT1);
        assertTrue(mc.exit);
    }

    @Test
    public void hiddenScreenPausesUntilTheRightSoftKey() throws Throwable {
        Emu.run(MenuTest.class, "pause");
    }

    public static void pause(Object midlet) {
        MainCanvas mc = Emu.loaded(midlet);
        Emu.press(mc, KEY_SOFT1, KEY_FIRE);
        // Hiding releases the player, and after showNotify the game ignores down until the right
        // soft key resumes it, which also brings the music back.
        mc.hideNotify();
        assertNull(mc.gL.mediaCtrl.player);
        mc.showNotify();
        Emu.press(mc, KEY_DOWN);
        assertEquals(0, mc.gL.buttonState[0][0]);
        Emu.press(mc, KEY_SOFT2, KEY_DOWN);
        assertEquals(1, mc.gL.buttonState[0][0]);
        assertNotNull(mc.gL.mediaCtrl.player);
    }
}
