/*
 * Observes the bookmark table and builds a new adapter on every change, so rows inserted or
 * deleted elsewhere show without a reload. A row click packs the bookmark into the extras
 * ShowPdfActivity reads and starts that activity. The empty view and its Home button cover the
 * case of a table with no rows.
 */
package com.bralaren.education.k10chemistryicsesol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralaren.education.k10chemistryicsesol.Activties.MainActivity;
import com.bralaren.education.k10chemistryicsesol.Activties.ShowPdfActivity;
import com.bralaren.education.k10chemistryicsesol.Adapter.BookMarkedAdapter;
import com.bralaren.education.k10chemistryicsesol.R;
import com.bralaren.education.k10chemistryicsesol.database.PdfDatabase;

/**
 * Lists the saved bookmarks, following the table. A tap opens the page; with none, the way back
 * to Home shows.
 */
public class BookMarkedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_marked, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        View emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast means this fragment only works inside MainActivity.
        view.findViewById(R.id.btn_home).setOnClickListener(v -> ((MainActivity) requireActivity()).goToHome());

        // Bound to the view's lifecycle, so the observer stops when the view is destroyed and a
        // new one is added when the view is created again.
        PdfDatabase.getInstance(requireContext()).getBookMarkedDao().getAllBookMarked().observe(getViewLifecycleOwner(), list -> {
            BookMarkedAdapter adapter = new BookMarkedAdapter(requireContext(), list);
            adapter.setOnItemClickListener((bookMarked, position) -> {
                Intent intent = new Intent(getActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", "assets");
                intent.putExtra("title", bookMarked.getTitle());
                intent.putExtra("pdfName", bookMarked.getPdfName());
                intent.putExtra("mainCat", bookMarked.getMainCat());
                // ShowPdfActivity opens at this page, counted from 1.
                intent.putExtra("page", bookMarked.getPageNumber());
                startActivity(intent);
            });
            recyclerView.setAdapter(adapter);
            // Worked out from each new list, so deleting the last row brings the empty view back.
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return view;
    }
}
