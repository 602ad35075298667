/*
 * Base of the received and sent tabs. onCreateView builds a three-column grid and starts a listing
 * scan, and the scan's onScanResult fills the adapter. Subclasses supply only the mapping from
 * type name to scan code and the preview name. The fragment is the listener both of the scan and
 * of the adapter's taps.
 */
package cleaner.media.files.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.cleaner.activity.activity.ImagePriview;
import com.lanvedor.cleaner.activity.activity.VideoActivity;
import com.zennolin.cleaner.R;

import cleaner.media.files.core.AlarmScheduler;
import cleaner.media.files.core.adapter.FileGridAdapter;
import cleaner.media.files.core.listener.FileScanListener;

import java.io.File;
import java.util.ArrayList;

/**
 * One tab of the media cleaner's grid screen: the files of one type (the "type" argument: Image,
 * Video, Audio, Doc or Gif) that were received or sent.
 */
abstract class MediaFilesFragment extends Fragment implements FileScanListener, FileGridAdapter.ItemClickListener {
    /**
     * Public so the hosting screen can call selection and delete actions on the visible tab.
     */
    public FileGridAdapter adapter;
    private TextView emptyView;

    /** The scan code of a type (see AlarmScheduler), 0 for an unknown type. */
    abstract int codeOf(String type);

    /** The name ImagePriview knows this tab's images by. */
    abstract String previewName();

    /**
     * Every instance must be made through this (via newInstance), since type() reads these
     * arguments.
     */
    static <T extends Fragment> T withType(T fragment, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private String type() {
        return getArguments().getString("type", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cleaner_files_fragment, container, false);
        emptyView = view.findViewById(R.id.noCreation);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_View);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new FileGridAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        loadFiles();
        return view;
    }

    public void loadFiles() {
        // The type is lowercased to match codeOf's cases; an unknown type maps to 0, which scans
        // nothing and so shows the empty view.
        new AlarmScheduler(this, true).start(codeOf(type().toLowerCase()));
    }

    @Override
    public void onScanResult(ArrayList<File> res, int fileType, String fileSize) {
        // Drops results that arrive when the views have not been created.
        if (adapter == null || emptyView == null) {
            return;
        }
        adapter.setFiles(res, type());
        emptyView.setVisibility(res.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(File file, int position) {
        String type = type();
        // Only images and videos open a viewer; a tap on any other type does nothing.
        if (type.equalsIgnoreCase("Image")) {
            startActivity(new Intent(getContext(), ImagePriview.class)
                    .putExtra("fileuri", file.getPath())
                    .putExtra("position", position)
                    .putExtra("filename", previewName()));
        } else if (type.equalsIgnoreCase("Video")) {
            startActivity(new Intent(getContext(), VideoActivity.class)
                    .putExtra("boolean_videogallery", true)
                    .putExtra("timedate", String.valueOf(file.lastModified()))
                    .putExtra("video", file.getPath()));
        }
    }
}
