/*
 * Runs the app's main screen: a toolbar, an ad banner and a two-tab pager holding the calculation
 * and table fragments. On creation it starts the ad load and builds the pager and tab icons. It
 * then seeds the config row and four reference tables through TablasContractDbManager, but only
 * those that are empty, so the fragments find data on first launch. Every resume shows or hides
 * the banner by network state and may start a one-minute timer that offers a rating dialog, driven
 * by the counter and flag in config row "1"; onPause cancels that timer. The options menu opens an
 * about dialog, shares a store link, rates the app or exits.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_00_Item;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;

public class actividad_base extends AppCompatActivity {

    Toolbar mToolbar;
    TabLayout tabs;
    private Context mContext;
    /**
     * Shared by the seeding in onCreate, question_calif and the dialog and menu handlers; it is
     * created in onCreate, so none of those may run before that.
     */
    TablasContractDbManager managerTabla;
    List<m_00_Item> itemlist;
    ViewPager viewPager;
    AdView mAdView;
    private LinearLayout lay_banner;
    private View layout;
    /**
     * Reused for every config query; each reader closes it right after copying the columns it
     * needs, so no cursor stays open between calls.
     */
    private Cursor configlist;
    /**
     * Holds only the most recently started rating timer, which is the one onPause cancels.
     */
    private CountDownTimer timerCalif;
    private static final String DEBUG_TAG = "NetworkStatusExample";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_base_activity);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The application context is tied to the process, not to this activity's lifecycle, and it
        // is what the database manager below is built from.
        mContext = getApplicationContext();

        //Carga Admob
        MobileAds.initialize(this, getString(R.string.id_app));
        mAdView = findViewById(R.id.adView);
        //Request de carga Admob
        AdRequest adRequest = new AdRequest.Builder().build();
        //Carga complete
        mAdView.loadAd(adRequest);



