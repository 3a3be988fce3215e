/*
 * Runs a full-screen dice roller with a banner ad and an interstitial ad. onCreate looks up the
 * views, starts with one die and wires the plus, minus, roll and clear buttons, then loads the
 * ads. The plus and minus handlers keep between one and six dice, enable or disable each button at
 * the bounds, and reset every face to unknown. A roll sets a random face on each die and puts a
 * sum line at the top of a history list that holds at most eight lines. Clearing the history hides
 * it and shows the interstitial if one has loaded.
 */
package com.valnerio.mydice;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private LinearLayout diceContainer;
    private ImageButton btnPlus;
    private ImageButton btnMinus;
    private LinearLayout historyContainer;
    private TextView tvRollHistory;
    private Button btnClear;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initializeDices();
        initializePlusMinusButtons();
        initializeRollButton();
        initializeRollHistory();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After each interstitial closes a new one is requested, so a later clearHistory can show
        // another once it loads.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void initializeDices() {
        diceContainer = findViewById(R.id.diceContainer);

        // Runs once, so the screen starts with one die, the minimum that the disabled minus button
        // below assumes.
        for (int i = 0; i < 1; i++) {
            Dice dice = new Dice(this, Dice.DiceValue.UNKNOWN);
            diceContainer.addView(dice);
        }
    }

    private void initializePlusMinusButtons() {
        btnPlus = findViewById(R.id.btnPlus);
        btnPlus.setOnClickListener(view -> addDice());

        btnMinus = findViewById(R.id.btnMinus);
        btnMinus.setOnClickListener(view -> removeDice());
        btnMinus.setEnabled(false);
    }

    private void initializeRollButton() {
        ImageButton btnRoll = findViewById(R.id.btnRoll);
        btnRoll.setOnClickListener(view -> roll());
    }

    private void initializeRollHistory() {
        historyContainer = findViewById(R.id.historyContainer);

        tvRollHistory = findViewById(R.id.tvRollHistory);
        tvRollHistory.setVisibility(View.INVISIBLE);

        btnClear = findViewById(R.id.btnClear);
        btnClear.setVisibility(View.INVISIBLE);
        btnClear.setOnClickListener(v -> clearHistory());
    }

    private void addDice() {
        // Six is the upper bound: adding the sixth die disables plus, and any add leaves at least
        // two dice, so minus is enabled. All faces then go back to unknown.
        if (diceContainer.getChildCount() < 6) {
            Dice dice = new Dice(this, Dice.DiceValue.UNKNOWN);
            diceContainer.addView(dice);

            if (diceContainer.getChildCount() == 6)
                btnPlus.setEnabled(false);

            btnMinus.setEnabled(true);
            resetDices();
        }
    }

    private void removeDice() {
        if (diceContainer.getChildCount() > 1) {
            // Removes the last die; going from two dice to one disables minus again.
            diceContainer.removeViewAt(diceContainer.getChildCount() - 1);

            if (diceContainer.getChildCount() == 1)
                btnMinus.setEnabled(false);

            btnPlus.setEnabled(true);
            resetDices();
        }
    }

    private void roll() {
        Random rand = new Random();
        String[] dicesValue = new String[diceContainer.getChildCount()];
        int totalDicesValue = 0;

        for (int i = 0; i < diceContainer.getChildCount(); i++) {
            Dice dice = (Dice) diceContainer.getChildAt(i);
            // nextInt(6) gives 0 to 5, so adding 1 gives 1 to 6, which is also the DiceValue
            // ordinal; a draw of 3 becomes 4 and shows FOUR.
            int nextValue = rand.nextInt(6) + 1;
            dicesValue[i] = Integer.toString(nextValue);
            totalDicesValue += nextValue;
            dice.setValue(Dice.DiceValue.getDiceValue(nextValue));
        }

        updateHistory(dicesValue, totalDicesValue);
    }

    private void resetDices() {
        for (int i = 0; i < diceContainer.getChildCount(); i++) {
            Dice dice = (Dice) diceContainer.getChildAt(i);
            dice.setValue(Dice.DiceValue.UNKNOWN);
        }
    }

    private void updateHistory(String[] values, int total) {
        TextView textView = new TextView(this);

        String text = "";
        // Joins the values with plus signs and adds the total after the last one: values {3, 5}
        // with total 8 give "3 + 5 = 8", and a single die of 4 gives "4 = 4".
        for (int i = 0; i < values.length; i++) {
            if (i == values.length - 1)
                text += values[i] + " = " + total;
            else
                text += values[i] + " + ";
        }
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.colorYellow));
        textView.setTextSize(20);

        // The first line shows the history header and clear button. At eight lines the last child,
        // which is the oldest because new lines go in at index 0, is removed first, so at most
        // eight remain.
        if (historyContainer.getChildCount() == 0) {
            tvRollHistory.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
        }
        else if (historyContainer.getChildCount() == 8)
            historyContainer.removeViewAt(historyContainer.getChildCount() - 1);

        historyContainer.addView(textView, 0);
    }

    private void clearHistory() {
        historyContainer.removeAllViews();
        tvRollHistory.setVisibility(View.INVISIBLE);
        btnClear.setVisibility(View.INVISIBLE);

        // Shows the ad only if it has finished loading; otherwise the history is cleared without
        // one.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }
}
