/*
 * Gives the rest of the app read and write access to six SQLite tables, t_config, t_item and
 * t_base_01 to t_base_04, through database handles reached from the superclass TablasDbManager.
 * Each table gets the same set of methods: a list builder that walks the cursor from its recu
 * method and turns each row into a model object, a consulta lookup by _id, an insert, an update
 * and a delete. Every table except t_item also has a check for whether it holds any rows. The list
 * builders read columns by position, so they depend on the column order each recu method requests.
 * Writes log the new row id, the updated row count or the deleted row count under a tag for each
 * table.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_00_Config;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_00_Item;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_01_base_01;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_02_base_02;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_03_base_03;
import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo.m_04_base_04;

/**
 * Reaches its superclass only through the constructor, super.getDb() and the baseDatos and db
 * fields. Every method here except the constructor and the get list builders overrides a
 * TablasDbManager method.
 */
public class TablasContractDbManager extends TablasDbManager{

    /**
     * Passes the Context to TablasDbManager; nothing else is set up in this class.
     */
    public TablasContractDbManager(Context contexto) {
        super(contexto);
    }

        //CONSULTA Y RECUPERACION DE INFORMACION

    //PREPARACION DE RECUPERACION DE VALORES Config
    public List<m_00_Config> getItemConfig(){
        // Returns a new list on each call; an empty t_config gives an empty list, not null.
        List<m_00_Config> configLista = new ArrayList<>();
        // A query cursor starts before its first row, so moveToNext below both starts the walk and
        // advances it, and it stops after the last row.
        Cursor itemConfig = recuConfig();

        while(itemConfig.moveToNext()== true){
            m_00_Config config = new m_00_Config();

            // Indexes 0 to 6 follow the columns array in recuConfig: _id, ancho, alto, largo,
            // q_calif, calif, precio. Reordering that array without changing these indexes would
            // put values into the wrong fields.
            config.setId_Config(itemConfig.getString(0));
            config.setAncho_Config(itemConfig.getInt(1));
            config.setAlto_Config(itemConfig.getInt(2));
            config.setLargo_Config(itemConfig.getInt(3));
            config.setQ_calif_Config(itemConfig.getInt(4));
            config.setCalif_Config(itemConfig.getInt(5));
            config.setPrecio_Config(itemConfig.getFloat(6));

            configLista.add(config);
        }
        // The cursor is closed here because only the list leaves the method.
        itemConfig.close();
        return configLista;
    }



    //MANEJO DE TABLA Config
    @Override
    public Cursor consultaConfig(String id){
        // Selects every column of the rows whose _id equals id, with id bound as a parameter
        // rather than pasted into the SQL. String.valueOf turns a null id into the text null.
        Cursor cursorConfig = super.getDb().rawQuery("Select * from t_config WHERE _id=?", new String[] {String.valueOf(id)});
        if (cursorConfig != null){
            // The cursor is moved to the first match so the caller can read columns at once. When
            // nothing matches, the cursor is empty and the result of moveToFirst is ignored, so
            // the caller must check getCount. The caller owns the cursor and must close it.
            cursorConfig.moveToFirst();
        }
        return cursorConfig;
    }

    @Override
    public Boolean consultaConfigHayFilas(){
        // Returns true when t_config has at least one row and false when it has none.
        Cursor cursorConfig = super.getDb().rawQuery("Select * from t_config", null);
        // moveToFirst is called only for its boolean result, and the cursor is closed before that
        // result is returned.
        boolean hayFilas = cursorConfig.moveToFirst();
        cursorConfig.close();
        return hayFilas;
    }

    @Override
    public Cursor recuConfig(){
        // The order of this array fixes the column indexes that getItemConfig reads. No selection,
        // grouping, ordering or limit is passed, so every row comes back in whatever order SQLite
        // returns. The open cursor belongs to the caller.
        String columnas[] = new String[]{ "_id",
                "ancho_config",
                "alto_config",
                "largo_config",
                "q_calif_config",
                "calif_config",
                "precio_config"
        };

        return super.getDb().query("t_config", columnas, null, null, null, null, null, null);
    }

