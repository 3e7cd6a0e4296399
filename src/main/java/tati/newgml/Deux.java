package tati.newgml;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;

/**
 * Launch screen. It checks the package name, initializes the ad settings once and sends two
 * requests. After 4 seconds it offers start or retry, depending on the network state.
 */
public class Deux extends AppCompatActivity {
    public boolean connected=false;
    public Button startButton;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actr);

        // check pakageName
        if (!getPackageName().contains("tati.newg")|!getPackageName().contains("ati.newgml")){
            // crash the app
            throw new RuntimeException("ti");
        }

        // setup appid
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // send request
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.GET,
                "http://data-host.example/all_data.php?pn="+getPackageName(), new app.DataResponseListener(this), new app.DataErrorListener(this)));

        progressBar=(ProgressBar) findViewById(R.id.progressBar);

        startButton=(Button) findViewById(R.id.button);
        // Hidden until the delayed check decides its label.
        startButton.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The network is checked only once, 4 seconds after creation; a null active
                // network counts as offline.
                if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) { startButton.setText("start"); connected=true; }
                else{ connected=false; startButton.setText("try again"); Toast.makeText(getApplicationContext(), "You are not connected!", Toast.LENGTH_LONG).show(); }
                startButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        },4000);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, recreate() reruns onCreate, which repeats both requests and the
                // 4-second wait.
                if (connected) startActivity(new Intent(getApplicationContext(),Privacy_activity.class));
                else recreate();
            }
        });

        SharedPreferences shared =getSharedPreferences("savefile",MODE_PRIVATE);
        final SharedPreferences.Editor editor = shared.edit();
        // This is "0" once an earlier response contained "success", otherwise "1". Only the
        // success handler sets the flag, and errors are ignored, so a failed send repeats "1" on
        // the next launch.
        final String send_n = shared.getBoolean("send",false) ? "0" : "1";
        // make a request
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.GET,
                "http://stats-host.example/add_data.php?pakage=" + getPackageName() + "&install=" + send_n, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response.contains("success")) {
                    editor.putBoolean("send", true);
                    editor.apply();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));


    }

}
