/*
 * Feeds a ListView with one row per ApplicationInfo, each showing the app's icon, scaled to the
 * screen size, and its label. Clicking a row looks up that package with its permissions. It then
 * puts the package, the row position and the whole list into ListHolder and opens
 * detailspermission. The caller passes in the list and the PackageManager, which are used as
 * given.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class customAdapter extends BaseAdapter {
    Context context;
    List<ApplicationInfo>applicationInfo;
    PackageManager pm;
    /**
     * Static, so all adapters share the inflater set by the most recent constructor.
     */
    private static LayoutInflater inflater=null;

    public  customAdapter(Context context, List<ApplicationInfo>applicationInfo,PackageManager pm){
        this.pm=pm;
        this.applicationInfo=applicationInfo;
        this.context=context;
        inflater = ( LayoutInflater )context.

                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // The row count follows the list size at the time the ListView asks, so the list must not
        // be null.
        return applicationInfo.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the ApplicationInfo; callers that need the app must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public class Holder
    {
        ImageView img;
        TextView tv;
    }
    /**
     * Draws any icon, an AdaptiveIconDrawable as well as a BitmapDrawable, into a bitmap of its
     * own size.
     */
    static Bitmap toBitmap(Drawable icon){
        Bitmap bmp=Bitmap.createBitmap(icon.getIntrinsicWidth(),icon.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        icon.setBounds(0,0,bmp.getWidth(),bmp.getHeight());
        icon.draw(new Canvas(bmp));
        return bmp;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is unused, so each Holder is just a
        // local pair of the row's two views.
        final Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.row, null);
        // System and updated-system apps take this branch and all others take the else branch;
        // both build the row the same way.
        if((applicationInfo.get(position).flags &(ApplicationInfo.FLAG_SYSTEM|ApplicationInfo.FLAG_UPDATED_SYSTEM_APP))>0)
        {
              holder.img=(ImageView)rowView.findViewById(R.id.approwimage);
            Drawable icon = pm.getApplicationIcon(applicationInfo.get(position));
           Bitmap bmp=toBitmap(icon);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // Scales the icon to a fifth of the screen width and a tenth of its height, whatever
            // the icon's own size; on a 1080 by 1920 display that is 216 by 192 pixels.
            Bitmap resized = Bitmap.createScaledBitmap(bmp,(width / 5) ,(height / 10) , true);
            holder.img.setImageBitmap(resized);
            holder.tv=(TextView)rowView.findViewById(R.id.approwname);
            // Concatenating with an empty string turns the CharSequence label into a String.
            holder.tv.setText(""+applicationInfo.get(position).loadLabel(pm));

        }

        else
        {

            holder.img=(ImageView)rowView.findViewById(R.id.approwimage);
           Drawable icon = pm.getApplicationIcon(applicationInfo.get(position));
            Bitmap bmp=toBitmap(icon);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            Bitmap resized = Bitmap.createScaledBitmap(bmp, (width / 5), (height / 10), true);
            holder.img.setImageBitmap(resized);
            holder.tv=(TextView)rowView.findViewById(R.id.approwname);
            holder.tv.setText(""+applicationInfo.get(position).loadLabel(pm));
        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,detailspermission.class);
                PackageInfo packageInfo=null;
                    try {
                        // If the package is gone, NameNotFoundException leaves ListHolder as it was
                        // and the detail screen is not opened.
                        packageInfo = pm.getPackageInfo(applicationInfo.get(position).packageName,
                                PackageManager.GET_PERMISSIONS);
                        // All three values are in ListHolder before detailspermission starts.
                        ListHolder.getInstance().addspicific(packageInfo);
                        ListHolder.getInstance().set_position(position);
                        ListHolder.getInstance().addDetailed(applicationInfo);

                   } catch (PackageManager.NameNotFoundException e) {
                        return;
                    }
                // The context must be able to start an activity; the spyware screen passes itself
                // as the context.
                context.startActivity(intent);

            }
        });
        return rowView;
    }
}
