/*
 * Drives MainActivity under Robolectric: each test launches a fresh activity, clicks buttons by
 * id, then checks the dice container, the plus and minus enabled states, the history rows and the
 * ad views. A die's face is read by mapping its drawable's resource id back to a position in
 * FACES, so 0 means unknown and 1 to 6 mean pips. History rows are TextViews, with the newest at
 * index 0.
 */
package com.valnerio.mydice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Order matters: face() returns the position in this list, so dice_unknown must stay first to
     * give 0, and dice_one to dice_six give 1 to 6.
     */
    private static final List<Integer> FACES = Arrays.asList(R.drawable.dice_unknown,
            R.drawable.dice_one, R.drawable.dice_two, R.drawable.dice_three,
            R.drawable.dice_four, R.drawable.dice_five, R.drawable.dice_six);

    private MainActivity activity;
    private LinearLayout dice;
    private LinearLayout history;

    @Before
    public void launch() {
        // setupActivity runs create, start and resume, so views and window flags are ready;
        // @Before reassigns all three fields for every test.
        activity = Robolectric.setupActivity(MainActivity.class);
        dice = activity.findViewById(R.id.diceContainer);
        history = activity.findViewById(R.id.historyContainer);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++)
            view(id).performClick();
    }

    private int face(int i) {
        // Robolectric's shadow gives the resource id the drawable was built from; an id outside
        // FACES yields -1. The cast assumes each child of diceContainer is a Dice.
        return FACES.indexOf(shadowOf(((Dice) dice.getChildAt(i)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The loop also requires every face to be 0 (unknown), so calling this after a count change
     * proves the faces were reset.
     */
    private void assertDice(int count, boolean minusEnabled, boolean plusEnabled) {
        assertEquals(count, dice.getChildCount());
        assertEquals(minusEnabled, view(R.id.btnMinus).isEnabled());
        assertEquals(plusEnabled, view(R.id.btnPlus).isEnabled());
        for (int i = 0; i < count; i++)
            assertEquals(0, face(i));
    }

    private void assertHistoryShown(int visibility) {
        assertEquals(visibility, view(R.id.tvRollHistory).getVisibility());
        assertEquals(visibility, view(R.id.btnClear).getVisibility());
    }

    @Test
    public void launchShowsOneUnknownDieAndLoadsTheBanner() {
        int flags = activity.getWindow().getAttributes().flags;
        // Masking with both flags ignores any other window flags the activity sets.
        assertEquals(LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON,
                flags & (LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON));
        assertDice(1, false, true);
        assertHistoryShown(View.INVISIBLE);
        assertNotNull(view(R.id.adView).getBackground());
    }

    @Test
    public void plusAddsADieAndResetsEveryFace() {
        click(R.id.btnRoll, 1);
        click(R.id.btnPlus, 1);
        assertDice(2, true, true);
    }

    @Test
    public void minusRemovesADieAndResetsEveryFace() {
        click(R.id.btnPlus, 2);
        click(R.id.btnRoll, 1);
        click(R.id.btnMinus, 1);
        assertDice(2, true, true);
    }

    @Test
    public void diceCountStaysWithinOneToSix() {
        // From one die, five clicks reach six; the two extra clicks must change nothing and leave
        // plus disabled. The seven minus clicks then bottom out at one.
        click(R.id.btnPlus, 7);
        assertDice(6, true, false);
        click(R.id.btnMinus, 7);
        assertDice(1, false, true);
    }

    @Test
    public void rollShowsEachFaceAndPutsTheirSumOnTop() {
        click(R.id.btnPlus, 1);
        click(R.id.btnRoll, 1);
        TextView row = (TextView) history.getChildAt(0);
        assertTrue(face(0) > 0 && face(1) > 0);
        // For example, faces 3 and 5 must give the row "3 + 5 = 8".
        assertEquals(face(0) + " + " + face(1) + " = " + (face(0) + face(1)), row.getText().toString());
        assertEquals(activity.getColor(R.color.colorYellow), row.getCurrentTextColor());
        assertEquals(20f, row.getTextSize(), 0.01f);
        assertHistoryShown(View.VISIBLE);
    }

    @Test
    public void historyKeepsTheNewestEightRows() {
        click(R.id.btnRoll, 1);
        View oldest = history.getChildAt(0);
        click(R.id.btnRoll, 1);
        View second = history.getChildAt(0);
        // Nine rolls leave eight rows: the first roll's row is dropped, and the second roll's row
        // has been pushed from index 0 down to index 7. With a single die the top row reads like
        // "4 = 4".
        click(R.id.btnRoll, 7);
        assertEquals(8, history.getChildCount());
        assertEquals(-1, history.indexOfChild(oldest));
        assertEquals(second, history.getChildAt(7));
        assertEquals(face(0) + " = " + face(0), ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void clearEmptiesHistoryShowsTheAdAndLoadsTheNext() {
        click(R.id.btnRoll, 1);
        click(R.id.btnClear, 1);
        assertEquals(0, history.getChildCount());
        assertHistoryShown(View.INVISIBLE);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // Idling the main looper runs work posted after the dismiss, so the next clear must open a
        // new dialog rather than the old one.
        shadowOf(activity.getMainLooper()).idle();
        click(R.id.btnClear, 1);
        assertNotEquals(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void getDiceValueMapsZeroToUnknownAndOneToSixToFaces() {
        assertEquals(Dice.DiceValue.UNKNOWN, Dice.DiceValue.getDiceValue(0));
        assertEquals(Dice.DiceValue.ONE, Dice.DiceValue.getDiceValue(1));
        assertEquals(Dice.DiceValue.SIX, Dice.DiceValue.getDiceValue(6));
    }
}
