package tati.newgml;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.content.AppConfig;
import app.content.Contact;

import java.util.ArrayList;

/**
 * Lists device contacts after a 5-second delay, one entry per display name. The first three taps
 * in total open Resul; later taps run the rating flow built from AppConfig.ratingConfig.
 */
public class List_activity extends AppCompatActivity {

    /**
     * Static, and set right before Resul starts, so the last tapped name outlives this activity.
     */
    public static String selectedName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ListView listView;
    public TextView emptyText;
    public ArrayList<String> addedNames;
    public ArrayList<Contact> contacts;
    public LinearLayout layout;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geti);

        // The "last" counter in shared_save persists across launches, so the three-tap limit holds
        // until the app data is cleared.
        prefs=getSharedPreferences("shared_save",MODE_PRIVATE);
        prefsEditor=prefs.edit();

        layout=(LinearLayout) findViewById(R.id.layout);
        emptyText=(TextView) findViewById(R.id.textView);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);
        listView=(ListView) findViewById(R.id.listView);

        addedNames=new ArrayList<String>();
        contacts=new ArrayList<Contact>();

        // Runs on the main thread after 5 seconds. The queries are synchronous, so a large address
        // book blocks the UI for the whole loop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ContentResolver cr = getContentResolver();
                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

                // A null cursor or one with zero rows skips the loop entirely.
                if ((cur != null ? cur.getCount() : 0) > 0) {
                    while (cur != null && cur.moveToNext()) { // fetch value - id - number - name - and save them!
                        String id = cur.getString( cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex( ContactsContract.Contacts.DISPLAY_NAME));

                        // Only contacts flagged as having a phone number get the second query.
                        if (cur.getInt(cur.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = ?", new String[]{id}, null);
                            while (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Deduplication is by name. Only a contact's first number is kept,
                                // and two contacts with the same display name collapse into one.
                                // Because contains is linear, n contacts cost O(n²).
                                if (!addedNames.contains(name)){
                                    addedNames.add(name);
                                    contacts.add(new Contact(name,phoneNo));
                                }
                            }
                            // The adapter is rebuilt after each contact that has numbers. It wraps
                            // the same list, so the last call shows every entry. layout hides once
                            // one such contact has been processed.
                            listView.setAdapter(new ContactAdapter(contacts));
                            pCur.close();
                            layout.setVisibility(View.GONE);
                        }
                    }
                }
                // This also runs when contacts were found; in that case layout is already hidden.
                if(cur!=null){
                    cur.close();
                    emptyText.setText("No contact found!");
                    progressBar.setVisibility(View.GONE);
                }
            }
        },5000);

    }

    /**
     * Inflates a fresh row for every position without reusing convertView. getItem returns the
     * name, not the Contact.
     */
    public class ContactAdapter extends BaseAdapter{
        public ArrayList<Contact> contacts=new ArrayList<>();

        public ContactAdapter(ArrayList<Contact> args) {
            this.contacts=args;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View listView=getLayoutInflater().inflate(R.layout.contact_item,null);
            TextView name=(TextView) listView.findViewById(R.id.contact_name);
            TextView number=(TextView) listView.findViewById(R.id.contact_number);
            TextView contact_im=(TextView) listView.findViewById(R.id.contact_im);

            name.setText(contacts.get(position).name);
            number.setText(contacts.get(position).number);
            // Takes the first character; an empty name throws StringIndexOutOfBoundsException and
            // a null name throws NullPointerException.
            contact_im.setText(contacts.get(position).name.substring(0,1));
            LinearLayout layout=listView.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter starts at 0, so values 0, 1 and 2 open Resul, and from the
                    // fourth tap on the rating flow runs.
                    if (prefs.getInt("last",0)<3){
                        selectedName=contacts.get(position).name;
                        List_activity.this.startActivity(new Intent(getApplicationContext(),Resul.class));
                        // Incremented after startActivity; apply writes asynchronously.
                        prefsEditor.putInt("last",prefs.getInt("last",0)+1);
                        prefsEditor.apply();
                    }
                    else{
                        // Takes the text after the first '-'. If there is no '-', this throws
                        // ArrayIndexOutOfBoundsException.
                        String rating= AppConfig.ratingConfig.split("-")[1].trim();
                        if (rating.length()<8) {
                            Toast.makeText(getApplicationContext(), "No information available! Please try again later.", Toast.LENGTH_SHORT).show();
                        }else if (rating.contains("0@0")){
                            PackageManager packageManager = getApplicationContext().getPackageManager();
                            boolean installed = false;
                            try {
                                // Throws NameNotFoundException when the package is absent, which
                                // leaves installed false.
                                packageManager.getPackageInfo(rating.split("@")[2].trim(), 0);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException e) {}
                            if (!installed){
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rating.split("@")[2].trim())));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + rating.split("@")[2].trim())));
                                }
                            }else Toast.makeText(getApplicationContext(), "No information available! Please try again later.", Toast.LENGTH_LONG).show();
                        }else{
                            PackageManager packageManager = getApplicationContext().getPackageManager();
                            boolean installed = false;
                            try {
                                packageManager.getPackageInfo(rating.split("@")[2].trim(), 0);
                                installed = true;
                            } catch (PackageManager.NameNotFoundException e) {}
                            if (!installed){
                                // Otherwise a dialog is shown, with field 0 as the text and field
                                // 1 as the button label; its button opens the store for field 2.
                                final Dialog dialog= new Dialog(List_activity.this);
                                dialog.setContentView(R.layout.dialog_store);
                                // A ColorDrawable with color 0 is fully transparent, so only the
                                // dialog_store layout's own background shows.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                                TextView text=(TextView) dialog.findViewById(R.id.textView);
                                Button button=(Button) dialog.findViewById(R.id.button);

                                text.setText(rating.split("@")[0].trim());
                                button.setText(rating.split("@")[1].trim());

                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rating.split("@")[2].trim())));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + rating.split("@")[2].trim())));
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }else Toast.makeText(getApplicationContext(), "No information available! Please try again later.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            return listView;
        }
    }

}
