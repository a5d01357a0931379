/*
 * Adapts a list of InfoValue objects to a ListView. Each row shows the entry's info text in one
 * TextView and, in a second, its admin and tanggal values joined by " - ".
 */
package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braronor.hp.smartalfalah.R;
import com.braronor.hp.smartalfalah.Values.InfoValue;

import java.util.List;

@SuppressLint("NewApi")
public class InfoListView extends BaseAdapter {

    private Context mContext;
    private List<InfoValue> mInfo;
    private Intent intent;

    public InfoListView(Context context, List<InfoValue> info) {
        mContext = context;
        // The caller's list is kept by reference, so later edits to it are what getCount and
        // getView read, once the view is told to refresh.
        mInfo = info;
    }

    @Override
    public int getCount() {
        return mInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id names a different entry once items are inserted,
        // removed or reordered.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final InfoValue infoValue = mInfo.get(i);

        View v = View.inflate(mContext, R.layout.list_info_layout, null);
        TextView infoTxt = (TextView) v.findViewById(R.id.infoText);
        TextView identityTxt = (TextView) v.findViewById(R.id.detailInfo);

        infoTxt.setText(infoValue.getInfo());
        identityTxt.setText(infoValue.getAdmin()+" - "+infoValue.getTanggal());

        return v;
    }


}
