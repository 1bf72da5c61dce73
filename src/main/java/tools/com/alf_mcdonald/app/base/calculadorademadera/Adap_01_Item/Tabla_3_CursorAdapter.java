/*
 * Presents m_03_base_03 records as numbered table rows in a RecyclerView, with getUnd_i shown to
 * two decimals and getUnd_f to three. The adapter shares the caller's list instead of copying it,
 * and delete removes from that list and then tells the RecyclerView which rows moved. Each static
 * helper rounds by scaling with a power of ten, applying Math.rint (exact halves go to the even
 * neighbour) and scaling back down as a float.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.R;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_03_base_03;

public class Tabla_3_CursorAdapter extends RecyclerView.Adapter<Tabla_3_CursorAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<m_03_base_03> tabla_03_list;

    public Tabla_3_CursorAdapter(List<m_03_base_03> itemList, Context context) {
        this.mContext = context;
        this.tabla_03_list = itemList;
    }

    /**
     * Needs 0 <= position < size or remove throws; notifying the tail range lets later rows redraw
     * with their new 1-based numbers.
     */
    public void delete(int position) {
        tabla_03_list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, tabla_03_list.size());
    }

    @Override
    public Tabla_3_CursorAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_item_tabla, parent, false);
        return new Tabla_3_CursorAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final m_03_base_03 item = tabla_03_list.get(position);

        // The row view's tag holds the entire list, not the single record shown.
        holder.itemView.setTag(tabla_03_list);

        // Two decimals for und_i: 1.005 is stored slightly below itself, so times 100 it is just
        // under 100.5, rint gives 100, and the result is 1.0.
        float rint = red_2(item.getUnd_i());
        float rfl = red_3(item.getUnd_f());
        // Numbering follows adapter position plus one, so the first row reads 1.
        holder.tab_val_0.setText(String.valueOf(position+1));
        holder.tab_val_1.setText(String.valueOf(rint));
        holder.tab_val_2.setText(String.valueOf(rfl));
    }

    @Override
    public int getItemCount() {
        return tabla_03_list.size();
    }


    public static float red_2 (float x) {
        return (float) Math.rint(x * 100f) / 100f;
    }

    /**
     * Three decimals: 2.71828 times 1000 is about 2718.28, rint gives 2718, so 2.718 is returned.
     */
    public static float red_3 (float x) {
        return (float) Math.rint(x * 1000f) / 1000f;
    }

    /**
     * Truncates toward zero with the int cast and adds one: 9.99 gives 10.0, 9.0 gives 10.0 and
     * -2.7 gives -1.0.
     */
    public static float red_entero(float x) {
        int integer = (int) x;
        float fl = integer + 1f;
        return red(fl, 0);
    }

    /**
     * Scales by 10 to the power n_dec, so n_dec 1 makes 0.25 into rint(2.5) = 2, returned as 0.2
     * because ties round to even. The product is formed in double before rounding.
     */
    public static float red (float number, int n_dec) {
        int separar = (int) Math.pow(10, n_dec);
        return (float) Math.rint((double) number * separar)/separar;
    }


    /**
     * Caches the card and its three text views per inflated row; tapping the row runs an empty
     * handler.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected CardView cv;
        protected TextView tab_val_0;
        protected TextView tab_val_1;
        protected TextView tab_val_2;

        ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            cv = view.findViewById(R.id.card);
            tab_val_0 = view.findViewById(R.id.tv_0);
            tab_val_1 = view.findViewById(R.id.tv_1);
            tab_val_2 = view.findViewById(R.id.tv_2);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