    @Override
    public void insertarConfig(String Id ,int ancho, int alto, int largo, int q_calif, int calif, float precio){

        baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The caller supplies the key as text; this same Id is what consultaConfig,
        // actualizarConfig and eliminarConfig match on.
        contentValues.put("_id", Id);
        contentValues.put("ancho_config", ancho);
        contentValues.put("alto_config", alto);
        contentValues.put("largo_config", largo);
        contentValues.put("q_calif_config", q_calif);
        contentValues.put("calif_config", calif);
        contentValues.put("precio_config", precio);
        
        // db is not declared in this method, so the insert goes through the db field reached from
        // TablasDbManager. insert returns the new row id, or -1 when SQLite rejects the row. The
        // method returns nothing, so a caller learns of a failure only from the log.
        long id_afectado = db.insert("t_config", null, contentValues);
        Log.d("CF_insert_id:", id_afectado + "");
    }

    @Override
    public void actualizarConfig(String Id, int ancho, int alto, int largo, int q_calif, int calif, float precio){

        // This local db hides the inherited field, so the update below uses the writable handle
        // obtained on this line.
        SQLiteDatabase db = baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // _id is written back with the same Id used in the WHERE clause, so the key itself does
        // not change.
        contentValues.put("_id", Id);
        contentValues.put("ancho_config", ancho);
        contentValues.put("alto_config", alto);
        contentValues.put("largo_config", largo);
        contentValues.put("q_calif_config", q_calif);
        contentValues.put("calif_config", calif);
        contentValues.put("precio_config", precio);

        // String.format builds the clause _id=? and Id is bound to it. update returns how many
        // rows matched, for example 0 when no row has that _id, and that count is only logged.
        long cantidadFilas = db.update("t_config", contentValues, String.format("%s=?","_id"), new String[] {Id});
        Log.d("Cf_update_id:", cantidadFilas + "");
    }

    @Override
    public void eliminarConfig(String Id){

        baseDatos.getWritableDatabase();
        // Deletes every row whose _id equals Id through the inherited db field. The deleted count
        // is logged and is 0 when nothing matched.
        long cantidadEliminada = db.delete("t_config", "_id=?", new String[] {String.valueOf(Id)});
        Log.d("Cf_delete_id:", cantidadEliminada + "");
    }



    //PREPARACION DE RECUPERACION DE VALORES Item
    public List<m_00_Item> getItemList(){
        // Follows the same walk as getItemConfig: a fresh list, empty when t_item has no rows,
        // filled from a cursor that starts before the first row.
        List<m_00_Item> itemLista = new ArrayList<>();
        Cursor itemCursor = recuItem();

        while (itemCursor.moveToNext()== true){
            m_00_Item item = new m_00_Item();

            // Indexes 0 to 3 follow the columns in recuItem: _id, desc_item, vol_item,
            // precio_item.
            item.setId_Item(itemCursor.getString(0));
            item.setDesc_Item(itemCursor.getString(1));
            item.setVol_Item(itemCursor.getFloat(2));
            item.setPrecio_Item(itemCursor.getFloat(3));

            itemLista.add(item);
        }
        // Closed once every row has been copied into model objects.
        itemCursor.close();
        return itemLista;
    }



    //MANEJO DE TABLA Item
    @Override
    public Cursor consultaItem(String id){
        // Same contract as consultaConfig: one bound _id parameter, the cursor is moved to the
        // first match, and the caller closes it.
        Cursor cursorItem = super.getDb().rawQuery("Select * from t_item WHERE _id=?", new String[] {String.valueOf(id)});
        if (cursorItem != null){
            cursorItem.moveToFirst();
        }
        return cursorItem;
    }

    @Override
    public Cursor recuItem(){
        // This order sets the indexes getItemList reads, so a change here needs the same change
        // there.
        String columnas[] = new String[]{ "_id",
                "desc_item",
                "vol_item",
                "precio_item"
        };

        return super.getDb().query("t_item", columnas, null, null, null, null, null, null);
    }

    @Override
    public void insertarItem(String Id ,String descripcion, float volumen, float precio){

        baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("desc_item", descripcion);
        contentValues.put("vol_item", volumen);
        contentValues.put("precio_item", precio);

        // Written through the inherited db field. A result of -1 means the row was not stored, and
        // it appears only in the log.
        long id_afectado = db.insert("t_item", null, contentValues);
        Log.d("It_insert_id:", id_afectado + "");
    }

