/*
 * Lists TopicModel rows in a RecyclerView, showing each row's title, subtitle and icon from the
 * data_item layout. getItemViewType always returns MY_VIEW, and onCreateViewHolder always builds a
 * MyViewHolder. A tap passes only the bound model, without its position, to the listener, if one
 * is set.
 */
package com.bralaren.education.k10chemistryicsesol.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.widget.MyBoldTextView;
import com.bralaren.education.k10chemistryicsesol.widget.MyTextView;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TopicModel> topicList;
    private final Activity activity;
    /**
     * These are view-type codes. AD_VIEW is 0 and MY_VIEW is 1, and only MY_VIEW is ever returned.
     */
    private static final int AD_VIEW = 0;
    private static final int MY_VIEW = 1;
    /**
     * This field is public and also set by setOnItemClickListener. While it is null, taps are
     * ignored.
     */
    public onItemClickListener clickListener;

    public TopicAdapter(Activity activity, List<TopicModel> topicList) {
        this.topicList = topicList;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored here, and every row inflates data_item.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is read once per bind. The tap lambda captures it, so a tap reports the item
        // that was bound.
        final TopicModel model = topicList.get(position);
            if(holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).title.setText(model.getTitle());
                ((MyViewHolder)holder).CountNum.setText(model.getSubTitle());
                ((MyViewHolder) holder).imageView.setImageResource(model.getIcons());

                holder.itemView.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(model);
                    }
                });

            }
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }


    public void setOnItemClickListener(TopicAdapter.onItemClickListener listener) {
        clickListener = listener;
    }

    public interface onItemClickListener {
        /**
         * Unlike SubCategoryAdapter's listener, this one receives no position.
         */
        void onItemClick(TopicModel item);
    }

    /**
     * Always returns MY_VIEW, so onCreateViewHolder only builds MyViewHolder and the instanceof
     * check in binding always passes.
     */
    @Override
    public int getItemViewType(int position) {
        return MY_VIEW;
    }
    /**
     * Uses the same view IDs as SubViewHolder, but looks them up in the data_item layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyBoldTextView title;
        public MyTextView CountNum;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.ContentText);
            CountNum = view.findViewById(R.id.num);
            imageView = view.findViewById(R.id.icons);
        }
    }
}
