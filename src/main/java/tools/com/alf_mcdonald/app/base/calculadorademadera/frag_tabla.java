/*
 * Shows one of four reference tables, read through TablasContractDbManager, in a RecyclerView. Two
 * radio groups choose the table together: rg_form sets whether tv_1 and tv_2 read Pies/Metros or
 * Metros/Pies, and rg_pulg picks between rb_in_exa and rb_in_red. Each group's listener reads the
 * other group's current button to choose among recargarRecycler_1 to recargarRecycler_4. onResume
 * checks rb_pie_m and rb_in_red, which fires the listeners whenever that changes the selection and
 * so loads the table.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_00_Clean.SampleRecycler;
import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item.Tabla_1_CursorAdapter;
import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item.Tabla_2_CursorAdapter;
import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item.Tabla_3_CursorAdapter;
import tools.com.alf_mcdonald.app.base.calculadorademadera.Adap_01_Item.Tabla_4_CursorAdapter;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_01_base_01;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_02_base_02;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_03_base_03;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_04_base_04;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;

public class frag_tabla extends Fragment {

    private Context mContext;
    private View layout;
    private Intent mIntent;
    private RadioGroup rg_pulg, rg_form;
    private RadioButton rb_exc, rb_red, rb_pie_m, rb_m_pie;
    private TextView tv_1, tv_2;
    private Spinner spin_x3, spin_y3;
    private Button btn_calcular;
    private EditText et_1;
    private Spinner sp_largo;
    private Spinner sp_ancho;
    private Spinner sp_esp;
    private Spinner sp_cant;
    TablasContractDbManager managerTabla;

    double total_vol;
    double total_precio;
    double pulgada;

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    List<m_01_base_01> tabla_01_list;
    List<m_02_base_02> tabla_02_list;
    List<m_03_base_03> tabla_03_list;
    List<m_04_base_04> tabla_04_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.lay_tablas, container, false);
        mContext = getContext();
        // getContext is only non-null once the fragment is attached, which is why the manager is
        // built here rather than as a field initializer.
        managerTabla = new TablasContractDbManager(mContext);
        pulgada = 2.5000;
        mRecyclerView = layout.findViewById(R.id.recy_tablas);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Placeholder adapter, so the list has an adapter before any table is chosen; the radio
        // listeners replace it.
        mRecyclerView.setAdapter(new SampleRecycler());

        tv_1 = layout.findViewById(R.id.tv_1);
        tv_2 = layout.findViewById(R.id.tv_2);

        rg_form = layout.findViewById(R.id.rg_und);
        rg_pulg = layout.findViewById(R.id.rg_pulg);

        rb_exc = layout.findViewById(R.id.rb_in_exa);
        rb_red = layout.findViewById(R.id.rb_in_red);

        rb_pie_m = layout.findViewById(R.id.rb_pie_m);
        rb_m_pie = layout.findViewById(R.id.rb_m_pie);

        // Both listeners use the same mapping: rb_pie_m with rb_in_exa loads table 1, rb_m_pie
        // with rb_in_exa table 2, rb_pie_m with rb_in_red table 3, and rb_m_pie with rb_in_red
        // table 4.
        rg_form.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pie_m:
                        tv_1.setText("Pies");
                        tv_2.setText("Metros");
                        // Only rb_exc is tested, so any other rg_pulg state, including nothing
                        // checked yet, falls through to the rb_in_red tables.
                        if (rb_exc.isChecked()) {
                            recargarRecycler_1();
                        } else {
                            recargarRecycler_3();
                        }
                        break;
                    case R.id.rb_m_pie:
                        tv_2.setText("Pies");
                        tv_1.setText("Metros");
                        if (rb_exc.isChecked()) {
                            recargarRecycler_2();
                        } else {
                            recargarRecycler_4();
                        }
                        break;
                }
            }
        });

        // Sets the labels too, because a change here can arrive without rg_form changing.
        rg_pulg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_in_exa:
                        // When rb_pie_m is unchecked, including when nothing in rg_form is checked
                        // yet, the Metros-first labels and tables are used.
                        if (rb_pie_m.isChecked()) {
                            tv_1.setText("Pies");
                            tv_2.setText("Metros");
                            recargarRecycler_1();
                        } else {
                            tv_1.setText("Metros");
                            tv_2.setText("Pies");
                            recargarRecycler_2();
                        }
                        break;
                    case R.id.rb_in_red:
                        if (rb_pie_m.isChecked()) {
                            tv_1.setText("Pies");
                            tv_2.setText("Metros");
                            recargarRecycler_3();
                        } else {
                            tv_1.setText("Metros");
                            tv_2.setText("Pies");
                            recargarRecycler_4();
                        }
                        break;
                }
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // rg_form is checked first, so its listener sees the old rg_pulg state; whichever listener
        // fires last then loads table 3. RadioGroup.check does nothing for an id that is already
        // checked, so when both defaults are already selected neither listener fires and the
        // current adapter stays.
        rg_form.check(R.id.rb_pie_m);
        rg_pulg.check(R.id.rb_in_red);
    }

    //            BASE de TABLA_01 - INICIO
    public void recargarRecycler_1() {
        // Each reload reads the whole list again and swaps in a new adapter, so the view shows the
        // database as it is at switch time. The four reload methods differ only in the table and
        // the adapter class.
        tabla_01_list = managerTabla.getBase01List();
        mAdapter = new Tabla_1_CursorAdapter(tabla_01_list, mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    //            BASE de TABLA_02 - INICIO
    public void recargarRecycler_2() {
        tabla_02_list = managerTabla.getBase02List();
        mAdapter = new Tabla_2_CursorAdapter(tabla_02_list, mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    //            BASE de TABLA_03 - INICIO - CONVERSION PIES A METROS
    public void recargarRecycler_3() {
        tabla_03_list = managerTabla.getBase03List();
        mAdapter = new Tabla_3_CursorAdapter(tabla_03_list, mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    //            BASE de TABLA_04 - INICIO
    public void recargarRecycler_4() {
        tabla_04_list = managerTabla.getBase04List();
        mAdapter = new Tabla_4_CursorAdapter(tabla_04_list, mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

}
