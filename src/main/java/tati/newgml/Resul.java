package tati.newgml;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.content.AppConfig;

/**
 * Waiting screen: shows a spinner for 15 s, then a fixed "no information" message and a back
 * button.
 */
public class Resul extends AppCompatActivity {
    public ProgressBar progressBar;
    public Button backButton;
    public InterstitialAd interstitialAd;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_activity);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        LinearLayout bannerAdLayout = findViewById(R.id.container_layout);
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(AppConfig.bannerAdUnitId);
        bannerAdView.loadAd(new AdRequest.Builder().build());
        // The banner fills container_layout in both directions.
        bannerAdLayout.addView(bannerAdView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.button);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is reset in onStart rather than onCreate, so every return to this screen restarts
        // the spinner and the delay.
        progressBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);

        // Names longer than 20 characters are cut to 19 plus "...", so a 25-character name becomes
        // 22. The result is written back to the shared static field, so later screens see the
        // shortened name.
        if (List_activity.selectedName.length() > 20)
            List_activity.selectedName = List_activity.selectedName.substring(0,19) + "...";

        ((TextView)findViewById(R.id.textView)).setText("opening discussion with "
                + List_activity.selectedName);

        // Each onStart posts the delayed runnable again; onStop cancels one still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.VISIBLE);

                Toast.makeText(
                        getApplicationContext(),
                        "No information available for contacts!",
                        Toast.LENGTH_SHORT).show();

                ((TextView)findViewById(R.id.textView)).setText("No information available for contacts!");
                ((TextView)findViewById(R.id.textView2)).setText("Please try again later.");

                // Same multiple-of-4 rule as the other screens. adCounter is shared through
                // AppConfig, so clicks on other screens affect whether this ad shows.
                if (AppConfig.adCounter % 4 == 0) if (interstitialAd.isLoaded()) interstitialAd.show();
                AppConfig.adCounter = AppConfig.adCounter + 1;
            }
        }, 15000);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resul.this.onBackPressed();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }
}
