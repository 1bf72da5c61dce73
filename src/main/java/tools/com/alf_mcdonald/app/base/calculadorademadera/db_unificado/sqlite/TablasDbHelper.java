/*
 * Builds and maintains the SQLite schema for the wood calculator: one configuration table, one
 * item table and four two-value base tables, all named through the constants in TablasDbManager.
 * Android's SQLiteOpenHelper calls onCreate when the file has no schema, onUpgrade when the stored
 * version differs from VERSION_ACTUAL, and onOpen on every connection it opens. An upgrade drops
 * every table and rebuilds it through onCreate, so stored rows do not survive a version change.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TablasDbHelper extends SQLiteOpenHelper {

    /**
     * Database file name; changing it makes the helper open a different, empty file rather than
     * rename the old one.
     */
    public static final String NOMBRE_BASE_DATOS = "madera_2.db";

    /**
     * The helper reads this when the constructor runs, so changing it afterwards affects only
     * helpers built later; raising it from 3 to 4 makes the next open run onUpgrade.
     */
    public static int VERSION_ACTUAL = 3;

    public TablasDbHelper(Context contexto) {
        super(contexto, NOMBRE_BASE_DATOS, null, VERSION_ACTUAL);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Foreign key enforcement is switched on only for writable connections; a read-only
        // connection is left as it is.
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Placeholders are filled in order: table name first, then the columns, so the config
        // table gets _id, five INTEGER NOT NULL columns and one REAL NOT NULL price.
        final String SQL_CREAR_TABLA_CONFIG = String.format("CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s INTEGER NOT NULL, " +
                        "%s INTEGER NOT NULL, " +
                        "%s INTEGER NOT NULL, " +
                        "%s INTEGER NOT NULL, " +
                        "%s INTEGER NOT NULL, " +
                        "%s REAL NOT NULL" +
                        ")", TablasDbManager.Tablas.CONFIG,
                TablasDbManager.Columnas_00_Config.ID,
                TablasDbManager.Columnas_00_Config.ANCHO_CONFIG,
                TablasDbManager.Columnas_00_Config.ALTO_CONFIG,
                TablasDbManager.Columnas_00_Config.LARGO_CONFIG,
                TablasDbManager.Columnas_00_Config.Q_CALIF_CONFIG,
                TablasDbManager.Columnas_00_Config.CALIF_CONFIG,
                TablasDbManager.Columnas_00_Config.PRECIO_CONFIG);

        // Item rows hold a text description plus volume and price as REAL, each required.
        final String SQL_CREAR_TABLA_ITEM = String.format("CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s TEXT NOT NULL, " +
                        "%s REAL NOT NULL, " +
                        "%s REAL NOT NULL" +
                        ")", TablasDbManager.Tablas.ITEM,
                TablasDbManager.Columnas_00_Item.ID,
                TablasDbManager.Columnas_00_Item.DESC_ITEM,
                TablasDbManager.Columnas_00_Item.VOL_ITEM,
                TablasDbManager.Columnas_00_Item.PRECIO_ITEM);

        // The four base tables share the same shape, an autoincrement _id and two required REAL
        // values, and differ only in table name.
        final String SQL_CREAR_TABLA_BASE_01 = String.format("CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s REAL NOT NULL, " +
                        "%s REAL NOT NULL" +
                        ")", TablasDbManager.Tablas.BASE_01,
                TablasDbManager.Columnas_01_base_01.ID,
                TablasDbManager.Columnas_01_base_01.V1_BASE_1,
                TablasDbManager.Columnas_01_base_01.V2_BASE_1);

        final String SQL_CREAR_TABLA_BASE_02 = String.format("CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s REAL NOT NULL, " +
                        "%s REAL NOT NULL" +
                        ")", TablasDbManager.Tablas.BASE_02,
                TablasDbManager.Columnas_02_base_02.ID,
                TablasDbManager.Columnas_02_base_02.V1_BASE_2,
                TablasDbManager.Columnas_02_base_02.V2_BASE_2);

        final String SQL_CREAR_TABLA_BASE_03 = String.format("CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s REAL NOT NULL, " +
                        "%s REAL NOT NULL" +
                        ")", TablasDbManager.Tablas.BASE_03,
                TablasDbManager.Columnas_03_base_03.ID,
                TablasDbManager.Columnas_03_base_03.V1_BASE_3,
                TablasDbManager.Columnas_03_base_03.V2_BASE_3);


        final String SQL_CREAR_TABLA_BASE_04 = String.format("CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s REAL NOT NULL, " +
                        "%s REAL NOT NULL" +
                        ")", TablasDbManager.Tablas.BASE_04,
                TablasDbManager.Columnas_04_base_04.ID,
                TablasDbManager.Columnas_04_base_04.V1_BASE_4,
                TablasDbManager.Columnas_04_base_04.V2_BASE_4);

        // execSQL runs one statement per call, so each table is created separately.
        db.execSQL(SQL_CREAR_TABLA_CONFIG);
        db.execSQL(SQL_CREAR_TABLA_ITEM);
        db.execSQL(SQL_CREAR_TABLA_BASE_01);
        db.execSQL(SQL_CREAR_TABLA_BASE_02);
        db.execSQL(SQL_CREAR_TABLA_BASE_03);
        db.execSQL(SQL_CREAR_TABLA_BASE_04);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int VersionAntigua, int VersionNueva) {
        // IF EXISTS keeps the drop from failing when a table is already missing, so the rebuild
        // still reaches onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TablasDbManager.Tablas.CONFIG);
        db.execSQL("DROP TABLE IF EXISTS " + TablasDbManager.Tablas.ITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TablasDbManager.Tablas.BASE_01);
        db.execSQL("DROP TABLE IF EXISTS " + TablasDbManager.Tablas.BASE_02);
        db.execSQL("DROP TABLE IF EXISTS " + TablasDbManager.Tablas.BASE_03);
        db.execSQL("DROP TABLE IF EXISTS " + TablasDbManager.Tablas.BASE_04);
        // Recreates all six tables empty; for example, moving from version 2 to 3 discards every
        // saved config, item and base row.
        onCreate(db);
    }
}
