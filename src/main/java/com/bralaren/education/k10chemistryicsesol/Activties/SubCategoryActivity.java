/*
 * Lists the topics of one of two books, chosen by the "Type" intent extra, and opens the picked
 * topic in ShowPdfActivity. An adaptive banner is placed in the frame once it has been laid out.
 * Taps on a few list positions go through an interstitial ad first. That ad is loaded into
 * mInterstitialAd in onResume and again after each dismissal. On such a tap, a loaded ad is shown
 * and navigation waits for its callback; with no ad loaded, the app navigates at once. Every path
 * sends the same five extras. The toolbar menu offers the same share, rate and feedback actions as
 * MainActivity.
 */
package com.bralaren.education.k10chemistryicsesol.Activties;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bralaren.education.k10chemistryicsesol.Adapter.DividerItemDecoration;
import com.bralaren.education.k10chemistryicsesol.Adapter.SubCategoryAdapter;
import com.bralaren.education.k10chemistryicsesol.Adapter.SubCategoryModel;
import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.widget.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubCategoryActivity extends AppCompatActivity {

    /**
     * Filled in onCreate. The adapter positions passed to interstitialAds index into this list.
     */
    public List<SubCategoryModel> topiclist = new ArrayList<>();
    FrameLayout frameLayout;
    InterstitialAd mInterstitialAd;
    /**
     * The incoming "Type" extra, passed on to ShowPdfActivity as "mainCat".
     */
    String mainCat;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        frameLayout = findViewById(R.id.frameLayout);
        // Posting delays loadBanner until after the current layout pass, so the frame usually has
        // its width; getAdSize still handles a width of 0.
        frameLayout.post(this::loadBanner);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if the theme provides no action bar after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mainCat = getIntent().getStringExtra("Type");
        // The "Type" extra must be present, or this call on null throws. Case is ignored. Any
        // other value leaves the list empty and the title unchanged.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("ICSE Class-10 Chemistry Solutions")) {
            getSupportActionBar().setTitle("Chem-Solutions");
            if (!topiclist.isEmpty())
                topiclist.clear();
            topiclist.addAll(Utils.LoadBook1());
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Model Questions & Mind Maps")) {
            getSupportActionBar().setTitle("Mind-Maps");
            if (!topiclist.isEmpty())
                topiclist.clear();
            topiclist.addAll(Utils.LoadBook2());
        }
        SubCategoryAdapter adapter = new SubCategoryAdapter(this, topiclist);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Zero-based positions 1, 5, 8 and 12 go through interstitialAds. Any other tap, for
        // example position 2, opens the PDF screen directly.
        adapter.setOnItemClickListener((model, pos) -> {
            if (pos == 1) {
                interstitialAds(pos);
            } else if (pos == 5) {
                interstitialAds(pos);
            } else if (pos == 8) {
                interstitialAds(pos);
            } else if (pos == 12) {
                interstitialAds(pos);
            } else {
                Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", mainCat);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new load starts on every resume, and its result replaces mInterstitialAd when it
        // arrives. A failed load sets the field to null, so taps then navigate without an ad.
        initialiseInterstitialAds();
    }

    private void initialiseInterstitialAds() {
        InterstitialAd.load(this, getString(R.string.FullScreen), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
            }
        });
    }

    /**
     * position must be a valid index into topiclist. With an ad loaded, navigation happens only in
     * the callback, after the ad is dismissed or fails to show; a dismissal also starts loading
     * the next ad. With no ad, navigation is immediate.
     */
    public void interstitialAds(int position) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    SubCategoryModel model = topiclist.get(position);
                    Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                    intent.putExtra("Type", model.getCNum());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("pdfName", model.getPdfName());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", mainCat);
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    initialiseInterstitialAds();
                    SubCategoryModel model = topiclist.get(position);
                    Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                    intent.putExtra("Type", model.getCNum());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("pdfName", model.getPdfName());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", mainCat);
                    startActivity(intent);
                }
            });
        } else {
            SubCategoryModel model = topiclist.get(position);
            Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
            intent.putExtra("Type", model.getCNum());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("pdfName", model.getPdfName());
            intent.putExtra("subTitle", model.getSubTitle());
            intent.putExtra("mainCat", mainCat);
            startActivity(intent);
        }
    }

    /**
     * Existing children of the frame are removed first, so only one banner is ever in it.
     */
    private void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width in pixels to dp for the adaptive size. For example, 1080 px at
     * density 2.75 gives 392.7, which the cast cuts to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = frameLayout.getWidth();
        // A frame not yet laid out reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() is called, and the item still goes through the switch and the call to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        switch (item.getItemId()) {
            case R.id.action_feedback:
                showFeedbackDialog(SubCategoryActivity.this);
                return true;
            case R.id.action_share:
                shareAppLink();
                break;
            case R.id.action_rate:
                rating();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Feedback dialog built the same way as in MainActivity. An empty field shows a toast and
     * leaves the dialog open.
     */
    public static void showFeedbackDialog(Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View convertView = inflater.inflate(R.layout.dialog_feedback, null);
        alertDialog.setView(convertView);

        final EditText feedback = convertView.findViewById(R.id.edt_feedback);
        TextView submitBtn = convertView.findViewById(R.id.btn_submit);
        TextView cancelBtn = convertView.findViewById(R.id.btn_cancel);

        AlertDialog alert = alertDialog.create();
        Objects.requireNonNull(alert.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.show();

        cancelBtn.setOnClickListener(v -> alert.dismiss());
        submitBtn.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(feedback.getText().toString())) {
                alert.dismiss();
                sendFeedbackFromUser(activity, feedback.getText().toString());
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_feedback), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void sendFeedbackFromUser(Activity activity, String feedback) {

        // Subject and body are passed through Uri.encode so that '&', '?' or spaces in them can't
        // break the mailto query.
        String uriText = "mailto:" + activity.getString(R.string.feedback_mail) +
                "?cc=" + "&subject=" + Uri.encode(activity.getString(R.string.app_name)) +
                "&body=" + Uri.encode(feedback);

        Uri uri = Uri.parse(uriText);

        Intent intent_mail = new Intent(Intent.ACTION_SENDTO);
        intent_mail.setData(uri);

        // With no mail app installed, the exception is swallowed and nothing is shown; the dialog
        // has already been dismissed.
        try {
            activity.startActivity(intent_mail);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void shareAppLink() {
        // The share text embeds the Play Store URL for this package and is started without a
        // chooser.
        String appLink = getApplicationContext().getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "k10-ICSE-Chemistry Solutions with Mind Maps: https://play.google.com/store/apps/details?id=" + appLink);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    public void rating() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Intent rating = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // Unlike MainActivity.rating, only NO_HISTORY is added here.
        rating.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            startActivity(rating);
        } catch (ActivityNotFoundException e) {
            // The web fallback for devices with no market: handler is started without a catch.
            rating = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(rating);
        }
    }

}
