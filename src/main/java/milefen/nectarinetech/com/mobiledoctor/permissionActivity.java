/*
 * Shows the scanned apps as rows through customAdapter, which also opens the detail screen when a
 * row is tapped.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.List;

/**
 * Lists every app Menu scanned, using the list it stored in ListHolder.
 */
public class permissionActivity extends AppCompatActivity {
    List<ApplicationInfo>applicationInfo;
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        // Depends on Menu having called addall first.
        applicationInfo=ListHolder.getInstance().getall_app();
        lv=(ListView)findViewById(R.id.Listviewall);
        // The adapter gets the same list object the holder keeps, so row i is entry i of
        // getall_app, which the detail screen depends on.
        lv.setAdapter(new customAdapter(this,applicationInfo,getPackageManager()));
    }

}
