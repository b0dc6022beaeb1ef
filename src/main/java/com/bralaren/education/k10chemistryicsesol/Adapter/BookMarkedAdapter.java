/*
 * Shows saved bookmarks in a RecyclerView. Each row shows a title, a category and a page number,
 * plus a colored bar and a delete icon. Tapping the icon deletes that bookmark through the
 * database DAO on the disk I/O executor. The handler changes only the database, never arrayList.
 * Tapping the row itself goes to the listener given to setOnItemClickListener, with the item and
 * its current position.
 */
package com.bralaren.education.k10chemistryicsesol.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.database.AppExecutors;
import com.bralaren.education.k10chemistryicsesol.database.BookMarked;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class BookMarkedAdapter extends RecyclerView.Adapter<BookMarkedAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference. Positions from RecyclerView index straight into it,
     * so its size must match what the adapter has last reported.
     */
    List<BookMarked> arrayList;
    Context context;
    private onItemClickListener clickListener;

    public BookMarkedAdapter(Context context, List<BookMarked> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public interface onItemClickListener {
        void onItemClicked(BookMarked bookMarked, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_book_mark_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookMarked bookMarked = arrayList.get(position);
        holder.chapterName.setText(bookMarked.getTitle());
        holder.subjectName.setText(bookMarked.getMainCat());
        // For example, a page number of 12 shows as "Page No: 12".
        holder.pageNumber.setText("Page No: " + bookMarked.getPageNumber());
        // bookMarked is captured when the row is bound. Each rebind replaces the listener, so a
        // tap deletes the entry shown at that moment. The DAO call runs on the disk executor, not
        // the main thread.
        holder.delete.setOnClickListener(view -> AppExecutors.getInstance().diskIO().execute(() -> PdfDatabase.getInstance(context.getApplicationContext()).getBookMarkedDao().deleteBookMark(bookMarked)));

        // A new pool is made for each bind, so the bar gets one palette entry at random.
        RandomColors color = new RandomColors();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color.getColor());
        holder.viewBar.setBackground(gradientDrawable);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        clickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MaterialTextView chapterName, subjectName, pageNumber;
        View viewBar;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);

            chapterName = itemView.findViewById(R.id.chapter_name);
            subjectName = itemView.findViewById(R.id.subject_name);
            pageNumber = itemView.findViewById(R.id.page_number);
            delete = itemView.findViewById(R.id.delete_row);
            viewBar = itemView.findViewById(R.id.view);
            // Tapping a row routes to this holder's onClick below.
            itemView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens rather than when the row was bound, so it
            // follows the row if it has moved since.
            if (clickListener != null)
                clickListener.onItemClicked(arrayList.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Hands out twenty opaque ARGB colors in shuffled order, with no repeats until all twenty have
     * been used.
     */
    class RandomColors {
        public RandomColors() {
            // Field initializers run before this body, so recycle already exists here even though
            // it is declared below.
            recycle.addAll(Arrays.asList(0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF333333));
        }

        /**
         * colors holds the colors not yet handed out in this round. recycle holds the ones already
         * used. Every color is in exactly one of the two stacks.
         */
        private Stack<Integer> colors = new Stack<>();
        private Stack<Integer> recycle = new Stack<>();


        // Refills and reshuffles the pool once every color has been handed out
        public int getColor() {
            if (colors.size() == 0) {
                while (!recycle.isEmpty()) {
                    colors.push(recycle.pop());
                }
                Collections.shuffle(colors);
            }
            // Worked example: the first call moves all twenty colors into colors and shuffles
            // them, then pops one. After twenty calls, colors is empty and recycle is full again.
            int color = colors.pop();
            recycle.push(color);
            return color;
        }
    }
}
