/*
 * Holds one lazily created, process-wide instance that screens use to pass app lists, a package
 * manager, a chosen package and a list position on to the next screen. One screen stores a value
 * through a setter just before starting another screen, which reads it back through the getter.
 * Nothing is copied, so both sides share the same list objects. Every field starts null (0 for the
 * position) until it is set.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ListHolder {
    private static ListHolder _instance=null;
    List<ApplicationInfo> detailed;

    public String[] getRequestedPermissions() {
        return requestedPermissions;
    }

    public void setRequestedPermissions(String[] requestedPermissions) {
        this.requestedPermissions = requestedPermissions;
    }

    private ListHolder(){

    }
    String [] requestedPermissions;
    PackageInfo packageInfo;
    /**
     * Synchronized so that two threads can't both see null and build separate instances.
     */
    public static synchronized ListHolder getInstance() {
        if (_instance==null)

            _instance = new ListHolder();
        return _instance;
    }
    List<ApplicationInfo> spy_app;
    List<ApplicationInfo> all_app;
    PackageManager pm;
    public void addspy(List<ApplicationInfo> spy_app){
        this.spy_app=spy_app;
            }
    public List<ApplicationInfo> getSpy_app(){
        return spy_app;
    }
    public void addall(List<ApplicationInfo> all_app){
        this.all_app=all_app;
    }
    public List<ApplicationInfo> getall_app(){
        return all_app;
    }
    public void addDetailed(List<ApplicationInfo> detailed){
        this.detailed=detailed;
    }
    public List<ApplicationInfo> get_Detailed(){
        return detailed;
    }
    public void addspicific(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
    public PackageInfo getSpecific_app() {
        return packageInfo;
    }
    public void setmanager(PackageManager pm){
        this.pm=pm;
    }
    public PackageManager getPackageManager(){
        return pm;
    }
    int position=0;
    public void set_position(int position){
        this.position=position;
    }
   public int get_position(){
        return position;
    }
}
