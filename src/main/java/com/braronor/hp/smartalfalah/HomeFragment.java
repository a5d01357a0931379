/*
 * Builds the home screen. Creating the view starts three asynchronous jobs: a file download
 * through DownloadExcel, a load of the information list into the ListView through GetTextInfo, and
 * a map hosted in a child fragment. When the map is ready, onMapReady places a green marker at a
 * fixed coordinate and then calls setUpMap, which adds the my-location layer only if a location
 * permission is already held. The "login" text opens LoginActivity only after a double tap inside
 * one second.
 */
package com.braronor.hp.smartalfalah;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.braronor.hp.smartalfalah.RecyclerBackground.GetTextInfo;

public class HomeFragment extends Fragment implements OnMapReadyCallback {
    private static final String URL_DEFAULT = new URLStrings().URLDefaults;
    private static final String INFORMASI_ALFALAH = URL_DEFAULT + "lastInformation.php";
    ListView infoList;
    View viewRoot;
    String name_file;
    private GoogleMap mMap;
    ProgressDialog progressDialog;
    private TextView login;
    private Intent intent;
    /**
     * Counts taps on the login text in the current one-second window; each delayed check in the
     * click handler resets it to 0.
     */
    int clickCount = 0;

    public HomeFragment() {
        //Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.fragment_home, container, false);
        progressDialog = new ProgressDialog(getActivity());
        infoList = (ListView) viewRoot.findViewById(R.id.listInfo);

        // A new download starts every time this fragment's view is created, not only the first
        // time the fragment is shown.
        DownloadExcel downloadExcel = new DownloadExcel(name_file, progressDialog, getActivity());
        downloadExcel.execute("https://masjid-app.example/App/files/keuangan.xls");

        // The map lives in a child fragment, and a restored one is looked up first, so recreation
        // reuses it instead of adding a second map into R.id.mapAlfalah.
        FragmentManager myFragmentManager = getChildFragmentManager();
        FragmentTransaction myFragmentTransaction = myFragmentManager.beginTransaction();
        SupportMapFragment mySuportMapFragment = (SupportMapFragment) myFragmentManager.findFragmentById(R.id.mapAlfalah);
        if (mySuportMapFragment == null) {
            mySuportMapFragment = new SupportMapFragment();
            myFragmentTransaction.add(R.id.mapAlfalah, mySuportMapFragment);
        }
        myFragmentTransaction.commit();
        GetTextInfo getTextInfo = new GetTextInfo(getActivity(), infoList, viewRoot, INFORMASI_ALFALAH);
        getTextInfo.execute();
        // mMap stays null until onMapReady runs, so setUpMap can only be called from there.
        mySuportMapFragment.getMapAsync(this);


        login = (TextView) viewRoot.findViewById(R.id.masukLogin);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Every tap posts its own check for one second later. With two taps inside that
               // second, the first check sees 2, opens LoginActivity and resets to 0, and the
               // second check then sees 0 and does nothing. A single tap, or three quick taps,
               // opens nothing.
               clickCount = clickCount + 1;
                Handler handler = new Handler();
                handler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        if ( clickCount == 1) {
                        }else if (clickCount == 2 ){
                            intent = new Intent (getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        // The reset closes the window, so the next tap starts a fresh count.
                        clickCount = 0;
                    }
                }, 1000);
            }
        });
        return viewRoot;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The same fixed point serves as the marker position and the camera target, at zoom level
        // 15.
        LatLng pondokAlfalah = new LatLng(-7.074473, 110.446134);
        // Zoom controls and compass start hidden; setUpMap turns zoom controls back on only when a
        // location permission is granted.
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.addMarker(new MarkerOptions()
                .position(pondokAlfalah)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pondokAlfalah, 15));
        setUpMap();
    }

    public void setUpMap () {
        // Either fine or coarse permission is enough. No permission is requested here, so without
        // an earlier grant the map keeps only the marker, with no location layer and no zoom
        // controls.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }
}