    @Override
    public void actualizarItem(String Id ,String descripcion, float volumen, float precio){

        // The local handle hides the inherited db field for the update below.
        SQLiteDatabase db = baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("desc_item", descripcion);
        contentValues.put("vol_item", volumen);
        contentValues.put("precio_item", precio);

        // Rows are matched on _id, and the matched count is logged. A count of 0 means no item had
        // that Id and nothing changed.
        long cantidadFilas = db.update("t_item", contentValues, String.format("%s=?","_id"), new String[] {Id});
        Log.d("It_update_id:", cantidadFilas + "");
    }

    @Override
    public void eliminarItem(String Id){

        baseDatos.getWritableDatabase();
        // The deleted count, 0 or more, is only logged.
        long cantidadEliminada = db.delete("t_item", "_id=?", new String[] {String.valueOf(Id)});
        Log.d("It_delete_id:", cantidadEliminada + "");
    }


    //PREACION DE RECUPERACION DE VALORES Base01
    public List<m_01_base_01> getBase01List(){
        // A fresh list on each call, empty when t_base_01 has no rows.
        List<m_01_base_01> b1Lista = new ArrayList<>();
        Cursor b1Cursor = recuBase01();

        while (b1Cursor.moveToNext()== true){
            m_01_base_01 baseDatos_01 = new m_01_base_01();

            // und_i receives v1_base and und_f receives v2_base, at indexes 1 and 2 of the columns
            // in recuBase01.
            baseDatos_01.setIdBase_01(b1Cursor.getString(0));
            baseDatos_01.setUnd_i(b1Cursor.getFloat(1));
            baseDatos_01.setUnd_f(b1Cursor.getFloat(2));

            b1Lista.add(baseDatos_01);
        }
        b1Cursor.close();
        return b1Lista;
    }

    //MANEJO DE TABLA Base01
    @Override
    public Cursor consultaBase01(String id){
        // Returns a cursor positioned on the first match, or an empty cursor; the caller must
        // close it.
        Cursor cursorBase01 = super.getDb().rawQuery("Select * from t_base_01 WHERE _id=?", new String[] {String.valueOf(id)});
        if (cursorBase01 != null){
            cursorBase01.moveToFirst();
        }
        return cursorBase01;
    }

    @Override
    public Boolean consultaBase01HayFilas(){
        Cursor cursorBase01 = super.getDb().rawQuery("Select * from t_base_01", null);
        // true when t_base_01 holds at least one row. The cursor is closed before returning.
        boolean hayFilas = cursorBase01.moveToFirst();
        cursorBase01.close();
        return hayFilas;
    }

    @Override
    public Cursor recuBase01(){
        // The order _id, v1_base, v2_base fixes the indexes getBase01List reads.
        String columnas[] = new String[]{ "_id",
                "v1_base",
                "v2_base"
        };

        return super.getDb().query("t_base_01", columnas, null, null, null, null, null, null);
    }

    @Override
    public void insertarBase01(String Id ,float v1, float v2){

        baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Written through the inherited db field; -1 in the log means the row was not stored.
        long id_afectado = db.insert("t_base_01", null, contentValues);
        Log.d("B1_insert_id:", id_afectado + "");
    }

    @Override
    public void actualizarBase01(String Id ,float v1, float v2){

        SQLiteDatabase db = baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // The same Id goes into both the values and the WHERE clause, so _id stays unchanged.
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Logs how many rows with this _id were updated; 0 means none matched.
        long cantidadFilas = db.update("t_base_01", contentValues, String.format("%s=?","_id"), new String[] {Id});
        Log.d("B1_update_id:", cantidadFilas + "");
    }

    @Override
    public void eliminarBase01(String Id){

        baseDatos.getWritableDatabase();
        // Logs how many rows were deleted; 0 when no row has this Id.
        long cantidadEliminada = db.delete("t_base_01", "_id=?", new String[] {String.valueOf(Id)});
        Log.d("B1_delete_id:", cantidadEliminada + "");
    }


