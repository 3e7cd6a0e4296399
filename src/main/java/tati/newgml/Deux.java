package tati.newgml;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import c.b.c.h;

import d.a.b.t;
import d.b.b.a.e.a.d0;
import d.b.b.a.e.a.eb;
import d.b.b.a.e.a.gk2;
import d.b.b.a.e.a.kl2;
import d.b.b.a.e.a.om2;
import d.b.b.a.e.a.p;
import d.b.b.a.e.a.qm2;
import d.b.b.a.e.a.rm2;
import d.b.b.a.e.a.ya;

/**
 * Launch screen. It checks the package name, initializes the ad settings once and sends two
 * requests. After 4 seconds it offers start or retry, depending on the network state.
 */
public class Deux extends h {
    public boolean connected=false;
    public Button startButton;
    public ProgressBar progressBar;
    public static final int ZERO=0;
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
        om2 settingsManager = om2.c();
        // d_4 is set under this lock before any work, so later calls, including those after
        // recreate(), skip the block.
        synchronized (settingsManager.b) {
            if (!settingsManager.d_4 && !settingsManager.e) {
                settingsManager.d_4 = true;
                try {
                    if (ya.b == null) {
                        ya.b = new ya();
                    }
                    ya.b.a(this, "YOUR_ADMOB_APP_ID");
                    settingsManager.b(this);
                    settingsManager.c.i4(new eb());
                    settingsManager.c.initialize();
                    kl2 settingManager = settingsManager.c;
                    qm2 initListener = new qm2(settingsManager, this);
                    settingManager.b6("YOUR_ADMOB_APP_ID", new d.b.b.a.c.b_2<>(initListener));
                    d0.a(this);
                    p<Boolean> initFlag = d0.G2;
                    if (!gk2.j.f.a(initFlag).booleanValue() && !settingsManager.a().endsWith("0")) {
                        d.b.b.a.a.w.a.C2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingsManager.h = new rm2(settingsManager);
                    }
                } catch (RemoteException e) {
                    d.b.b.a.a.w.a.q2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // send request
        c.h.b.b_2.V(getApplicationContext()).a(new d.a.b.v.h(0,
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
                if (((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo() != null) { startButton.setText("start"); connected=true; }
                else{ connected=false; startButton.setText("try again"); Toast.makeText(getApplicationContext(), "You are not connected!", 1).show(); }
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
        c.h.b.b_2.V(getApplicationContext()).a(new d.a.b.v.h(0,
                "http://stats-host.example/add_data.php?pakage=" + getPackageName() + "&install=" + send_n, new d.a.b.p.b_2() {
            @Override
            public void a(Object response) {
                if (((String)response).contains("success")) {
                    editor.putBoolean("send", true);
                    editor.apply();
                }
            }
        }, new d.a.b.p.a() {
            @Override
            public void a(t error) {

            }
        }));


    }

}
