/*
 * Shows the photos saved on the phone in a vertical RecyclerView, and shows tv_empty when there
 * are none. onCreateView inflates the shared fragment_car_recorder_files layout and creates the
 * adapter. onResume runs after onCreateView, so both views exist when it rescans the save folder
 * for .jpg, .jpeg and .png files and passes the result to the adapter.
 */
package com.quavoza.module_carrecoder.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavoza.module_carrecoder.R;
import com.quavoza.module_carrecoder.download.adapter.CarRecorderFileAdapter;

import java.util.List;

/**
 * 已下载的照片
 */
public class PhotoFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView; onResume uses it without a null check, so it relies on the view having
     * been created first.
     */
    private CarRecorderFileAdapter adapter;
    private View tvEmpty;

    public static PhotoFragment newInstance(String param1, String param2) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_recorder_files, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarRecorderFileAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面重新扫描，刚保存的文件也能看到
        List<CarRecorderFile> files = CarRecorderFile.listDownloaded(requireContext(), ".jpg", ".jpeg", ".png");
        adapter.setNewData(files);
        // The list is never null here, since listDownloaded returns an empty list when nothing
        // matches or the folder cannot be read.
        tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
