/*
 * An image view that shows one die face. The constructor gives it full size with weight 1, so
 * several dice in one row share it equally, then sets the first face. Each setValue call stores
 * the face and swaps in the matching drawable. The nested enum puts UNKNOWN at ordinal 0, so
 * ordinals 1 to 6 match pip counts.
 */
package com.valnerio.mydice;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class Dice extends AppCompatImageView {

    private DiceValue value;

    public Dice(Context context, DiceValue diceValue) {
        super(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        setLayoutParams(layoutParams);
        setValue(diceValue);
    }

    public void setValue(DiceValue diceValue) {
        this.value = diceValue;
        setImageResource(getImageResource(diceValue));
    }

    private int getImageResource(DiceValue diceValue) {
        switch (diceValue) {
            case ONE:   return R.drawable.dice_one;
            case TWO:   return R.drawable.dice_two;
            case THREE: return R.drawable.dice_three;
            case FOUR:  return R.drawable.dice_four;
            case FIVE:  return R.drawable.dice_five;
            case SIX:   return R.drawable.dice_six;
            default:
        }
        return R.drawable.dice_unknown;
    }

    public enum DiceValue {
        UNKNOWN, ONE, TWO, THREE, FOUR, FIVE, SIX;

        public static DiceValue getDiceValue(int value) {
            // Indexes by ordinal, so 3 gives THREE and 0 gives UNKNOWN; a value outside 0 to 6
            // throws ArrayIndexOutOfBoundsException.
            return values()[value];
        }
    }
}
