/*
 * Declares the table and column names shared with TablasDbHelper, and the abstract insert, delete,
 * update and query contract that a concrete manager implements per table. The constructor builds a
 * TablasDbHelper and opens a writable connection at once, storing both in public fields that
 * subclasses use to run their SQL. close_db closes that connection and open_db replaces the helper
 * and connection, so a manager can be closed and reopened between uses.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public abstract class TablasDbManager {

    /**
     * Table names used by the helper's CREATE and DROP statements; renaming one here leaves rows
     * in the old table behind.
     */
    public interface Tablas {
        String CONFIG = "t_config";
        String ITEM = "t_item";
        String BASE_01 = "t_base_01";
        String BASE_02 = "t_base_02";
        String BASE_03 = "t_base_03";
        String BASE_04 = "t_base_04";
    }

    /**
     * "_id" is the primary key name Android's cursor adapters expect when binding rows.
     */
    public interface Columnas_00_Config {
        String ID = "_id";
        String ANCHO_CONFIG = "ancho_config";
        String ALTO_CONFIG = "alto_config";
        String LARGO_CONFIG = "largo_config";
        String Q_CALIF_CONFIG = "q_calif_config";
        String CALIF_CONFIG = "calif_config";
        String PRECIO_CONFIG = "precio_config";
    }

    public interface Columnas_00_Item {
        String ID = "_id";
        String DESC_ITEM = "desc_item";
        String VOL_ITEM = "vol_item";
        String PRECIO_ITEM = "precio_item";
    }

    /**
     * All four base interfaces map to the same strings "v1_base" and "v2_base"; no clash arises
     * because each set belongs to a different table.
     */
    public interface Columnas_01_base_01 {
        String ID = "_id";
        String V1_BASE_1 = "v1_base";
        String V2_BASE_1 = "v2_base";
    }

    public interface Columnas_02_base_02 {
        String ID = "_id";
        String V1_BASE_2 = "v1_base";
        String V2_BASE_2 = "v2_base";
    }

    public interface Columnas_03_base_03 {
        String ID = "_id";
        String V1_BASE_3 = "v1_base";
        String V2_BASE_3 = "v2_base";
    }

    public interface Columnas_04_base_04 {
        String ID = "_id";
        String V1_BASE_4 = "v1_base";
        String V2_BASE_4 = "v2_base";
    }

    /**
     * Empty classes that inherit the column constants, letting callers write Configs.ID or
     * Items.DESC_ITEM.
     */
    public static class Configs implements Columnas_00_Config {

    }

    public static class Items implements Columnas_00_Item {

    }

    public static class v1_bases implements Columnas_01_base_01 {

    }

    public static class v2_bases implements Columnas_02_base_02 {

    }

    public static class v3_bases implements Columnas_03_base_03 {

    }

    public static class v4_bases implements Columnas_04_base_04 {

    }

    /**
     * Ids arrive as String for every table even though each _id column is INTEGER, so
     * implementations convert or bind them as text.
     */
    public abstract void insertarItem(String id, String desc_item, float vol_item, float precio_item);
    public abstract void insertarConfig(String id, int ancho, int alto, int largo, int q_calif, int calif, float precio_neto);
    public abstract void insertarBase01(String id_base, float v1_base_1, float v2_base_1);
    public abstract void insertarBase02(String id_base, float v1_base_2, float v2_base_2);
    public abstract void insertarBase03(String id_base, float v1_base_3, float v2_base_3);
    public abstract void insertarBase04(String id_base, float v1_base_4, float v2_base_4);

    public abstract void eliminarItem(String id);
    public abstract void eliminarConfig(String id);
    public abstract void eliminarBase01(String id);
    public abstract void eliminarBase02(String id);
    public abstract void eliminarBase03(String id);
    public abstract void eliminarBase04(String id);

    public abstract void actualizarItem(String id, String desc_item, float vol_item, float precio);
    public abstract void actualizarConfig(String id, int ancho, int alto, int largo, int qcalif, int calif, float precio);
    public abstract void actualizarBase01 (String id, float v1_base_1, float v2_base_1);
    public abstract void actualizarBase02 (String id, float v1_base_2, float v2_base_2);
    public abstract void actualizarBase03 (String id, float v1_base_3, float v2_base_3);
    public abstract void actualizarBase04 (String id, float v1_base_4, float v2_base_4);

    /**
     * recu methods return a Cursor over a whole table, consulta methods one row by id, for the
     * caller to iterate.
     */
    public abstract Cursor recuItem();
    public abstract Cursor recuConfig();
    public abstract Cursor recuBase01();
    public abstract Cursor recuBase02();
    public abstract Cursor recuBase03();
    public abstract Cursor recuBase04();

    public abstract Cursor consultaItem(String id);
    public abstract Cursor consultaConfig(String id);
    public abstract Cursor consultaBase01(String id);
    public abstract Cursor consultaBase02(String id);
    public abstract Cursor consultaBase03(String id);
    public abstract Cursor consultaBase04(String id);

    /**
     * Returns Boolean objects; the item table is the only one of the six without a row check here.
     */
    public abstract Boolean consultaConfigHayFilas();
    public abstract Boolean consultaBase01HayFilas();
    public abstract Boolean consultaBase02HayFilas();
    public abstract Boolean consultaBase03HayFilas();
    public abstract Boolean consultaBase04HayFilas();

    /**
     * Kept so open_db can build a fresh helper after close_db.
     */
    public Context contexto;

    /**
     * Connection used by subclass SQL; set by the constructor, open_db and setDb.
     */
    public SQLiteDatabase db;
    public TablasDbHelper baseDatos;

    public TablasDbManager(Context contexto){
        this.contexto = contexto;
        this.baseDatos = new TablasDbHelper(contexto);
        // getWritableDatabase triggers the helper's onCreate or onUpgrade on first use, so
        // constructing a manager may build or wipe the schema.
        this.db = baseDatos.getWritableDatabase();
    }

    /**
     * Returns this so a reopen can be chained, as in manager.open_db().recuItem().
     */
    public TablasDbManager open_db() throws SQLException {
        this.baseDatos = new TablasDbHelper(contexto);
        this.db = baseDatos.getWritableDatabase();
        return this;
    }

    public void close_db(){
        // Closes only the connection, not the helper; calls on db afterwards fail until open_db
        // runs.
        this.db.close();
    }

    public TablasDbHelper getBaseDatos() {
        return baseDatos;
    }

    /**
     * Swaps the helper without touching db, which keeps pointing at the previous connection.
     */
    public void setBaseDatos(TablasDbHelper baseDatos) {
        this.baseDatos = baseDatos;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Replaces the connection that subclasses use; the previous one is not closed here.
     */
    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

}
