package com.braronor.hp.smartalfalah.RecyclerBackground;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

//The super admin list differs from the admin list only by the URL that its caller passes
public class BackgroundSuperAdmin extends BackgroundAdmin {
    public BackgroundSuperAdmin(View rootView, Context context, String urlAddress, ProgressDialog dialog, int recyclerId, String username, String tipe) {
        super(rootView, context, urlAddress, dialog, recyclerId, username, tipe);
    }
}
