/*
 * Shows the apps that Menu flagged, as rows built by customAdapter, or the nowar message when none
 * were flagged. Menu stores the list in ListHolder before starting this screen.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

public class spyware extends AppCompatActivity {
    List<ApplicationInfo>applicationInfo;
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spyware);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        PackageManager pm = getPackageManager();
        applicationInfo=ListHolder.getInstance().getSpy_app();
        // The list is read only once, here, so it must already be stored. An empty list shows
        // nowar, and the ListView still gets an adapter with no rows.
        int size=applicationInfo.size();
        LinearLayout nowar=(LinearLayout)findViewById(R.id.nowar);
        nowar.setVisibility(View.GONE);
        if(size==0) {
            nowar.setVisibility(View.VISIBLE);
        }
        lv=(ListView)findViewById(R.id.Listviewspy);
        lv.setAdapter(new customAdapter(this,applicationInfo,pm));

    }

}
