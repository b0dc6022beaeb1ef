/*
 * Builds a fixed list of two book entries and shows them in a RecyclerView. A row tap starts
 * SubCategoryActivity and passes nothing but the entry's title. Nothing is loaded from storage or
 * the network, so adding a book means adding an entry here and a list that SubCategoryActivity
 * matches to its title.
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

import com.bralaren.education.k10chemistryicsesol.Activties.SubCategoryActivity;
import com.bralaren.education.k10chemistryicsesol.Adapter.TopicAdapter;
import com.bralaren.education.k10chemistryicsesol.Adapter.TopicModel;
import com.bralaren.education.k10chemistryicsesol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the two books. A tap opens SubCategoryActivity with the book's title as "Type", the name
 * it matches its list by.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is cast here and returned as the
        // fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
        List<TopicModel> books = new ArrayList<>();
        books.add(new TopicModel("ICSE Class-10 Chemistry Solutions", "1", null, "Chapter-wise Solutions", R.drawable.b1));
        books.add(new TopicModel("Model Questions & Mind Maps", "2", null, "Solved Model Papers and Mind Maps", R.drawable.mind));
        TopicAdapter adapter = new TopicAdapter(requireActivity(), books);
        adapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(getActivity(), SubCategoryActivity.class);
            // The title text is the key, so renaming an entry changes which list opens. BooksTest
            // checks this exact text, and it is also the mainCat stored with chapter bookmarks.
            intent.putExtra("Type", item.getTitle());
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
