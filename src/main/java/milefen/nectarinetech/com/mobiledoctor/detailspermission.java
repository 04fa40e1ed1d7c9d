/*
 * Shows the detail screen for the app chosen in a list, using the selection that ListHolder
 * already holds. It hands the chosen app's requested permissions and the package manager to
 * ListHolder before inflating the layout, then titles the screen with the app's label.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Names the app tapped in a customAdapter list and shows its permissions in the allpermssions and
 * suppermissions fragments.
 */
public class detailspermission extends AppCompatActivity {
    ApplicationInfo applicationInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        ListHolder holder=ListHolder.getInstance();
        // The label comes from the get_Detailed entry at get_position, while the permissions come
        // from getSpecific_app; both must have been set in ListHolder before this activity starts.
        applicationInfo=holder.get_Detailed().get(holder.get_position());
        // The fragments read these while their views are made, which setContentView does.
        holder.setRequestedPermissions(holder.getSpecific_app().requestedPermissions);
        holder.setmanager(pm);
        setContentView(R.layout.activity_detailspermission);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        TextView name=(TextView)findViewById(R.id.detailname);
        // loadLabel falls back to the package name when an app has no label, which is why the
        // tests see package names here.
        name.setText(""+applicationInfo.loadLabel(pm));
    }

}
