/*
 * A bare RecyclerView.ViewHolder that only passes the row view to the base class.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_00_Clean;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SampleHolder extends RecyclerView.ViewHolder {

    public SampleHolder(View itemView) {
        super(itemView);
    }
}
