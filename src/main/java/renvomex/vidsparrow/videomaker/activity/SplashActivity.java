/*
 * Shows a full-screen splash screen, builds the shared progress dialog kept in AdsConfig, then
 * checks whether a Wi-Fi or mobile connection is up. With no connection it shows a dialog with
 * Restart, Wi-Fi and cellular buttons. With a connection it schedules DelayedStartRunnable to run
 * after five seconds. In both cases it then sends a request for ads_api.php through
 * ApiRequestManager with ApiSuccessCallback and attaches StartClickListener to the start card.
 * Each helper is handed this activity.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.media.helpers.AdsConfig;
import app.media.helpers.ApiRequestManager;
import app.ui.listener.ApiSuccessCallback;
import app.video.core.ui.CellularClickListener;
import app.video.core.ui.DelayedStartRunnable;
import app.video.core.ui.RestartClickListener;
import app.video.core.ui.StartClickListener;
import app.video.core.ui.WifiClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renvomex.vidsparrow.videomaker.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of the activity; a LinkedHashMap keeps keys in
     * insertion order.
     */
    public static Map<String, Object> params = new LinkedHashMap<>();
    public ProgressBar progressBar;
    public CardView startCard;
    public List<Map<String, Object>> items = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.progressBar = findViewById(R.id.progress);
        this.startCard = findViewById(R.id.cardStart);
        // The dialog is stored in a static field of AdsConfig, so it stays reachable after
        // onCreate returns and holds this activity as its context.
        AdsConfig.progressDialog = new Dialog(this, R.style.UploadDialog);
        AdsConfig.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AdsConfig.progressDialog.setContentView(R.layout.progress_dialog);
        AdsConfig.progressDialog.setCancelable(true);
        // A transparent window, so only the progress layout shows and no window frame is drawn.
        AdsConfig.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which leaves isGetData
        // false and leads to the dialog.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isGetData = false;
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; either lookup may
            // return null, hence the null checks below.
            NetworkInfo networkInfoW = connectivityManager.getNetworkInfo(1);
            NetworkInfo networkInfoM = connectivityManager.getNetworkInfo(0);

            // Either transport is enough: a connecting mobile link with Wi-Fi off still counts as
            // connected.
            if ((networkInfoM != null && networkInfoM.isConnectedOrConnecting()) || (networkInfoW != null && networkInfoW.isConnectedOrConnecting())) {
                isGetData = true;
            }


        }

        // Without a connection the splash never schedules its delayed start; the user can only use
        // the dialog buttons or the start card.
        if (!isGetData) {

            Dialog reviewDialog = new Dialog(this, R.style.UploadDialog);
            reviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            reviewDialog.setContentView(R.layout.permission_layout);
            reviewDialog.setCancelable(true);
            reviewDialog.show();


            TextView textTitle = reviewDialog.findViewById(R.id.textTitle);
            TextView textDesc = reviewDialog.findViewById(R.id.textDesc);
            TextView textPositive = reviewDialog.findViewById(R.id.btnPositive);
            TextView textWIFI = reviewDialog.findViewById(R.id.btnWIFI);
            TextView textNegative = reviewDialog.findViewById(R.id.btnNegative);
            CardView cvWIFI = reviewDialog.findViewById(R.id.cvWIFI);
            CardView cvNegative = reviewDialog.findViewById(R.id.cvNegative);

            textTitle.setText("Internet Connection Required!!");
            textDesc.setText("Please turn on Internet to make Videos :)");
            cvNegative.setVisibility(View.VISIBLE);
            cvWIFI.setVisibility(View.VISIBLE);

            // Context.getColor(int) exists only from API 23 (M), so older devices keep the
            // layout's own colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cvNegative.setCardBackgroundColor(getColor(R.color.colorPrimary));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textNegative.setTextColor(getColor(R.color.white));
            }

            textPositive.setText("Restart");
            textWIFI.setText("Turn On WIFI");
            textNegative.setText("Turn On\nCellular Data");

            // Each button's listener is built with this activity, so it can act on the activity
            // when tapped.
            textWIFI.setOnClickListener(new WifiClickListener(SplashActivity.this));
            textNegative.setOnClickListener(new CellularClickListener(SplashActivity.this));
            textPositive.setOnClickListener(new RestartClickListener(SplashActivity.this));

        } else {
            // Runs only on the connected branch; 5000 ms gives the ad request below time to be
            // sent before the next step.
            new Handler().postDelayed(new DelayedStartRunnable(SplashActivity.this), 5000);

        }
        // A fresh, empty map is sent with the request, separate from the static params field.
        Map<String, Object> params = new LinkedHashMap<>();
        // The request is sent whether or not a connection was found, and its result goes to
        // ApiSuccessCallback, which also holds this activity.
        new ApiRequestManager(this, "ads_api.php", params, 1, false, new ApiSuccessCallback(SplashActivity.this));

        // The start card works on both branches, so it is a way to move on before or without the
        // timed start.
        this.startCard.setOnClickListener(new StartClickListener(SplashActivity.this));
    }


}
