/*
 * Shows saved m_00_Item records as cards in a RecyclerView, each with a description, a volume in
 * square feet and a price, all rounded to two decimals. The adapter holds the caller's list
 * itself, not a copy, so both always see the same entries. Pressing a card's delete button removes
 * the record from the database through TablasContractDbManager by its id. It then removes the
 * entry from that shared list and notifies the RecyclerView so the card disappears.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.R;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_00_Item;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;
import tools.com.alf_mcdonald.app.base.calculadorademadera.frag_calculo;

public class ItemCursorAdapter extends RecyclerView.Adapter<ItemCursorAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<m_00_Item> itemlist;
    private frag_calculo calc = new frag_calculo();

    /**
     * Later changes the caller makes to itemList show up here after the next notify call, since
     * the reference is kept as is.
     */
    public ItemCursorAdapter(List<m_00_Item> itemList, Context context) {
        this.mContext = context;
        this.itemlist = itemList;
    }

    /**
     * Position must be a valid index or List.remove throws. The range notice makes every row after
     * the removed one rebind at its new position.
     */
    public void delete(int position) {
        itemlist.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, itemlist.size());
    }

    @Override
    public ItemCursorAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_item, parent, false);

        return new ItemCursorAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {



        final m_00_Item item = itemlist.get(position);

        // Each card is tagged with the whole backing list, not with its own item.
        holder.itemView.setTag(itemlist);
        holder.itemDesc.setText(item.getDesc_Item());
        // Html.fromHtml turns the sup and small markup into a small raised 2, so a volume of 1.234
        // reads as 1.23 followed by the square-foot unit.
        holder.itemVol.setText(Html.fromHtml(Float.toString(red_2(item.getVol_Item())) + " [pie<sup><small>2</small></sup>]"));
        holder.itemPrecio.setText(Float.toString(red_2(item.getPrecio_Item())) + " [$]");

        Log.d("vol adapter",  String.valueOf(item.getVol_Item()));

        holder.mDelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database row is deleted first, by id. Then the list entry is removed at the
                // position this card was bound with.
                new TablasContractDbManager(mContext).eliminarItem(item.getId_Item());
                delete(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }


    /**
     * Keeps two decimals: 12.3456 times 100 is about 1234.56, Math.rint gives 1235, and dividing
     * by 100 returns 12.35. Exact halves round to the even neighbour.
     */
    public static float red_2 (double num) {
        return (float) Math.rint(num * 100) / 100;
    }

    /**
     * Looks up the card and its views by id once per inflated row, so binding only sets text and a
     * listener; a click on the card itself does nothing.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected CardView cv;

        protected TextView itemDesc;
        protected TextView itemVol;
        protected TextView itemPrecio;

        protected ImageButton mDelButton;

        ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            cv = view.findViewById(R.id.card);
            itemDesc = view.findViewById(R.id.card_desc);
            itemVol = view.findViewById(R.id.card_vol);
            itemPrecio = view.findViewById(R.id.card_precio);

            mDelButton = view.findViewById(R.id.btn_del);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
