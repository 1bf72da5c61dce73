/*
 * Lists m_01_base_01 records as table rows in a RecyclerView, each showing a 1-based row number,
 * getUnd_i rounded to a whole number and getUnd_f rounded to three decimals. The adapter keeps the
 * caller's list rather than a copy, and delete shrinks that list and renumbers the rows after it.
 * The static helpers round by scaling with a power of ten, applying Math.rint, which sends exact
 * halves to the even neighbour, and scaling back to a float.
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
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_01_base_01;

public class Tabla_1_CursorAdapter extends RecyclerView.Adapter<Tabla_1_CursorAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<m_01_base_01> tabla_01_list;

    public Tabla_1_CursorAdapter(List<m_01_base_01> itemList, Context context) {
        this.mContext = context;
        this.tabla_01_list = itemList;
    }

    /**
     * Position must be a valid index or List.remove throws; the range notice rebinds each later
     * row so its displayed number drops by one.
     */
    public void delete(int position) {
        tabla_01_list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, tabla_01_list.size());
    }

    @Override
    public Tabla_1_CursorAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_item_tabla, parent, false);
        return new Tabla_1_CursorAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final m_01_base_01 item = tabla_01_list.get(position);

        // Every row view is tagged with the whole backing list, not with its own item.
        holder.itemView.setTag(tabla_01_list);
        // Row numbers come from the adapter position, so they run 1, 2, 3 in list order.
        holder.tab_val_0.setText(String.valueOf(position + 1));

        // With zero decimals red scales by 1, so 7.6 becomes 8.0 and 2.5 becomes 2.0 under
        // half-to-even rounding.
        float rint = red(item.getUnd_i(), 0);
        float rfl = red_3(item.getUnd_f());
        holder.tab_val_1.setText(String.valueOf(rint));
        holder.tab_val_2.setText(String.valueOf(rfl));
    }

    @Override
    public int getItemCount() {
        return tabla_01_list.size();
    }


    public static float red_2 (float x) {
        return (float) Math.rint(x * 100f) / 100f;
    }

    /**
     * Keeps three decimals: 0.12345 times 1000 is about 123.45, rint gives 123, so the result is
     * 0.123; red_2 does the same with 100.
     */
    public static float red_3 (float x) {
        return (float) Math.rint(x * 1000f) / 1000f;
    }

    /**
     * The int cast drops the fraction toward zero, then one is added: 2.3 and 2.0 both give 3.0,
     * and -1.5 gives 0.0. The closing red call with zero decimals leaves that whole number
     * unchanged.
     */
    public static float red_entero(float x){
        int integer = (int) x;
        float fl = integer + 1f;
        return red(fl, 0);
    }

    /**
     * Separar is 10 to the power ndecimales, so two decimals gives 100 and 3.14159 becomes
     * rint(314.159) = 314, then 3.14. The product is taken in double, so the scaling adds no float
     * rounding before rint.
     */
    public static float red(float number, int ndecimales){
        int separar = (int) Math.pow(10, ndecimales);
        return (float) Math.rint((double) number * separar)/separar;
    }


    /**
     * Finds the card and its three text views once per inflated row, so binding only sets text; a
     * click on the row itself does nothing.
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
