/*
 * Runs a wood calculator screen: the user picks a piece count, a width, a height and a length,
 * each with its own unit, and each press of the add button computes a volume, stores it as a row
 * through TablasContractDbManager and refreshes a RecyclerView with the total volume and cost.
 * onCreateView builds the spinner value lists and wires the unit radio groups to swap spinner
 * adapters. onViewStateRestored restores the units, price and counters from config row "1".
 * onResume attaches the price watchers and buttons, and onPause detaches the watchers and saves
 * that same row. Typed price text is copied from et_1 to tv_aux_2 and then to tv_aux, and every
 * cost calculation parses tv_aux.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_00_Clean.SampleRecycler;
import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item.ItemCursorAdapter;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_00_Item;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;

public class frag_calculo extends Fragment {

    /**
     * Database helper created in onCreateView; every item and config read or write in this
     * fragment goes through it.
     */
    TablasContractDbManager managerTabla;
    RecyclerView mRecyclerView;

    /**
     * Replaced by a new ItemCursorAdapter on every reload; the volume and cost observer is
     * registered on this instance in recargarRecycler.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    private Context mContext;
    private View layout;

    private Intent mIntent;
    private ImageButton btn_agregar;
    private ImageButton btn_info;
    private Button btn_calcular, btn_suma;
    private Spinner sp_cant, sp_ancho, sp_largo,spin_x3, spin_y3, sp_alto;
    private TextView tv_vol, tv_costo;
    private EditText et_1;
    /**
     * Set to 2.5 in onCreateView. It is the step of the cm width and height lists, and it is the
     * divisor that brings a cm entry back to its position number in the volume formulas.
     */
    double pulgada;
    private RadioGroup rg_ancho, rg_alto,rg_largo;
    private RadioButton rb_ancho_in, rb_ancho_cm, rb_alto_in, rb_alto_cm,rb_largo_ft, rb_largo_m;
    private TextView tv_quest, tv_cal;
    private TextView tv_notif, tv_aux, tv_aux_2;
    private TextWatcher precioWatcher, auxWatcher;
    private LinearLayout linL_item;
    private Switch sw_ancho, sw_largo;
    private TextView tv_sw_ancho, tv_sw_largo, tv_und_ancho, tv_und_largo, tv_4;
    private Cursor configlist;

    private  FragmentManager supportFragmentManager;
    //Datos Recibidos//
    String pieza_i,ancho_i,alto_i,largo_i;

    /**
     * Last volume computed by the add button, before rounding; it is overwritten on each press.
     */
    float total_vol;
    float total_precio;

    List<m_00_Item> itemlist;

    //matriz config_spinner
    final int M1[]= new int[100];
    /**
     * Lookup arrays where slot i holds i+1, sized to match their spinner lists (100 quantities, 20
     * widths and heights per unit, 71 metre lengths, 40 foot lengths). The add button turns a
     * spinner position into a list index as M[position]-1, which gives back the position.
     */
    final double M2_in[] = new double[20];
    final double M2_cm[] = new double[20];
    final double M3_in[] = new double[20];
    final double M3_cm[] = new double[20];
    final double M4_m[] = new double[71];
    final int M4_ft[] = new int[40];

    /**
     * String lists shown by the dimension spinners; the add button also parses the selected entry
     * back into a number from these lists.
     */
    List<String> ancho_pulg;
    List<String> ancho_cm;
    List<String> alto_pulg;
    List<String> alto_cm;
    List<String> largo_pie;
    List<String> largo_metro;

    /**
     * Inflates lay_calculo, finds the views, fills the spinner value lists and their adapters, and
     * registers the radio group listeners. Only the quantity spinner gets an adapter here; the
     * other three get theirs when a unit radio button is checked.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        layout = inflater.inflate(R.layout.lay_calculo, container, false);
        mContext = getContext();

        // Needs a Context, so it is created after getContext() and before any database call in the
        // later lifecycle methods.
        managerTabla = new TablasContractDbManager(mContext);


        sp_cant = layout.findViewById(R.id.spin_cant);
        sp_ancho = layout.findViewById(R.id.spin_ancho);
        sp_alto = layout.findViewById(R.id.spin_alto);
        sp_largo = layout.findViewById(R.id.spin_largo);

        et_1 = layout.findViewById(R.id.et_precio);
        // mutate() gives this EditText its own copy of the background drawable, so the accent tint
        // does not change the shared drawable used by other views.
        et_1.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        // Must be set before the cm lists below are built, because their entries are computed from
        // it.
        pulgada=2.5;

        tv_vol = layout.findViewById(R.id.tv_vol);
        tv_costo = layout.findViewById(R.id.tv_costo);

        // tv_aux holds the parsed price used in every cost calculation; tv_aux_2 is the step the
        // typed price passes through before it reaches tv_aux.
        tv_aux = layout.findViewById(R.id.tv_vol_aux);
        tv_aux_2 = layout.findViewById(R.id.tv_vol_aux_2);

        tv_quest = layout.findViewById(R.id.tv_question);
        tv_cal = layout.findViewById(R.id.tv_calif);

        btn_agregar = layout.findViewById(R.id.btn_add);
        btn_info = layout.findViewById(R.id.btn_info);

        rg_ancho = layout.findViewById(R.id.rg_ancho);
        rg_alto = layout.findViewById(R.id.rg_alto);
        rg_largo = layout.findViewById(R.id.rg_largo);
        rb_ancho_in = layout.findViewById(R.id.rb_ancho_in);
        rb_ancho_cm = layout.findViewById(R.id.rb_ancho_cm);
        rb_alto_in = layout.findViewById(R.id.rb_alto_in);
        rb_alto_cm = layout.findViewById(R.id.rb_alto_cm);
        rb_largo_ft = layout.findViewById(R.id.rb_largo_pie);
        rb_largo_m = layout.findViewById(R.id.rb_largo_m);

        // This container's height is set by the observer in recargarRecycler: a fixed height when
        // the list is empty and zero height otherwise.
        linL_item = layout.findViewById(R.id.card);

        //Fin variable Declaracion//
        mRecyclerView = layout.findViewById(R.id.recy_items);
        // Tells the RecyclerView that item changes will not change its own size, so it can skip a
        // full relayout on each update.
        mRecyclerView.setHasFixedSize(true);


        //Matriz// Cantidades
        List<String> listaCant= new ArrayList<String>();
        // Quantities 1 to 100; position p shows p+1, and M1[p] is p+1.
        for (int i=0;i<=99;i++) {
            listaCant.add(String.valueOf(i+1));
            M1[i]= i+1;
        }

        ancho_pulg = new ArrayList<>();
        // Inch widths 1 to 20, as the strings "1" to "20".
        for (int j=0;j<=19;j++) {
            ancho_pulg.add(String.valueOf(j + 1));
            M2_in[j]= j+1;
        }

        ancho_cm = new ArrayList<>();
        // The cm entries are pulgada*(jj+1), so "2.5", "5.0", … "50.0". Dividing any entry by
        // pulgada gives its position+1, which matches the inch list at the same position.
        for (int jj=0;jj<=19;jj++) {
            ancho_cm.add(String.valueOf(pulgada+(pulgada*jj)));
            M2_cm[jj]= jj+1;
        }

        alto_pulg = new ArrayList<>();
        for (int x=0;x<=19;x++) {
            alto_pulg.add(String.valueOf(x + 1));
            M3_in[x]=x+1;
        }

        alto_cm = new ArrayList<>();
        // Same 20-step cm list for height; for example, position 5 shows "15.0", and 15.0/2.5 = 6.
        for (int xx=0;xx<=19;xx++)   {
            alto_cm.add(String.valueOf(pulgada+(pulgada*xx)));
            M3_cm[xx]=xx+1;
        }

        largo_pie = new ArrayList<>();
        // Foot lengths 1 to 40, parsed later with Integer.parseInt, so the entries must stay whole
        // numbers.
        for (int y=0;y<=39;y++) {
            largo_pie.add(String.valueOf(y + 1));
            M4_ft[y]= y+1;
        }

        largo_metro = new ArrayList<>();
        // Metre lengths from 1.0 to 8.0 in 0.1 steps (71 entries), rounded with red_2 so the float
        // steps print as "1.1" rather than a long fraction.
        for (int yy=0;yy<=70;yy++) {
            largo_metro.add(String.valueOf(red_2(1.0+(0.1*yy))));
            M4_m[yy]= yy+1;


        }

        //Inicializar Adaptadores
        final ArrayAdapter<String> adapter= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, listaCant);
        // All adapters use the same row and dropdown layouts; for each dimension, the inch and cm
        // adapters (or foot and metre adapters) are kept so the radio listeners can swap between
        // them.
        final ArrayAdapter<String> adap_ancho_pulg= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, ancho_pulg);
        final ArrayAdapter<String> adap_ancho_cm= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, ancho_cm);
        final ArrayAdapter<String> adap_alto_pulg= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, alto_pulg);
        final ArrayAdapter<String> adap_alto_cm= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, alto_cm);
        final ArrayAdapter<String> adap_largo_pie= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, largo_pie);
        final ArrayAdapter<String> adap_largo_metro= new ArrayAdapter<String>(mContext, R.layout.lay_spiner_visual, largo_metro);


        adapter.setDropDownViewResource(R.layout.lay_spiner_dropdown);
        adap_ancho_pulg.setDropDownViewResource(R.layout.lay_spiner_dropdown);
        adap_ancho_cm.setDropDownViewResource(R.layout.lay_spiner_dropdown);
        adap_alto_pulg.setDropDownViewResource(R.layout.lay_spiner_dropdown);
        adap_alto_cm.setDropDownViewResource(R.layout.lay_spiner_dropdown);
        adap_largo_pie.setDropDownViewResource(R.layout.lay_spiner_dropdown);
        adap_largo_metro.setDropDownViewResource(R.layout.lay_spiner_dropdown);

        //Iniciar posicion Spinner
        sp_cant.setAdapter(adapter);


        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // SampleRecycler is attached first so the list has an adapter at once;
        // recargarInicioRecycler later replaces it with an ItemCursorAdapter.
        SampleRecycler sampleRecycler= new SampleRecycler();
        mRecyclerView.setAdapter(sampleRecycler);


        //Listener RadioGroups
        //Asignar adaptadores a spinner ancho
        rg_ancho.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Swaps the width spinner between the inch and cm lists. It also fires when
            // onViewStateRestored calls check(), which is how the width spinner gets its first
            // adapter.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ancho_in:
                        sp_ancho.setAdapter(adap_ancho_pulg);
                        break;

                    case R.id.rb_ancho_cm:
                        sp_ancho.setAdapter(adap_ancho_cm);
                        break;

                }
            }
        });


        //Asignar adaptadores a spinner alto
        rg_alto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alto_in:
                        sp_alto.setAdapter(adap_alto_pulg);
                        break;

                    case R.id.rb_alto_cm:
                        sp_alto.setAdapter(adap_alto_cm);
                        break;

                }
            }
        });

        //Asignar adaptadores a spinner largo
        rg_largo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_largo_pie:
                        sp_largo.setAdapter(adap_largo_pie);
                        break;

                    case R.id.rb_largo_m:
                        sp_largo.setAdapter(adap_largo_metro);
                        break;
                }
            }
        });

        return layout;
    }


    /**
     * Runs after onCreateView and before onResume, so the radio listeners are already registered
     * when check() is called here.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        //Recuperar datos guardados de configuracion
        configlist = managerTabla.consultaConfig("1");
        // If config row "1" is missing, the units, price and counters are left unset and only the
        // list is reloaded.
        if (configlist != null && configlist.moveToFirst()) {
            int iu_ancho = configlist.getInt(1);
            int iu_alto = configlist.getInt(2);
            int iu_largo = configlist.getInt(3);
            int numi = configlist.getInt(4);
            int numi2 = configlist.getInt(5);
            float costo = configlist.getFloat(6);

            // Column order assumed by the reads above: 1–3 are the width, height and length unit
            // flags (0 = inch or foot, any other value = cm or metre), 4 and 5 are counters, and 6
            // is the price.
            Log.d("aux ancho", String.valueOf(iu_ancho));

            //Logica para seleccion de radio buttons segun condicion
            if (iu_ancho == 0) {
                rg_ancho.check(R.id.rb_ancho_in);
            } else {
                rg_ancho.check(R.id.rb_ancho_cm);
            }

            if (iu_alto == 0) {
                rg_alto.check(R.id.rb_alto_in);
            } else {
                rg_alto.check(R.id.rb_alto_cm);
            }

            if (iu_largo == 0) {
                rg_largo.check(R.id.rb_largo_pie);
            } else {
                rg_largo.check(R.id.rb_largo_m);
            }

            // The price goes to both tv_aux and et_1, so cost calculations work even before any
            // typing fires the watchers.
            tv_aux.setText(String.valueOf(costo));
            et_1.setText(String.valueOf(costo));
            // The counter from column 4 is shown incremented and written back incremented below,
            // so each restore adds one; onPause reads this stored value again, so it keeps the
            // increment.
            tv_quest.setText(String.valueOf(numi+1));
            tv_cal.setText(String.valueOf(numi2));

            // Saves the unchanged units, counter 2 and price together with the incremented
            // counter.
            managerTabla.actualizarConfig("1",iu_ancho,iu_alto,iu_largo,numi+1,numi2,costo);


        }
        // Closed whether or not moveToFirst found a row, so no cursor is left open.
        if (configlist != null) configlist.close();
        // Loads the list and total volume once the price and units are in place.
        recargarInicioRecycler();
    }

    /**
     * Loads the item rows into a new ItemCursorAdapter and writes the total volume into tv_vol.
     * Unlike recargarRecycler, it registers no observer, so it neither sets the cost nor resizes
     * the card.
     */
    public void recargarInicioRecycler() {

        itemlist = managerTabla.getItemList();

        mAdapter = new ItemCursorAdapter(itemlist, mContext);
        mAdapter.hasObservers();
        mRecyclerView.setAdapter(mAdapter);

        //Calculo volumen item list
        Cursor recuItems = managerTabla.recuItem();
        // The total volume is the sum of column 2 over every row of recuItem(); for example, rows
        // with 40.0 and 20.0 give 60.0. With no rows, the loop does not run and tv_vol shows 0.0.
        int numItem = recuItems.getCount();
        // Parses the et_1 text as a float, so et_1 must hold a number by this point.
        float tv_costo_fragI = Float.parseFloat(et_1.getText().toString());
        float calcVol = 0;

        for (int i=0;i<=numItem-1;i++) {
            recuItems.moveToPosition(i);
            calcVol = calcVol+ recuItems.getFloat(2);
        }
        recuItems.close();

        // The sum is rounded to two decimals with red_2 before display.
        tv_vol.setText(String.valueOf(red_2(calcVol)));
    }
    /**
     * Rebuilds the list adapter from the database and registers an observer that recomputes the
     * total volume, the total cost and the card height. The notifyDataSetChanged call at the end
     * triggers that observer at once, so every call refreshes all three.
     */
    public void recargarRecycler() {

        itemlist = managerTabla.getItemList();

        mAdapter = new ItemCursorAdapter(itemlist, mContext);
        mAdapter.hasObservers();

        // The observer is registered before setAdapter and notify, so the notification below
        // reaches it. Each call creates a new adapter, so an observer never stays attached to an
        // adapter that is no longer shown.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                //Calculo volumen item list
                Cursor recuItems = managerTabla.recuItem();
                // Same volume sum as in recargarInicioRecycler, repeated here so every list change
                // updates tv_vol.
                int numItem = recuItems.getCount();
                float calcVol = 0;

                for (int i=0;i<=numItem-1;i++) {
                    recuItems.moveToPosition(i);
                    calcVol = calcVol+ recuItems.getFloat(2);
                }
                recuItems.close();

                tv_vol.setText(String.valueOf(red_2(calcVol)));


                //Establecer Calculo Costo Total
                if (!tv_aux.getText().toString().isEmpty()) {

                    // Cost is the tv_aux price times the displayed total volume, rounded to two
                    // decimals; for example, price 2.0 and volume 3.456 print as 6.91. An empty
                    // tv_aux gives "0.00".
                    if (tv_vol.getText().toString() == "--------") {
                        tv_costo.setText("0.00");
                    } else if (tv_aux.getText().toString() == ".") {
                        float calcCosto=(0*Float.valueOf(tv_vol.getText().toString()));
                        tv_costo.setText(String.valueOf(red_2(calcCosto)));
                    } else {
                        float calcCosto=(Float.valueOf(tv_aux.getText().toString())*Float.valueOf(tv_vol.getText().toString()));
                        tv_costo.setText(String.valueOf(red_2(calcCosto)));
                    }
                } else {
                    tv_costo.setText("0.00");
                }

                //Adaptar tamano automaticamente segun items

                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                // The item count comes from the new adapter, so it reflects the rows just loaded.
                int numeroItems = mAdapter.getItemCount();
                // The width used is the full screen width in pixels, taken from the system display
                // metrics.
                int itemHeightAll = Resources.getSystem().getDisplayMetrics().widthPixels;
                // 48 units scaled by xdpi over DENSITY_DEFAULT (160); for example, an xdpi of 320
                // gives 96 pixels.
                int itemHeight = Math.round(48 * (metrics.xdpi/ metrics.DENSITY_DEFAULT));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemHeightAll, itemHeight);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemHeightAll, 0);

                // With no items, the card gets the 48-unit height; once any item exists, its
                // height becomes 0.
                if (numeroItems == 0) {
                    linL_item.setLayoutParams(params);
                    linL_item.requestLayout();
                } else {
                    linL_item.setLayoutParams(params2);
                    linL_item.requestLayout();
                }
            }
        });

        // Attaches the new adapter, then notifies it so the observer above runs its recalculation.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyItemRangeChanged(itemlist.size()-1,itemlist.size());

    }

    /**
     * Adds the watcher that copies tv_aux_2 into tv_aux. onResume calls it, and onPause removes it
     * through auxWatcher, so only one copy is attached at a time.
     */
    public void tv_listenr() {

        tv_aux_2.addTextChangedListener(auxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is not a number, so tv_aux is set to "0", and et_1 is rewritten as
                // "0." with the cursor after the dot. That setText runs the et_1 watcher again,
                // which copies "0." through tv_aux_2 into tv_aux.
                String valor_tv_aux2 = String.valueOf(s);

                if (valor_tv_aux2.equals(".")) {
                    tv_aux.setText("0");
                    et_1.setText("0.");
                    et_1.setSelection(2);
                } else {
                    // Any other text is copied as is; Float.parseFloat accepts forms such as "0."
                    // or "12.5".
                    tv_aux.setText(String.valueOf(s));
                }
            }
        });
    }

    /**
     * Refreshes the list and totals, then attaches both price watchers and both button listeners.
     * The watchers are removed in onPause, so resuming does not stack duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();

        recargarRecycler();

        // et_1's onTextChanged runs before its afterTextChanged. Because the copy through tv_aux_2
        // updates tv_aux inside onTextChanged, afterTextChanged already parses the new price.
        et_1.addTextChangedListener(precioWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input is forwarded as "0", so tv_aux still parses after the field is
                // cleared.
                if (s.length() == 0) {
                    tv_aux_2.setText("0");
                } else if (s.length() == 1) {
                    if (s.equals(".")) {
                        tv_aux_2.setText("0");
                    } else {
                        tv_aux_2.setText(s);
                    }
                } else if (s.length() > 1) {
                    tv_aux_2.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reprices every stored row: column 3 is read and then replaced with red_2(price ×
                // volume), and the row is saved with its id, description and volume unchanged. For
                // example, price 2.0 and volume 3.456 store 6.91.
                float valV = Float.parseFloat(tv_aux.getText().toString());
                Cursor recuItems = managerTabla.recuItem();
                int numI = recuItems.getCount();
                String id = "0";
                String pieza ="";
                float volT = 0;
                float total_precio_ff = 0;

                for (int i=0;i<=numI-1;i++) {
                    recuItems.moveToPosition(i);
                    id = recuItems.getString(0);
                    pieza = recuItems.getString(1);
                    volT = recuItems.getFloat(2);
                    total_precio_ff = recuItems.getFloat(3);
                    total_precio_ff = (float)red_2(valV*volT);


                    //Actualizar data de tablaItem

                    managerTabla.actualizarItem(id,pieza,volT,total_precio_ff);

                    // Called inside the loop, so the list, total volume and cost are rebuilt after
                    // each row is updated, not once at the end.
                    recargarRecycler();
                }
                recuItems.close();

            }
        });
        // Attaches the tv_aux_2 watcher that et_1's watcher feeds into.
        tv_listenr();

        // Shows the info image in a dialog; the view is found on the dialog after setContentView,
        // so the lookup succeeds.
        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.lay_info);
                dialog.show();

                ImageView img = dialog.findViewById(R.id.img_info);

                img.setImageResource(R.drawable.info_calc_madera);

            }
        });

        // Computes the volume of the selected pieces, inserts a row with a time-based id, a text
        // description, the volume and the cost, and then refreshes the list.
        btn_agregar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Date fecha=new Date();

                //Operacion con ID para su posible selecion
                SimpleDateFormat formatoDeFecha2= new SimpleDateFormat("ddHHmmss");
                // The id is built from day of month, hour, minute and second, for example
                // "05143027", so two presses within the same second produce the same id string.
                String salidaFecha2= formatoDeFecha2.format(fecha);

                // The displayed strings are kept only to build the description text, such as
                // "2x4''x6''x10'"; the numbers used in the calculation are re-read from the lists
                // below.
                pieza_i = sp_cant.getSelectedItem().toString();
                ancho_i = sp_ancho.getSelectedItem().toString();
                alto_i = sp_alto.getSelectedItem().toString();
                largo_i = sp_largo.getSelectedItem().toString();

                int iu_1;

                // With ArrayAdapter, the selected item id equals the position, so M1[position] is
                // the quantity shown (position 1 gives 2).
                iu_1=M1[(int)sp_cant.getSelectedItemId()];
                // Three nested unit checks select one of eight branches. Each branch differs only
                // in which lists it reads, which cm or metre conversions it applies, and the unit
                // marks in the description.
                if (rb_ancho_in.isChecked()) {

                    if (rb_alto_in.isChecked()) {

                        if (rb_largo_ft.isChecked()) {

                            // Each value is list.get(M[position]-1), which is the entry at the
                            // selected position; for example, width position 3 parses "4" to 4.0.
                            double anch = Double.parseDouble(ancho_pulg.get((int)M2_in[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_pulg.get((int)M3_in[(int) sp_alto.getSelectedItemId()]-1));
                            int largo = Integer.parseInt(largo_pie.get(M4_ft[(int) sp_largo.getSelectedItemId()]-1));
                            // The volume below is pieces × width × (height/12) × length. For
                            // example, 2 pieces, 4 and 6 inches and 10 feet give 2×4×0.5×10 =
                            // 40.0. The stored cost is red_2(price) × red_2(volume), which is not
                            // rounded again.
                            Log.d("ancho in", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto in", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_ft", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));

                            //calculo de total volumen
                            total_vol = (float)(iu_1*anch*(alt/12)*largo);

                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                            + "x" + String.valueOf(ancho_i) + "''x" + String.valueOf(alto_i)
                                            + "''x" + String.valueOf(largo_i) + "'" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));


                        } else {

                            // The metre length is turned into largo*100/(12*pulgada); for example,
                            // 1.5 m gives 150/30 = 5, so 2 pieces of 4 by 6 give 20.0.
                            double anch = Double.parseDouble(ancho_pulg.get((int)M2_in[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_pulg.get((int)M3_in[(int) sp_alto.getSelectedItemId()]-1));
                            double largo = Double.parseDouble(largo_metro.get((int)M4_m[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho in", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto in", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("larg_mo", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));


                            //calculo de total volumen
                            total_vol = (float)(iu_1*anch*(alt/12)*(largo*100/(12*pulgada)));
                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "''x" + String.valueOf(alto_i)
                                    + "''x" + String.valueOf(largo_i) + "m" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));


                        }

                    } else {

                        // The height is now from the cm list and is divided by 12*pulgada; for
                        // example, "15.0" gives 0.5, the same factor as 6 inches gives in the inch
                        // branch.
                        if (rb_largo_ft.isChecked()) {

                            double anch = Double.parseDouble(ancho_pulg.get((int)M2_in[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_cm.get((int)M3_cm[(int) sp_alto.getSelectedItemId()]-1));
                            int largo = Integer.parseInt(largo_pie.get(M4_ft[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho in", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto_cm", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_ft", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));

                            //calculo de total volumen
                            total_vol = (float)(iu_1*anch*(alt/(12*pulgada))*largo);

                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "''x" + String.valueOf(alto_i)
                                    + "cm x" + String.valueOf(largo_i) + "'" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));


                        } else {

                            // Both conversions apply here: the height is divided by 12*pulgada and
                            // the length uses largo*100/(12*pulgada), while the width stays in
                            // inches.
                            double anch = Double.parseDouble(ancho_pulg.get((int)M2_in[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_cm.get((int)M3_cm[(int) sp_alto.getSelectedItemId()]-1));
                            double largo = Double.parseDouble(largo_metro.get((int)M4_m[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho in", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto_cm", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_m", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));


                            //calculo de total volumen
                            total_vol = (float)(iu_1*anch*(alt/(12*pulgada))*(largo*100/(12*pulgada)));
                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "''x" + String.valueOf(alto_i)
                                    + "cm x" + String.valueOf(largo_i) + "m" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));


                        }

                    }

                } else {

                    // The width now comes from the cm list and is divided by pulgada; for example,
                    // "10.0" becomes 4.0, so it matches inch position 3.
                    if (rb_alto_in.isChecked()) {

                        if (rb_largo_ft.isChecked()) {

                            // The height stays in inches and the length in feet; the description
                            // marks the width as "cm".
                            double anch = Double.parseDouble(ancho_cm.get((int)M2_cm[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_pulg.get((int)M3_in[(int) sp_alto.getSelectedItemId()]-1));
                            int largo = Integer.parseInt(largo_pie.get(M4_ft[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho_cm", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto in", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_ft", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));

                            //calculo de total volumen
                            total_vol = (float)(iu_1*(anch/pulgada)*(alt/12)*largo);

                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "cm x" + String.valueOf(alto_i)
                                    + "''x"+  String.valueOf(largo_i) + "'" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));
                        } else {

                            // The width is divided by pulgada and the length uses the metre
                            // conversion; the height stays in inches.
                            double anch = Double.parseDouble(ancho_cm.get((int)M2_cm[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_pulg.get((int)M3_in[(int) sp_alto.getSelectedItemId()]-1));
                            double largo = Double.parseDouble(largo_metro.get((int)M4_m[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho_cm", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto in", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_m", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));


                            //calculo de total volumen
                            total_vol = (float)(iu_1*(anch/pulgada)*(alt/12)*(largo*100/(12*pulgada)));
                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "cm x" + String.valueOf(alto_i)
                                    + "''x"+  String.valueOf(largo_i) + "m" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));

                        }

                    } else {


                        // Both the width and the height are in cm, and each is divided so that it
                        // lines up with the inch entry at the same position.
                        if (rb_largo_ft.isChecked()) {

                            // The width is divided by pulgada and the height by pulgada*12; the
                            // foot length is used as is.
                            double anch = Double.parseDouble(ancho_cm.get((int)M2_cm[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_cm.get((int)M3_cm[(int) sp_alto.getSelectedItemId()]-1));
                            int largo = Integer.parseInt(largo_pie.get(M4_ft[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho_cm", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto_cm", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_ft", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));


                            //calculo de total volumen
                            total_vol = (float)(iu_1*(anch/pulgada)*(alt/(pulgada*12))*largo);
                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "cm x" + String.valueOf(alto_i)
                                    + "cm x"+  String.valueOf(largo_i) + "'" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));

                        } else {

                            // All three conversions apply; for example, 2 pieces, "10.0", "15.0"
                            // and 1.5 m give 2×4×0.5×5 = 20.0.
                            double anch = Double.parseDouble(ancho_cm.get((int)M2_cm[(int) sp_ancho.getSelectedItemId()]-1));
                            double alt = Double.parseDouble(alto_cm.get((int)M3_cm[(int) sp_alto.getSelectedItemId()]-1));
                            double largo = Double.parseDouble(largo_metro.get((int)M4_m[(int) sp_largo.getSelectedItemId()]-1));
                            Log.d("ancho_cm", String.valueOf(anch)+"--"+String.valueOf((int) sp_ancho.getSelectedItemId()));
                            Log.d("alto_cm", String.valueOf(alt)+"--"+String.valueOf((int) sp_alto.getSelectedItemId()));
                            Log.d("largo_m", String.valueOf(largo)+"--"+String.valueOf((int) sp_largo.getSelectedItemId()));


                            //calculo de total volumen
                            total_vol = (float)(iu_1*(anch/pulgada)*(alt/(12*pulgada))*(largo*100/(12*pulgada)));
                            //insertar en tabla sqlite
                            managerTabla.insertarItem(String.valueOf(salidaFecha2), String.
                                    valueOf(pieza_i)
                                    + "x" + String.valueOf(ancho_i) + "cm x" + String.valueOf(alto_i)
                                    + "cm x" + String.valueOf(largo_i) + "m" , (float)red_2(total_vol),
                                    (float)(red_2(Float.parseFloat(tv_aux.getText().toString()))*red_2(total_vol)));

                        }

                    }
                }

                // Runs after any branch's insert, so the new row, the total volume and the cost
                // appear together.
                recargarRecycler();
            }
        });
    }

    /**
     * Detaches both price watchers, refreshes the totals, then saves the current units, counters
     * and price to config row "1" so that onViewStateRestored can restore them.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Removed here because onResume adds new instances; leaving these would make every later
        // edit run the repricing loop more than once.
        et_1.removeTextChangedListener(precioWatcher);
        tv_aux_2.removeTextChangedListener(auxWatcher);

        recargarRecycler();
        //guardar datos calculadora en db config
        configlist=managerTabla.consultaConfig("1");
        // The two counters default to 0 and are taken from the stored row when it exists, so
        // saving keeps the counter that onViewStateRestored incremented.
        int iu_ancho;
        int iu_alto;
        int iu_largo;
        int numi=0;
        int numi2=0;
        float costo;
        if (configlist != null && configlist.moveToFirst()) {
            numi=configlist.getInt(4);
            numi2=configlist.getInt(5);
        }
        if (configlist != null) configlist.close();
        // These local lookups use the same view ids as the fields found in onCreateView, so they
        // read the same widgets.
        EditText et_precio = layout.findViewById(R.id.et_precio);
        RadioButton rb_ancho_in = layout.findViewById(R.id.rb_ancho_in);
        RadioButton rb_alto_in = layout.findViewById(R.id.rb_alto_in);
        RadioButton rb_largo_ft = layout.findViewById(R.id.rb_largo_pie);

        // Unit flags use the encoding that onViewStateRestored reads: 0 for inch or foot, and 1
        // when the other button of the group is checked or when neither is.
        if (rb_ancho_in.isChecked()) {
            iu_ancho = 0;

        } else {
            iu_ancho = 1;
        }

        if (rb_alto_in.isChecked()) {
            iu_alto = 0;
        } else {
            iu_alto = 1;
        }

        if (rb_largo_ft.isChecked()) {
            iu_largo = 0;
        } else {
            iu_largo = 1;
        }

        // The saved price is the parsed tv_aux value, not the raw et_1 text, so a lone "." has
        // already become a number here.
        costo=Float.parseFloat(tv_aux.getText().toString());

        // Writes to the same row id that onViewStateRestored reads.
        managerTabla.actualizarConfig("1",iu_ancho,iu_alto,iu_largo,numi,numi2,costo);
    }

    /**
     * Rounds to two decimals with Math.rint, which sends exact halves to the even neighbour; for
     * example, 3.14159 gives 3.14 and 0.125 gives 0.12.
     */
    public static double red_2(double numero) {
        return Math.rint(numero*100)/100;
    }
}
