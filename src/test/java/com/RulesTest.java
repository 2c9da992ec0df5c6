/*
 * Tests drive GameLogic's static methods and CardMethod with small hands: cards builds a hand,
 * type renders the detected play as text, choose turns a picked play back into card values, and
 * each test pins one rule with concrete numbers.
 */
package com;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/** The rules a round rests on: card types, comparison, the hint and the computer's choice, scoring. */
public class RulesTest {
    /** cards by value, kept high to low as a hand is */
    static Vector cards(int... values) {
        CardPlayer p = new CardPlayer(0);
        for (int i = 0; i < values.length; i++) GameLogic.addCard(p, values[i], i % 4);
        return p.cardsize;
    }

    static String type(int... values) {
        CardType ct = GameLogic.getCardType(cards(values));
        // A straight 3–7 reads 1/3/5/0: type 1, lowest value 3, five cards, kicker kind 0.
        return ct == null ? "none" : ct.type + "/" + ct.min + "/" + ct.amount + "/" + ct.type2;
    }

    @Test
    public void everyCardTypeIsRecognised() {
        // As asserted, type 1 is singles and straights, 2 pairs and pair chains, 3 triples and
        // planes, 4 four with kickers, 5 bomb, 6 the 16+17 pair; type2 1 is single kickers, 2 pair
        // kickers, and amount counts only core cards.
        assertEquals("1/9/1/0", type(9));
        assertEquals("1/3/5/0", type(3, 4, 5, 6, 7));
        assertEquals("1/10/5/0", type(10, 11, 12, 13, 14));
        assertEquals("2/15/2/0", type(15, 15));
        assertEquals("2/5/6/0", type(5, 5, 6, 6, 7, 7));
        assertEquals("3/8/3/0", type(8, 8, 8));
        assertEquals("3/8/3/1", type(8, 8, 8, 3));
        assertEquals("3/8/3/2", type(8, 8, 8, 3, 3));
        assertEquals("3/8/6/1", type(8, 8, 8, 9, 9, 9, 3, 15));
        assertEquals("3/8/6/2", type(8, 8, 8, 9, 9, 9, 3, 3, 4, 4));
        assertEquals("4/6/4/1", type(6, 6, 6, 6, 3, 9));
        assertEquals("4/6/4/2", type(6, 6, 6, 6, 3, 3, 9, 9));
        assertEquals("5/6/4/0", type(6, 6, 6, 6));
        assertEquals("6/16/2/0", type(16, 17));
    }

    @Test
    public void invalidSelectionsAreRefused() {
        // Straights need five cards and stop below 15, pair chains need three consecutive pairs,
        // and kickers must be all singles or all pairs, so 888 with 3 and 4 is refused.
        assertEquals("none", type(3, 4));
        assertEquals("none", type(3, 4, 5, 6));
        assertEquals("none", type(11, 12, 13, 14, 15));
        assertEquals("none", type(5, 5, 6, 6));
        assertEquals("none", type(5, 5, 6, 6, 8, 8));
        assertEquals("none", type(8, 8, 8, 3, 4));
        assertEquals("none", type(14, 14, 14, 15, 15, 15, 3, 4));
        assertEquals("none", type(6, 6, 6, 6, 3));
    }

    @Test
    public void comparisonNeedsTheSameShapeUnlessBomb() {
        // Type, amount and kicker kind must match and min must be strictly higher: a 10 pair beats
        // a 9 pair, a 9 pair does not.
        CardType pair9 = new CardType(2, 9, 2), triple1 = new CardType(3, 5, 3, 1);
        assertTrue(GameLogic.isBeat(new CardType(2, 10, 2), pair9));
        assertFalse(GameLogic.isBeat(new CardType(2, 9, 2), pair9));
        assertFalse(GameLogic.isBeat(new CardType(2, 10, 6), pair9));
        assertFalse(GameLogic.isBeat(new CardType(3, 6, 3, 2), triple1));
        assertTrue(GameLogic.isBeat(new CardType(3, 6, 3, 1), triple1));
        // A bomb beats any non-bomb, a higher bomb a lower one, and 16+17 beats even the 15 bomb.
        CardType bomb = new CardType(5, 4, 4), rocket = new CardType(6, 16, 2);
        assertTrue(GameLogic.isBeat(bomb, new CardType(1, 10, 8)));
        assertTrue(GameLogic.isBeat(new CardType(5, 9, 4), bomb));
        assertFalse(GameLogic.isBeat(new CardType(5, 3, 4), bomb));
        assertFalse(GameLogic.isBeat(new CardType(2, 15, 2), bomb));
        assertTrue(GameLogic.isBeat(rocket, new CardType(5, 15, 4)));
        assertFalse(GameLogic.isBeat(new CardType(5, 15, 4), rocket));
    }

