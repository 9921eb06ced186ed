/*
 * Inflates activity_bulk_data_details with no parent and keeps its root and the usersList
 * RecyclerView in final fields. The private constructor leaves inflate as the only way to build
 * one. The cast needs the layout's root view to be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;

/**
 * Views of activity_bulk_data_details: the records of one campaign.
 */
public final class ActivityBulkDataDetailsBinding {
    public final LinearLayout root;
    public final RecyclerView usersList;

    private ActivityBulkDataDetailsBinding(LinearLayout root) {
        this.root = root;
        this.usersList = root.findViewById(R.id.usersList);
    }

    public static ActivityBulkDataDetailsBinding inflate(LayoutInflater inflater) {
        return new ActivityBulkDataDetailsBinding((LinearLayout) inflater.inflate(R.layout.activity_bulk_data_details, null, false));
    }
}
