/*
 * Lists the permission strings stored in ListHolder, one per row, or shows the noper layout when
 * they can't be listed.
 */
package milefen.nectarinetech.com.mobiledoctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

public class allpermssions extends Fragment {

String [] requestedPermission;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.allpermission, container, false);
        LinearLayout noper = (LinearLayout)rootView.findViewById(R.id.noper);
        noper.setVisibility(View.GONE);
        ListView ls=(ListView)rootView.findViewById(R.id.detaillist);
        requestedPermission= ListHolder.getInstance().getRequestedPermissions();

        try {
            // Building the adapter from a null array throws NullPointerException. That exception
            // is caught here and makes the noper message visible in place of the list.
            ls.setAdapter(new ArrayAdapter(getActivity().getBaseContext(), R.layout.detail_row, R.id.detailrow, requestedPermission));
        }catch (NullPointerException e)
        {
            noper.setVisibility(View.VISIBLE);
        }


        return rootView;
    }
}
