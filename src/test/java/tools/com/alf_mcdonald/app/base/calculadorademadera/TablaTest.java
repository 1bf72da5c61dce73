/*
 * Switches the tables tab between its radio buttons and, after each switch, checks the headers,
 * the row count and one bound row of its list. One group picks the direction, feet to metres or
 * metres to feet, and the other picks exact or rounded values. The calls run in sequence, so each
 * result depends on the choice the previous call left.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tables tab lists the stored table that its two choices name. */
@RunWith(RobolectricTestRunner.class)
public class TablaTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a radio button, then checks the headers, the row count and row 30 as the list binds it. */
    private static void choose(View tab, int button, String from, String to, int rows, String value, String converted) {
        tab.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(from, text(tab, R.id.tv_1));
        assertEquals(to, text(tab, R.id.tv_2));

        RecyclerView list = tab.findViewById(R.id.recy_tablas);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(rows, adapter.getItemCount());
        // The holder is created and bound by hand for position 29, so the check doesn't depend on
        // how many rows fit on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 29);
        assertEquals("30", text(holder.itemView, R.id.tv_0));
        assertEquals(value, text(holder.itemView, R.id.tv_1));
        assertEquals(converted, text(holder.itemView, R.id.tv_2));
    }

    @Test
    public void eachChoiceListsItsTable() {
        actividad_base activity = StartTest.launch().get();
        TabLayout tabs = activity.findViewById(R.id.tabs_madera);
        tabs.getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        View tab = CalculoTest.tab(activity, frag_tabla.class);

        // It opens on feet to metres with rounded inches.
        choose(tab, R.id.rb_in_red, "Pies", "Metros", 90, "30.0", "9.0");
        // Exact values use 0.3048 m to the foot, so 30 ft gives 9.144 m, in a 30-row list.
        choose(tab, R.id.rb_in_exa, "Pies", "Metros", 30, "30.0", "9.144");
        // The exact choice is kept when the direction flips, so 3.0 m gives 3.0 ÷ 0.3048 ≈ 9.843
        // ft.
        choose(tab, R.id.rb_m_pie, "Metros", "Pies", 90, "3.0", "9.843");
        // Rounded values use 0.3 m to the foot, so 3.0 m gives 10.0 ft and 30 ft gives 9.0 m. The
        // direction stays as last chosen.
        choose(tab, R.id.rb_in_red, "Metros", "Pies", 90, "3.0", "10.0");
        choose(tab, R.id.rb_pie_m, "Pies", "Metros", 90, "30.0", "9.0");
    }
}