    /** the hand's values at the positions that CardMethod picks for the chosen play */
    static String choose(Vector hand, CardType table) {
        // A null table means leading; null from findCards means nothing beats the table.
        CardType ct = GameLogic.findCards(hand, table);
        if (ct == null) return "pass";
        Vector pos = GameLogic.positions(hand, ct);
        Vector picked = new Vector();
        // Walking from the last index reads the picked cards low to high, matching the expected
        // strings.
        for (int i = hand.size() - 1; i >= 0; i--) {
            if (pos.contains(new Integer(i))) picked.addElement(hand.elementAt(i));
        }
        assertNotNull(GameLogic.getCardType(picked));
        return picked.toString();
    }

    @Test
    public void theSmallestBeatingPlayIsFoundOrPassed() {
        Vector hand = cards(17, 15, 14, 14, 12, 12, 12, 9, 9, 7, 5, 4);
        // The 12s form a triple, so the pair play takes 14,14 rather than split it, and the
        // one-kicker triple adds the lowest single, 4.
        assertEquals("[7]", choose(hand, new CardType(1, 6, 1)));
        assertEquals("[14, 14]", choose(hand, new CardType(2, 9, 2)));
        assertEquals("[4, 12, 12, 12]", choose(hand, new CardType(3, 10, 3, 1)));
        assertEquals("[9, 9, 12, 12, 12]", choose(hand, new CardType(3, 10, 3, 2)));
        assertEquals("pass", choose(hand, new CardType(2, 14, 2)));
        assertEquals("pass", choose(hand, new CardType(1, 3, 5)));
        Vector straight = cards(10, 9, 8, 7, 6, 5, 3);
        assertEquals("[6, 7, 8, 9, 10]", choose(straight, new CardType(1, 5, 5)));
        Vector bombs = cards(17, 16, 8, 8, 8, 8, 3);
        // The 8 bomb answers a pair before 16+17 is spent; against a 9 bomb only 16+17 wins.
        assertEquals("[8, 8, 8, 8]", choose(bombs, new CardType(2, 14, 2)));
        assertEquals("[16, 17]", choose(bombs, new CardType(5, 9, 4)));
        assertEquals("pass", choose(cards(15, 9, 8), new CardType(6, 16, 2)));
        assertEquals("[5, 6, 7, 8, 9]", choose(cards(9, 8, 7, 7, 7, 7, 6, 5), new CardType(1, 4, 5)));
        // Drives CardMethod directly to check the lists it fills, not only its final choice.
        CardMethod cm = new CardMethod(new CardType(1, 3, 1), cards(10, 9, 8, 7, 6, 3));
        cm.remnantcard(1);
        cm.remnantcard(1);
        assertEquals("[10, 9, 8, 7, 6] [6]", cm.card_num[1] + " " + cm.shunzi[0]);
    }

    @Test
    public void leadingPlaysChainsFirstThenTheLowestCards() {
        // Leading, chains go first: 3–8 before any single, and the 4–6 pair chain before the 13.
        assertEquals("[3, 4, 5, 6, 7, 8]", choose(cards(15, 12, 8, 7, 6, 5, 4, 3), null));
        assertEquals("[4, 4, 5, 5, 6, 6]", choose(cards(13, 6, 6, 5, 5, 4, 4), null));
        assertEquals("[9, 9, 9, 12]", choose(cards(14, 12, 9, 9, 9), null));
        assertEquals("[5, 5]", choose(cards(14, 13, 5, 5), null));
        // Four 10s leave with the two 14s rather than as a bare bomb, and four 4s are split so
        // 333+444 carries the spare 4 and 5.
        assertEquals("[10, 10, 10, 10, 14, 14]", choose(cards(14, 14, 10, 10, 10, 10), null));
        assertEquals("[3, 3, 3, 4, 4, 4, 5, 5, 5, 7, 7, 7]", choose(cards(7, 7, 7, 5, 5, 5, 4, 4, 4, 3, 3, 3), null));
        assertEquals("[3, 3, 3, 4, 4, 4, 4, 5]", choose(cards(5, 4, 4, 4, 4, 3, 3, 3), null));
    }

    @Test
    public void computerBidsByHandStrength() {
        // bidFor gives a bid or -1: jokers with two 15s bid 3 at 0 but -1 once the second argument
        // is 3; a hand with nothing above 13 does not bid.
        assertEquals(3, GameLogic.bidFor(cards(17, 16, 15, 15, 14, 9), 0));
        assertEquals(-1, GameLogic.bidFor(cards(17, 16, 15, 15, 14, 9), 3));
        assertEquals(-1, GameLogic.bidFor(cards(13, 12, 9, 8, 7, 3), 0));
        assertEquals(1, GameLogic.bidFor(cards(17, 14, 9), 0));
    }