//Incio Comprobacion datos DB
        managerTabla = new TablasContractDbManager(mContext);



        // Cargar TABS deslizables
        viewPager = findViewById(R.id.viewpager_material);
        // The pager needs its adapter before setupWithViewPager, because the tabs are created from
        // the adapter's pages; getTabAt(0) and getTabAt(1) below rely on the two pages added there
        // and would return null without them.
        setupViewPager(viewPager);
        tabs = findViewById(R.id.tabs_madera);
        tabs.setupWithViewPager(viewPager);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setTabMode(TabLayout.MODE_FIXED);

        tabs.getTabAt(0).setIcon(R.drawable.ic_d_calc);
        tabs.getTabAt(1).setIcon(R.drawable.ic_d_table_large);
        // SRC_IN keeps each icon's shape but replaces its colours with white.
        tabs.getTabAt(0).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        tabs.getTabAt(1).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        //comprobar hay datos en item
        if (managerTabla.consultaConfigHayFilas() == false){
            // The six values after the id match columns 1 to 6 as the dialog handlers read them:
            // iu_ancho, iu_alto, iu_largo, counter, answered flag and costo. All of them start at
            // 0, so the first qualifying resume passes 0 % 5 == 0 and offers the rating dialog.
            managerTabla.insertarConfig("1", 0, 0,0,0,0,0);
        }
        //comprobar si hay datos en tabla_base_01
        if (managerTabla.consultaBase01HayFilas() == false){
            // Seeds 30 rows keyed "1" to "30", each storing i and i * 0.0254 * 12 cast to float.
            // For i = 2 that gives 0.6096.
            for (int i = 1; i <= 30; i++){
                managerTabla.insertarBase01(String.valueOf(i), i, (float)(i * 0.0254 * 12));
            }
        }
        //comprobar si hay datos en tabla_base_02
        if (managerTabla.consultaBase02HayFilas() == false){
            // Seeds 90 rows. The first value steps by 0.1 and the second scales it by 100 / 30.48,
            // so i = 5 stores 0.5 and about 1.6404. Because i * 0.1 is computed in double, a value
            // such as 3 * 0.1 carries a tiny binary error before the float cast rounds it.
            for (int i = 1; i <= 90; i++){
                managerTabla.insertarBase02(String.valueOf(i), (float)(i*0.1), (float)(i*0.1 * 100 / 30.48));
            }
        }
        //comprobar si hay datos en tabla_base_03
        if (managerTabla.consultaBase03HayFilas() == false){
            // Same shape as tabla_base_01 but with 0.025 and 90 rows, so i = 2 stores 2 and 0.6.
            for (int i = 1; i <= 90; i++){
                managerTabla.insertarBase03(String.valueOf(i), i, (float)(i * 0.025 * 12));
            }
        }
        //comprobar si hay datos en tabla_base_04
        if (managerTabla.consultaBase04HayFilas() == false){
            // Like tabla_base_02 but dividing by 30 instead of 30.48, so i = 5 stores 0.5 and
            // about 1.6667.
            for (int i = 1; i <= 90; i++){
                managerTabla.insertarBase04(String.valueOf(i), (float)(i*0.1), (float)(i*0.1 * 100 / 30));
            }
        }
   }
    /**
     * Page order fixes tab order: position 0 is frag_calculo and position 1 is frag_tabla,
     * matching the icons set in onCreate. The empty titles leave the tabs showing icons only.
     */
    private void setupViewPager (ViewPager viewPager){
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new frag_calculo(), "");
        adapter.addFragment(new frag_tabla(), "");
        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so one
     * position indexes both. Pages are added before the adapter is attached, and nothing here
     * removes them.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public Adapter (FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title){
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so banner visibility and the rating check are
        // refreshed each time, not only at launch.
        super.onResume();
        //Conecion para carga admob
        conection();
        //Valorar App
        question_calif();
    }

    /**
     *
     * Valoracion de la APP
     */
    public void question_calif() {
        // These defaults apply when the config row cannot be read; counter 0 and flag 0 still pass
        // both checks below.
        int cont_n_conf = 0;
        int state = 0;

        configlist = managerTabla.consultaConfig("1");
        if (configlist != null && configlist.moveToFirst()) {
            // Column 4 is the counter and column 5 is the answered flag. Only counter values that
            // are multiples of five pass the check below: 0, 5 and 10 do, 1 to 4 do not. Nothing
            // in this method changes the counter.
            cont_n_conf = configlist.getInt(4);
            state = configlist.getInt(5);
        }
        if (configlist != null) configlist.close();

        //Controlar que no haya sido escogida una respuesta y quitar el pop up sino
        if (state == 0) {

            //Sino nunca ha sido guardado, que cuente 5 curpulins antes de abrir el pop-up, sino se abrira todo el tiempo
            if ((cont_n_conf % 5) == 0){

                // Each qualifying resume starts a one minute timer; onPause cancels it, so only
                // the resumed activity shows the dialog.
                timerCalif = new CountDownTimer(60000, 1000) {

                    public void onTick(long millisUntilFinished) {
                    }

                    // CountDownTimer callbacks run on the thread that created the timer, here the
                    // main thread, so building the dialog here is allowed.
                    public void onFinish() {

                        //ANTI ERROR SI LA ACTIVIDAD YA SE ENCUENTRA EN EL ONPAUSE
                        //ACTIVIDAD EN PAUSE COMPROBACION
                        if (!actividad_base.this.isFinishing()) {
                            // Dialogo

                            Dialog dialog = new Dialog(actividad_base.this);
                            // The dialog layout must contain btn_positivo, btn_neutral and
                            // btn_negativo. Lookups go through dialog.findViewById, which searches
                            // the dialog's own views rather than the activity's.
                            dialog.setContentView(R.layout.lay_dialog_val);
                            dialog.show();

                            Button btnPositivo = dialog.findViewById(R.id.btn_positivo);
                            Button btnNeutral = dialog.findViewById(R.id.btn_neutral);
                            Button btnNegativo = dialog.findViewById(R.id.btn_negativo);

                            //SI
                            btnPositivo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Positive answer: it reads the whole row again at click time
                                    // so that the other columns are written back as they are. It
                                    // then stores counter 0 and flag 1, which stops question_calif
                                    // from offering the dialog again, and opens the store page.
                                    int cont_n_conf = 0;
                                    float costo = 1;
                                    int iu_alto = 0;
                                    int iu_ancho = 0;
                                    int iu_largo = 0;
                                    int state = 0;

                                    configlist = managerTabla.consultaConfig("1");
                                    if (configlist != null && configlist.moveToFirst()) {
                                        iu_ancho = configlist.getInt(1);
                                        iu_alto = configlist.getInt(2);
                                        iu_largo = configlist.getInt(3);
                                        cont_n_conf = configlist.getInt(4);
                                        state = configlist.getInt(5);
                                        // Column 6 is read with getInt, so any fraction stored in
                                        // costo is dropped before being written back.
                                        costo = configlist.getInt(6);
                                    }
                                    if (configlist != null) configlist.close();

                                    managerTabla.actualizarConfig("1", iu_ancho, iu_alto, iu_largo, 0, 1, costo);

                                    dialog.cancel();

                                    // If no installed app handles the market scheme, startActivity
                                    // throws ActivityNotFoundException.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=tools.com.sample_dev.app.base.calculadorademadera")));
                                }
                            });

                            //NEUTRAL - LUEGO
                            btnNeutral.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Later: writes the counter back unchanged and the flag as 0,
                                    // so the dialog can be offered again on a later resume whose
                                    // counter passes the multiple-of-five check.
                                    int cont_n_conf = 0;
                                    float costo = 1;
                                    int iu_alto = 0;
                                    int iu_ancho = 0;
                                    int iu_largo = 0;
                                    int state = 0;

                                    configlist = managerTabla.consultaConfig("1");
                                    if (configlist != null && configlist.moveToFirst()) {
                                        iu_ancho = configlist.getInt(1);
                                        iu_alto = configlist.getInt(2);
                                        iu_largo = configlist.getInt(3);
                                        cont_n_conf = configlist.getInt(4);
                                        state = configlist.getInt(5);
                                        costo = configlist.getInt(6);
                                    }
                                    if (configlist != null) configlist.close();
                                    //Guardar para llamara mas natde
                                    managerTabla.actualizarConfig("1", iu_ancho, iu_alto, iu_largo, cont_n_conf, 0, costo);

                                    dialog.cancel();

                                }
                            });
                            //NUNCA
                            btnNegativo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Never: keeps the counter but sets flag 1, so question_calif
                                    // skips the dialog from then on. Unlike the positive answer,
                                    // it does not open the store.
                                    int cont_n_conf = 0;
                                    float costo = 1;
                                    int iu_alto = 0;
                                    int iu_ancho = 0;
                                    int iu_largo = 0;
                                    int state = 0;

                                    configlist = managerTabla.consultaConfig("1");
                                    if (configlist != null && configlist.moveToFirst()) {
                                        iu_ancho = configlist.getInt(1);
                                        iu_alto = configlist.getInt(2);
                                        iu_largo = configlist.getInt(3);
                                        cont_n_conf = configlist.getInt(4);
                                        state = configlist.getInt(5);
                                        costo = configlist.getInt(6);
                                    }
                                    if (configlist != null) configlist.close();

                                    managerTabla.actualizarConfig("1", iu_ancho, iu_alto, iu_largo, cont_n_conf, 1, costo);

                                    dialog.cancel();

                                }
                            });

                            // Cancels the timer that has just finished; the dialog does not depend
                            // on the timer, so it stays on screen.
                            cancel();
                        }
                    }
                }.start();
            }
        }

    }
    /**
     * Checks only the Wi-Fi and mobile types; a connection of any other type counts as offline and
     * hides the banner.
     */
    private void conection() {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Devices without a radio of a type return null for it
        final boolean isWifiAvailable = wifiInfo != null && wifiInfo.isConnected();
        final boolean isMobileAvailable = mobileInfo != null && mobileInfo.isConnected();

        // Either connected type shows the banner, and GONE also frees the banner's layout space.
        // Both operands are plain booleans, so the non-short-circuit | gives the same result as
        // ||.
        if (isWifiAvailable | isMobileAvailable) {
            mAdView.setVisibility(View.VISIBLE);
        } else if (!(isWifiAvailable) && !(isMobileAvailable)){
            mAdView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // timerCalif is null until a qualifying resume starts a timer. Cancelling it stops
        // onFinish, so no dialog opens while the activity is paused; a later resume may start a
        // fresh timer.
        if (timerCalif != null) timerCalif.cancel();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lay_0000_base, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.info:
                // About dialog: it shows the layout, then restyles the name and version text with
                // a font loaded from assets. If the font file is missing, createFromAsset throws.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.lay_10000_dialog_acerca_de);
                dialog.show();
                //INICIO ACERCA

                final TextView nombre = dialog.findViewById(R.id.nombre);
                final TextView version = dialog.findViewById(R.id.version);

                Typeface font = Typeface.createFromAsset( getAssets(), "fonts/Arvo-Regular.ttf" );
                nombre.setTypeface(font);
                version.setTypeface(font);

                //FIN ACERCA
                break;
            case R.id.share:
                // Sends the store link as plain text through a chooser, so the user picks the
                // target app every time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String compartir = "https://play.google.com/store/apps/details?id=tools.com.sample_dev.app.base.calculadorademadera";
                share.putExtra(Intent.EXTRA_TEXT, compartir);//para compartir el Intent
                startActivity(Intent.createChooser(share, "Share with"));

                break;
            case R.id.star:
                // Overwrites the whole config row, resetting the other columns and the price to 0,
                // with the flag at 1 so the rating dialog stops.
                managerTabla.actualizarConfig("1", 0, 0,0,2,1,0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=tools.com.sample_dev.app.base.calculadorademadera")));
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, after the store intent has been sent.
                finishAffinity();
                break;
            case R.id.exit:
                finishAffinity();
                break;
        }
        // Returns false for every item without calling the superclass handler.
        return false;
    }


}
