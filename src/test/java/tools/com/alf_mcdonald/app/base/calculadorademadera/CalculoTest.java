/*
 * Exercises the calculator fragment only through its views: units are picked with radio buttons,
 * values with spinners and the price typed into a field. The tests then check the RecyclerView
 * rows, the volume and cost totals and the stored item table. The helpers find the fragment's
 * view, select spinner labels, add a piece and idle the main looper so posted updates land before
 * assertions. Volumes are board feet shown with two decimals. The expected prices fit that rounded
 * volume times the typed price. Item ids come from the wall clock's seconds, so a second piece
 * needs a one-second wait or the first piece deleted.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_00_Item;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;

/** The calculator tab, used through its views. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class CalculoTest {

    /**
     * Returns the view of the first attached fragment of the given type, and TablaTest uses it
     * too. A tab that isn't attached raises an AssertionError instead of returning null.
     */
    static View tab(actividad_base activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Labels are matched with equals, so they must match the spinner's items exactly, e.g. "10.0"
     * rather than "10". A missing label fails the test rather than leaving the old selection in
     * place.
     */
    private static void select(View tab, int spinnerId, String label) {
        Spinner spinner = tab.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(label)) {
                spinner.setSelection(i);
                return;
            }
        }
        fail(label + " is not offered");
    }

    /** Chooses the units with their radio buttons, then the values, then taps add. */
    private static void add(View tab, String count, int widthUnit, String width, int thicknessUnit,
                            String thickness, int lengthUnit, String length) {
        // Units are clicked before any value because select() only finds labels the spinners hold
        // at that moment; inch widths are given as "4" and cm widths as "10.0".
        tab.findViewById(widthUnit).performClick();
        tab.findViewById(thicknessUnit).performClick();
        tab.findViewById(lengthUnit).performClick();
        select(tab, R.id.spin_cant, count);
        select(tab, R.id.spin_ancho, width);
        select(tab, R.id.spin_alto, thickness);
        select(tab, R.id.spin_largo, length);
        tab.findViewById(R.id.btn_add).performClick();
        // Idling runs the work the add button posted, so the list and totals are current when the
        // caller reads them.
        shadowOf(getMainLooper()).idle();
    }

    private static void type(View tab, String price) {
        ((EditText) tab.findViewById(R.id.et_precio)).setText(price);
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recy_items);
        // findViewHolderForAdapterPosition only finds rows that have been laid out and returns
        // null otherwise; the 900dp-high screen set on the class gives both rows room.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds two pieces at a price of 2.5; item ids are the wall clock's seconds. */
    private static View twoPieces() throws InterruptedException {
        View tab = tab(StartTest.launch().get(), frag_calculo.class);
        type(tab, "2.5");
        add(tab, "2", R.id.rb_ancho_in, "4", R.id.rb_alto_in, "2", R.id.rb_largo_pie, "10");
        // The pause puts the second piece in a different second, and so gives it a different id
        // from the first.
        Thread.sleep(1000);
        add(tab, "1", R.id.rb_ancho_cm, "10.0", R.id.rb_alto_in, "2", R.id.rb_largo_m, "3.0");
        return tab;
    }

    @Test
    public void addListsEachPieceWithItsVolumeAndPriceAndTotals() throws InterruptedException {
        View tab = twoPieces();

        // Two pieces of 4 × 2 in by 10 ft give 2 × 4 × 2 × 10 / 12 = 13.33, and 13.33 × 2.5 =
        // 33.33. The second piece is 4 in wide (10 cm) and 10 ft long (3.0 m), giving 6.67 and
        // 16.67. The totals are 20.0 and 50.0.
        assertEquals("2x4''x2''x10'", text(row(tab, 0), R.id.card_desc));
        assertEquals("13.33 [pie2]", text(row(tab, 0), R.id.card_vol));
        assertEquals("33.33 [$]", text(row(tab, 0), R.id.card_precio));
        assertEquals("1x10.0cm x2''x3.0m", text(row(tab, 1), R.id.card_desc));
        assertEquals("6.67 [pie2]", text(row(tab, 1), R.id.card_vol));
        assertEquals("16.67 [$]", text(row(tab, 1), R.id.card_precio));
        assertEquals("20.0", text(tab, R.id.tv_vol));
        assertEquals("50.0", text(tab, R.id.tv_costo));
    }

    @Test
    public void eachUnitCombinationGivesItsBoardFeet() {
        actividad_base activity = StartTest.launch().get();
        View tab = tab(activity, frag_calculo.class);
        TablasContractDbManager manager = new TablasContractDbManager(activity);
        // 10.0 cm is 4 in, 7.5 cm is 3 in and 2.4 m is 8 ft at the code's 2.5 cm to the inch.
        Object[][] cases = {
                {R.id.rb_ancho_in, "3", R.id.rb_alto_in, "2", R.id.rb_largo_pie, "10", "1x3''x2''x10'", 5.0f},
                {R.id.rb_ancho_in, "3", R.id.rb_alto_in, "2", R.id.rb_largo_m, "2.4", "1x3''x2''x2.4m", 4.0f},
                {R.id.rb_ancho_in, "3", R.id.rb_alto_cm, "7.5", R.id.rb_largo_pie, "10", "1x3''x7.5cm x10'", 7.5f},
                {R.id.rb_ancho_in, "3", R.id.rb_alto_cm, "7.5", R.id.rb_largo_m, "2.4", "1x3''x7.5cm x2.4m", 6.0f},
                {R.id.rb_ancho_cm, "10.0", R.id.rb_alto_in, "2", R.id.rb_largo_pie, "10", "1x10.0cm x2''x10'", 6.67f},
                {R.id.rb_ancho_cm, "10.0", R.id.rb_alto_in, "2", R.id.rb_largo_m, "2.4", "1x10.0cm x2''x2.4m", 5.33f},
                {R.id.rb_ancho_cm, "10.0", R.id.rb_alto_cm, "7.5", R.id.rb_largo_pie, "10", "1x10.0cm x7.5cm x10'", 10.0f},
                {R.id.rb_ancho_cm, "10.0", R.id.rb_alto_cm, "7.5", R.id.rb_largo_m, "2.4", "1x10.0cm x7.5cm x2.4m", 8.0f},
        };
        // Expected volumes fit count × width in inches × thickness in inches × length in feet ÷
        // 12. For example, the first case gives 3 × 2 × 10 / 12 = 5.0 and the last gives 4 × 3 × 8
        // / 12 = 8.0.
        for (Object[] c : cases) {
            add(tab, "1", (int) c[0], (String) c[1], (int) c[2], (String) c[3], (int) c[4], (String) c[5]);
            List<m_00_Item> items = manager.getItemList();
            assertEquals(1, items.size());
            assertEquals(c[6], items.get(0).getDesc_Item());
            assertEquals((float) c[7], items.get(0).getVol_Item(), 0.001f);
            // Deleting frees the id, so the next piece can be added within the same second.
            manager.eliminarItem(items.get(0).getId_Item());
        }
    }

    @Test
    public void typingAPriceRepricesEveryItemAndTheTotal() throws InterruptedException {
        View tab = twoPieces();

        // Each row reprices its two-decimal volume: 13.33 × 3 = 39.99 and 6.67 × 3 = 20.01. The
        // total is 20.0 × 3 = 60.0.
        type(tab, "3");
        assertEquals("39.99 [$]", text(row(tab, 0), R.id.card_precio));
        assertEquals("20.01 [$]", text(row(tab, 1), R.id.card_precio));
        assertEquals("60.0", text(tab, R.id.tv_costo));

        // An empty price counts as zero instead of failing.
        type(tab, "");
        assertEquals("0.0", text(tab, R.id.tv_costo));

        // A lone point is rewritten to "0." in the field and still prices at zero.
        type(tab, ".");
        assertEquals("0.", text(tab, R.id.et_precio));
        assertEquals("0.0", text(tab, R.id.tv_costo));
    }

    @Test
    public void deletingACardRemovesTheItemAndUpdatesTheTotals() throws InterruptedException {
        View tab = twoPieces();
        type(tab, "4");

        // Row 0 is the 13.33 piece. Once it is gone the total volume is the remaining 6.67, and at
        // a price of 4 the cost is 6.67 × 4 = 26.68.
        row(tab, 0).findViewById(R.id.btn_del).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.recy_items)).getAdapter().getItemCount());
        assertEquals("6.67", text(tab, R.id.tv_vol));
        assertEquals("26.68", text(tab, R.id.tv_costo));
        // The stored table loses the item as well as the list.
        List<m_00_Item> items = new TablasContractDbManager(tab.getContext()).getItemList();
        assertEquals(1, items.size());
        assertEquals("1x10.0cm x2''x3.0m", items.get(0).getDesc_Item());
    }

    @Test
    public void infoButtonShowsTheInfoImage() {
        View tab = tab(StartTest.launch().get(), frag_calculo.class);
        tab.findViewById(R.id.btn_info).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_info)).getDrawable());
    }

    @Test
    public void unitsAndPriceComeBackOnTheNextStartAndCountAVisit() {
        ActivityController<actividad_base> first = StartTest.launch();
        View tab = tab(first.get(), frag_calculo.class);
        // Only width and length change. Thickness is left alone and is expected back on inches.
        tab.findViewById(R.id.rb_ancho_cm).performClick();
        tab.findViewById(R.id.rb_largo_m).performClick();
        type(tab, "4");
        TablasContractDbManager manager = new TablasContractDbManager(first.get());
        int visits = manager.consultaConfig("1").getInt(4);
        // The first activity is fully torn down, so the values seen after the second start can
        // only come from storage.
        first.pause().stop().destroy();

        View again = tab(StartTest.launch().get(), frag_calculo.class);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_ancho_cm)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_alto_in)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_largo_m)).isChecked());
        // The price comes back as "4.0" rather than the "4" typed, and the second start counted
        // one more visit in column 4.
        assertEquals("4.0", text(again, R.id.et_precio));
        assertEquals(visits + 1, manager.consultaConfig("1").getInt(4));
    }
}