    //PREACION DE RECUPERACION DE VALORES Base02
    public List<m_02_base_02> getBase02List(){
        // A fresh list, empty when t_base_02 has no rows.
        List<m_02_base_02> b2Lista = new ArrayList<>();
        Cursor b2Cursor = recuBase02();

        while (b2Cursor.moveToNext()== true){
            m_02_base_02 baseDatos_02 = new m_02_base_02();

            // Columns 1 and 2 (v1_base, v2_base) go to und_i and und_f, matching the order in
            // recuBase02.
            baseDatos_02.setIdBase_02(b2Cursor.getString(0));
            baseDatos_02.setUnd_i(b2Cursor.getFloat(1));
            baseDatos_02.setUnd_f(b2Cursor.getFloat(2));

            b2Lista.add(baseDatos_02);
        }
        b2Cursor.close();
        return b2Lista;
    }

    //MANEJO DE TABLA Base02
    @Override
    public Cursor consultaBase02(String id){
        // A cursor on the first row with this _id, or empty when there is none; the caller closes
        // it.
        Cursor cursorBase02 = super.getDb().rawQuery("Select * from t_base_02 WHERE _id=?", new String[] {String.valueOf(id)});
        if (cursorBase02 != null){
            cursorBase02.moveToFirst();
        }
        return cursorBase02;
    }

    @Override
    public Boolean consultaBase02HayFilas(){
        Cursor cursorBase02 = super.getDb().rawQuery("Select * from t_base_02", null);
        // The boolean from moveToFirst says whether t_base_02 has any row; the cursor is closed
        // before returning.
        boolean hayFilas = cursorBase02.moveToFirst();
        cursorBase02.close();
        return hayFilas;
    }

    @Override
    public Cursor recuBase02(){
        // This order sets the indexes used in getBase02List.
        String columnas[] = new String[]{ "_id",
                "v1_base",
                "v2_base"
        };

        return super.getDb().query("t_base_02", columnas, null, null, null, null, null, null);
    }

    @Override
    public void insertarBase02(String Id ,float v1, float v2){

        baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Uses the inherited db field; a logged -1 means the insert failed.
        long id_afectado = db.insert("t_base_02", null, contentValues);
        Log.d("B2_insert_id:", id_afectado + "");
    }

    @Override
    public void actualizarBase02(String Id ,float v1, float v2){

        SQLiteDatabase db = baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Matches on _id and logs the number of rows changed.
        long cantidadFilas = db.update("t_base_02", contentValues, String.format("%s=?","_id"), new String[] {Id});
        Log.d("B2_update_id:", cantidadFilas + "");
    }

    @Override
    public void eliminarBase02(String Id){

        baseDatos.getWritableDatabase();
        // Logs the deleted count; 0 when nothing matched.
        long cantidadEliminada = db.delete("t_base_02", "_id=?", new String[] {String.valueOf(Id)});
        Log.d("B2_delete_id:", cantidadEliminada + "");
    }


    //PREACION DE RECUPERACION DE VALORES Base03
    public List<m_03_base_03> getBase03List(){
        // A fresh list, empty when t_base_03 has no rows.
        List<m_03_base_03> b3Lista = new ArrayList<>();
        Cursor b3Cursor = recuBase03();

        while (b3Cursor.moveToNext()== true){
            m_03_base_03 baseDatos_03 = new m_03_base_03();

            // Index 0 is _id, and indexes 1 and 2 are v1_base and v2_base, as listed in
            // recuBase03.
            baseDatos_03.setIdBase_03(b3Cursor.getString(0));
            baseDatos_03.setUnd_i(b3Cursor.getFloat(1));
            baseDatos_03.setUnd_f(b3Cursor.getFloat(2));

            b3Lista.add(baseDatos_03);
        }
        b3Cursor.close();
        return b3Lista;
    }

    //MANEJO DE TABLA Base03
    @Override
    public Cursor consultaBase03(String id){
        // The cursor is left on the first match or is empty; the caller must close it.
        Cursor cursorBase03 = super.getDb().rawQuery("Select * from t_base_03 WHERE _id=?", new String[] {String.valueOf(id)});
        if (cursorBase03 != null){
            cursorBase03.moveToFirst();
        }
        return cursorBase03;
    }

    @Override
    public Boolean consultaBase03HayFilas(){
        Cursor cursorBase03 = super.getDb().rawQuery("Select * from t_base_03", null);
        // true only if t_base_03 has at least one row; the cursor is closed first.
        boolean hayFilas = cursorBase03.moveToFirst();
        cursorBase03.close();
        return hayFilas;
    }

