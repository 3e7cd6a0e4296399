package tati.newgml;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.content.AppConfig;

/**
 * Walks AppConfig.questions one at a time and requires a choice before advancing. After the last
 * question it opens MainActivity.
 */
public class Ch extends AppCompatActivity {

    public TextView questionText;
    public TextView choice0Text;
    public TextView choice1Text;
    public Button nextButton;
    public int questionIndex=0;
    public boolean answered=false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resu);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Whenever this callback fires, it issues the same request again as the one made at
        // creation.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Ch.this.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        questionText =(TextView) findViewById(R.id.text_question);
        choice0Text =(TextView) findViewById(R.id.text_choice0);
        choice1Text =(TextView) findViewById(R.id.text_choice1);
        nextButton =(Button) findViewById(R.id.button);
        showQuestion();

        choice0Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice0Text.setBackgroundResource(R.drawable.bg_text_used);
                choice1Text.setBackgroundResource(R.drawable.bg_text);
                answered=true;
            }
        });

        choice1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice1Text.setBackgroundResource(R.drawable.bg_text_used);
                choice0Text.setBackgroundResource(R.drawable.bg_text);
                answered=true;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] questions= AppConfig.questions;
                // With no choice made, the index stays put and the fourth '_' part is toasted as a
                // prompt.
                if (!answered)Toast.makeText(getApplicationContext(),questions[questionIndex].split("_")[3].trim(),Toast.LENGTH_SHORT).show();
                else{
                    questionIndex++;
                    // On the last question the button reads finish. Each answered press after it
                    // moves the index to questions.length or past it, which opens MainActivity
                    // without calling showQuestion, so no out-of-range read happens.
                    if (questionIndex==questions.length-1){
                        nextButton.setText("finish");
                        showQuestion();
                    }else if (questionIndex>=questions.length){
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                    else showQuestion();
                }

                // show ad!
                if (AppConfig.adCounter%4==0){
                    if (interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }
                }
                // This is counted on every press, including presses that only toast.
                AppConfig.adCounter++;

            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();
        // Returning here restarts at question 0, which also brings the index back in range after
        // it reached questions.length.
        questionIndex=0;
        nextButton.setText("Next");
        answered=false;
        showQuestion();
    }


    public final void showQuestion(){
        String[] questions= AppConfig.questions;
        // The entry is split again for each field; parts 0 to 2 are trimmed of the spaces around
        // the underscores.
        questionText.setText(questions[questionIndex].split("_")[0].trim());
        choice0Text.setText(questions[questionIndex].split("_")[1].trim());
        choice1Text.setText(questions[questionIndex].split("_")[2].trim());
        // Clears the choice and both highlights, so every question needs its own answer.
        answered=false;
        choice0Text.setBackgroundResource(R.drawable.bg_text);
        choice1Text.setBackgroundResource(R.drawable.bg_text);
    }

}
