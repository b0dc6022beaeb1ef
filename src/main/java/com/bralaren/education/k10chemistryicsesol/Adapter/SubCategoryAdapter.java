/*
 * Lists SubCategoryModel rows in a RecyclerView, showing each row's title, subtitle and icon. A
 * tap passes the row's item and position to the listener, if one is set. onCreateViewHolder always
 * inflates row_sub_category into a SubViewHolder. The bind method also has a branch for
 * AdViewHolder that fills its container with a banner ad.
 */
package com.bralaren.education.k10chemistryicsesol.Adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.widget.MyBoldTextView;
import com.bralaren.education.k10chemistryicsesol.widget.MyTextView;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SUBVIEW = 0;
    private static final int ADVIEW = 1;
    /**
     * The setter below also assigns this field. While it is null, taps do nothing.
     */
    public onItemClickListener clickListener;
    private final Activity activity;
    private final List<SubCategoryModel> list;

    public SubCategoryAdapter(Activity activity, List<SubCategoryModel> list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted, so every holder is a SubViewHolder.
        return new SubViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sub_category, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).title.setText(list.get(position).getTitle());
            ((SubViewHolder) holder).CountNum.setText(list.get(position).getSubTitle());
            ((SubViewHolder) holder).imageView.setImageResource(list.get(position).getIcons());

            // The lambda captures the position from bind time. The listener receives
            // list.get(position) along with that index.
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(list.get(position), position);
                }
            });
        }else{
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetric = new DisplayMetrics();
            display.getMetrics(outMetric);

            // A new AdView is built on every bind. Its unit id comes from the Banner string
            // resource.
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.Banner));
            adView.setAdSize(AdSize.LARGE_BANNER);

            ((AdViewHolder)holder).linearLayout.removeAllViews(); //clear any previous ad view before adding the new one
            ((AdViewHolder)holder).linearLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // loadAd starts the request asynchronously. The banner appears in the container once
            // it loads.
            adView.loadAd(adRequest);
        }
    }

    @Override
    public int getItemCount() {
       return list.size();
    }


    public void setOnItemClickListener(SubCategoryAdapter.onItemClickListener listener) {
        clickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(SubCategoryModel item, int pos);
    }

    /**
     * Finds the title, subtitle and icon views by ID in the row_sub_category layout.
     */
    public static class SubViewHolder extends RecyclerView.ViewHolder {
        public MyBoldTextView title;
        public MyTextView CountNum;
        public ImageView imageView;

        public SubViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.ContentText);
            CountNum = view.findViewById(R.id.num);
            imageView = view.findViewById(R.id.icons);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        public AdViewHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.adContainer);
        }
    }
}
