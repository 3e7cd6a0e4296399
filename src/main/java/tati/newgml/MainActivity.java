package tati.newgml;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.content.AppConfig;

/**
 * Shows AppConfig.pages one at a time, each after a 1-second loading state, with a banner ad and
 * an interstitial gated on the counter shared with Ch. After the last page, next opens Norj.
 */
public class MainActivity extends AppCompatActivity {

    public TextView statusText;
    public Button nextButton;
    public Button shareButton;
    public int pageIndex=0;
    public ProgressBar progressBar;
    public InterstitialAd interstitialAd;
    public Handler handler=new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                MainActivity.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        LinearLayout adContainer=(LinearLayout) findViewById(R.id.container_layout);
        // show banner ad
        AdView ad = new AdView(this);
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId(AppConfig.bannerAdUnitId);
        ad.loadAd(new AdRequest.Builder().build());
        // The banner fills its container in both directions.
        adContainer.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        statusText=(TextView) findViewById(R.id.textView);
        shareButton=(Button) findViewById(R.id.button_share);
        nextButton=(Button) findViewById(R.id.button_next);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageIndex advances when a page appears, so after the last page it equals
                // pages.length and the next press leaves. showPage is not called then, so the
                // array is never read out of range.
                if (pageIndex == AppConfig.pages.length) startActivity(new Intent(getApplicationContext(), Norj.class));
                else showPage();
                // show ad!
                if (AppConfig.adCounter%4==0){
                    if (interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }
                }
                // This shared static counter advances on presses here and in Ch alike.
                AppConfig.adCounter++;
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "I will be happy if you join me on this chat app. Please click on the link below to download:\n\n"+"https://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "share by: "));
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        // Every return to this screen restarts at the first page.
        nextButton.setText("Next");
        pageIndex=0;showPage();
    }


    public final void showPage(){
        progressBar.setVisibility(View.VISIBLE);
        // The invisible button receives no clicks, so pageIndex cannot move until the delayed
        // runnable has shown the page.
        nextButton.setVisibility(View.INVISIBLE);
        statusText.setText("Loading...");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String[] pages= AppConfig.pages;
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                // With 5 pages, index 4 relabels the button finish and then becomes 5.
                if (pageIndex==pages.length-1) nextButton.setText("finish");
                statusText.setText(pages[pageIndex]);
                pageIndex++;
            }
        },1000);
    }


    @Override
    public void onStop() {
        super.onStop();
        // A page still loading is dropped; onStart shows the first page again.
        handler.removeCallbacksAndMessages(null);
    }


}