    @Test
    public void landlordWinsOrLosesTwiceWhatEachFarmerDoes() {
        CardPlayer[] cp = {new CardPlayer(0), new CardPlayer(1), new CardPlayer(2)};
        // The player at the first argument's index gets minus twice each farmer's value, 24
        // against -12 matching 3×4, and the sign flips when the second argument goes from 1 to 2.
        GameLogic.score(cp, 1, 1, 3, 4);
        assertEquals(24, cp[1].score);
        assertEquals(-12, cp[0].score);
        assertEquals(-12, cp[2].score);
        GameLogic.score(cp, 1, 2, 2, 1);
        assertEquals(-4, cp[1].score);
        assertEquals(2, cp[0].score);
        assertEquals(2, cp[2].score);
    }

    @Test
    public void gateIsWonOrLostByMoney() {
        // As asserted, 0 means play goes on while the fourth argument is below the fifth; at the
        // last round the first must exceed the third: 700 over 600 gives 1, 600 against 600 gives
        // 2.
        assertEquals(1, GameLogic.gateState(300, 0, 900, 3, 8));
        assertEquals(2, GameLogic.gateState(-20, 700, 900, 3, 8));
        assertEquals(0, GameLogic.gateState(300, 400, 900, 7, 8));
        assertEquals(1, GameLogic.gateState(700, 400, 600, 8, 8));
        assertEquals(2, GameLogic.gateState(600, 400, 600, 8, 8));
    }

    @Test
    public void challengeConditionsCountTheirStreakAndBreakIt() {
        int[] target = {2, 3, 1, 1, 6};
        int[] count = new int[5];
        // count[0] reaches target[0] = 2, returns true and resets to 0; a call with the second
        // flag false breaks the streak.
        assertFalse(GameLogic.dareCheck(0, count, target, true, true, false, false));
        assertTrue(GameLogic.dareCheck(0, count, target, true, true, false, false));
        assertEquals(0, count[0]);
        GameLogic.dareCheck(0, count, target, true, true, false, false);
        assertFalse(GameLogic.dareCheck(0, count, target, true, false, false, false));
        assertEquals(0, count[0]);
        // A call for condition 1 between these leaves condition 4's streak alone, so the sixth
        // returns true.
        for (int i = 0; i < 5; i++) assertFalse(GameLogic.dareCheck(4, count, target, true, false, false, false));
        assertFalse(GameLogic.dareCheck(1, count, target, true, false, false, false));
        assertTrue(GameLogic.dareCheck(4, count, target, true, false, false, false));
        assertFalse(GameLogic.dareCheck(1, count, target, false, false, false, false));
        assertEquals(0, count[1]);
        assertFalse(GameLogic.dareCheck(2, count, target, true, false, false, false));
        assertFalse(GameLogic.dareCheck(2, count, target, false, false, false, true));
        assertTrue(GameLogic.dareCheck(2, count, target, true, false, false, true));
        assertFalse(GameLogic.dareCheck(3, count, target, true, true, false, false));
        assertTrue(GameLogic.dareCheck(3, count, target, false, false, true, false));
    }

    @Test
    public void boughtAdvantagesLandInYourHand() {
        for (int adv = 1; adv <= 4; adv++) {
            int[] deck = new int[54];
            // Ranks 3..15 plus the suit times 100, jokers 16 and 17; % 100 below strips the suit.
            for (int i = 0; i < 52; i++) deck[i] = (i / 13) * 100 + i % 13 + 3;
            deck[52] = 16;
            deck[53] = 17;
            GameLogic.giveAdvantage(deck, adv);
            Vector mine = new Vector();
            for (int i = 0; i < 51; i += 3) mine.addElement(new Integer(deck[i] % 100));
            int[] n = GameLogic.countValues(mine);
            boolean found = adv == 1 && n[16] == 1 && n[17] == 1;
            for (int v = 3; v <= 15 && !found; v++) {
                // Advantage 1 is both jokers, 2 four of a kind, 3 three consecutive pairs, 4 two
                // consecutive triples.
                found = adv == 2 ? n[v] == 4 : adv == 3 ? n[v] >= 2 && n[v + 1] >= 2 && n[v + 2] >= 2 : n[v] >= 3 && n[v + 1] >= 3;
            }
            assertTrue("advantage " + adv, found);
        }
    }
}