    @Override
    public Cursor recuBase03(){
        // This order sets the indexes used in getBase03List.
        String columnas[] = new String[]{ "_id",
                "v1_base",
                "v2_base"
        };

        return super.getDb().query("t_base_03", columnas, null, null, null, null, null, null);
    }

    @Override
    public void insertarBase03(String Id ,float v1, float v2){

        baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Uses the inherited db field; a logged -1 means the row was not stored.
        long id_afectado = db.insert("t_base_03", null, contentValues);
        Log.d("B3_insert_id:", id_afectado + "");
    }

    @Override
    public void actualizarBase03(String Id ,float v1, float v2){

        SQLiteDatabase db = baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);
        
        // Logs how many rows with this _id changed, 0 when none did.
        long cantidadFilas = db.update("t_base_03", contentValues, String.format("%s=?","_id"), new String[] {Id});
        Log.d("B3_update_id:", cantidadFilas + "");
    }

    @Override
    public void eliminarBase03(String Id){

        baseDatos.getWritableDatabase();
        // Logs the deleted count; 0 when nothing matched.
        long cantidadEliminada = db.delete("t_base_03", "_id=?", new String[] {String.valueOf(Id)});
        Log.d("B3_delete_id:", cantidadEliminada + "");
    }


    //PREACION DE RECUPERACION DE VALORES Base04
    public List<m_04_base_04> getBase04List(){
        // A fresh list, empty when t_base_04 has no rows.
        List<m_04_base_04> b4Lista = new ArrayList<>();
        Cursor b4Cursor = recuBase04();

        while (b4Cursor.moveToNext()== true){
            m_04_base_04 baseDatos_04 = new m_04_base_04();

            // Indexes 0 to 2 follow recuBase04: _id, v1_base into und_i, v2_base into und_f.
            baseDatos_04.setIdBase_04(b4Cursor.getString(0));
            baseDatos_04.setUnd_i(b4Cursor.getFloat(1));
            baseDatos_04.setUnd_f(b4Cursor.getFloat(2));

            b4Lista.add(baseDatos_04);
        }
        b4Cursor.close();
        return b4Lista;
    }

    //MANEJO DE TABLA Base04
    @Override
    public Cursor consultaBase04(String id){
        // The cursor is left on the first match or is empty; the caller must close it.
        Cursor cursorBase04 = super.getDb().rawQuery("Select * from t_base_04 WHERE _id=?", new String[] {String.valueOf(id)});
        if (cursorBase04 != null){
            cursorBase04.moveToFirst();
        }
        return cursorBase04;
    }

    @Override
    public Boolean consultaBase04HayFilas(){
        Cursor cursorBase04 = super.getDb().rawQuery("Select * from t_base_04", null);
        // true when t_base_04 has any row; the cursor is closed before returning.
        boolean hayFilas = cursorBase04.moveToFirst();
        cursorBase04.close();
        return hayFilas;
    }

    @Override
    public Cursor recuBase04(){
        // This order sets the indexes used in getBase04List.
        String columnas[] = new String[]{ "_id",
                "v1_base",
                "v2_base"
        };

        return super.getDb().query("t_base_04", columnas, null, null, null, null, null, null);
    }

    @Override
    public void insertarBase04(String Id ,float v1, float v2){

        baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Uses the inherited db field; a logged -1 means the insert failed.
        long id_afectado = db.insert("t_base_04", null, contentValues);
        Log.d("B4_insert_id:", id_afectado + "");
    }

    @Override
    public void actualizarBase04(String Id ,float v1, float v2){

        SQLiteDatabase db = baseDatos.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Id);
        contentValues.put("v1_base", v1);
        contentValues.put("v2_base", v2);

        // Rows are matched on _id, and the count is logged; 0 means no row changed.
        long cantidadFilas = db.update("t_base_04", contentValues, String.format("%s=?","_id"), new String[] {Id});
        Log.d("B4_update_id:", cantidadFilas + "");
    }

    @Override
    public void eliminarBase04(String Id){

        baseDatos.getWritableDatabase();
        // Logs the deleted count, which is 0 when no row has this Id.
        long cantidadEliminada = db.delete("t_base_04", "_id=?", new String[] {String.valueOf(Id)});
        Log.d("B4_delete_id:", cantidadEliminada + "");
    }

}
