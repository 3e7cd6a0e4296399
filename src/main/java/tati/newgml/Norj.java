package tati.newgml;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.content.PermissionDialogListener;
import app.content.AppConfig;

/**
 * Gate screen: a delayed button either asks for READ_CONTACTS or moves on to List_activity. An
 * interstitial may show on that transition.
 */
public class Norj extends AppCompatActivity {
    public Button actionButton;
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perm_activity);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload once the ad is closed, so a later isLoaded() check can be true again.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        actionButton = findViewById(R.id.button);
        // The button stays hidden until the runnable below reveals it, so it cannot be clicked
        // during the first 4000 ms.
        actionButton.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progressBar);

        // after a delay, show the button labelled by the permission state
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Below API 23 the first operand is false, so the label is always "finish" there.
                if (Build.VERSION.SDK_INT >= 23 & ContextCompat.checkSelfPermission(Norj.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    actionButton.setText("grand us permission");
                } else {
                    actionButton.setText("finish");
                }
                actionButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }, 4000);

        //permission and next button
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23 & ContextCompat.checkSelfPermission(Norj.this,
                        Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Norj.this);
                    builder.setMessage("In order to use app's features, you need to grand us permission to your contacts");
                    builder.setPositiveButton("ok", new PermissionDialogListener(Norj.this));
                    builder.create().show();
                } else {
                    startActivity(new Intent(getApplicationContext(), List_activity.class));
                    finish();
                    // An ad is shown only when adCounter is a multiple of 4 (0, 4, 8…). The
                    // counter advances even if no ad was loaded, so a skipped ad is not retried on
                    // the next click.
                    if (AppConfig.adCounter % 4 == 0)
                        if (interstitialAd.isLoaded()) interstitialAd.show();
                    AppConfig.adCounter = AppConfig.adCounter + 1;
                }
            }
        });
    }

    //permission code
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Only request code 100 updates the label. An empty grantResults array is treated as a
            // denial.
            case 100: {
                if (grantResults.length == 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(Norj.this, "You can't use the app without permission", Toast.LENGTH_SHORT).show();
                    actionButton.setText("grand us permission");
                } else {
                    actionButton.setText("finish");
                }
            }
        }
    }
}
