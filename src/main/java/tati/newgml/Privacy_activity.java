package tati.newgml;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.content.AppConfig;

/**
 * Consent screen: Next leads to Secondact only while the checkbox is ticked.
 */
public class Privacy_activity extends AppCompatActivity {
    public TextView linkView;
    public CheckBox agreeCheckBox;
    public Button nextButton;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        linkView = findViewById(R.id.link);
        agreeCheckBox = findViewById(R.id.checkBox);
        nextButton = findViewById(R.id.button);

        SpannableString content = new SpannableString("Terms and privacy policy");
        // The underline spans the whole 24-character text so it reads as a link.
        content.setSpan(new UnderlineSpan(),0,content.length(),0);
        linkView.setText(content);

        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the URL from R.string.link in whichever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link))));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheckBox.isChecked()) {
                    Toast.makeText(
                            getApplicationContext(),
                            "Please first agree to Terms and privacy policy!",
                            Toast.LENGTH_LONG
                    ).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), Secondact.class));
                    // Unlike the other screens there is no multiple-of-4 check here: any loaded ad
                    // is shown. The shared counter still advances, which shifts the count on later
                    // screens.
                    if (interstitialAd.isLoaded()) interstitialAd.show();
                    AppConfig.adCounter = AppConfig.adCounter + 1;
                }
            }
        });
    }
}
