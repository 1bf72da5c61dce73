/*
 * A placeholder RecyclerView adapter built on SampleHolder. It creates no holders and reports zero
 * items, so a list using it shows no rows.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_00_Clean;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public class SampleRecycler extends RecyclerView.Adapter<SampleHolder> {
    @Override
    public SampleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(SampleHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
