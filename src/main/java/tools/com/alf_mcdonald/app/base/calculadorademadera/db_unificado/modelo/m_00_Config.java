/*
 * Holds one row of the t_config table as a plain object. TablasContractDbManager.getItemConfig
 * creates it with the no-argument constructor and sets each field from one cursor column. The
 * fields are public, so callers can read or write them with or without the getters and setters. No
 * value is checked; unset fields keep Java's defaults of 0 and null.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo;

public class m_00_Config{

    /**
     * Filled from the _id column as text; consultaConfig, actualizarConfig and eliminarConfig
     * match rows on this value.
     */
    public String id_Config;
    public int ancho_Config;
    public int alto_Config;
    public int largo_Config;
    public int q_calif_Config;
    public int calif_Config;
    /**
     * Read with Cursor.getFloat from precio_config, so the stored value is narrowed to float
     * precision.
     */
    public float precio_Config;

    public m_00_Config(){}


    /**
     * The arguments follow the same order as the t_config columns that recuConfig selects.
     */
    public m_00_Config(String id_Config, int ancho_Config, int alto_Config, int largo_Config, int q_calif_Config, int calif_Config, float precio_Config) {
        this.id_Config = id_Config;
        this.ancho_Config = ancho_Config;
        this.alto_Config = alto_Config;
        this.largo_Config = largo_Config;
        this.q_calif_Config = q_calif_Config;
        this.calif_Config = calif_Config;
        this.precio_Config = precio_Config;
    }

    //Get&Set

    public String getId_Config() {
        return id_Config;
    }

    public void setId_Config(String id_Config) {
        this.id_Config = id_Config;
    }

    public int getAncho_Config() {
        return ancho_Config;
    }

    public void setAncho_Config(int ancho_Config) {
        this.ancho_Config = ancho_Config;
    }

    public int getAlto_Config() {
        return alto_Config;
    }

    public void setAlto_Config(int alto_Config) {
        this.alto_Config = alto_Config;
    }

    public int getLargo_Config() {
        return largo_Config;
    }

    public void setLargo_Config(int largo_Config) {
        this.largo_Config = largo_Config;
    }

    public int getQ_calif_Config() {
        return q_calif_Config;
    }

    public void setQ_calif_Config(int q_calif_Config) {
        this.q_calif_Config = q_calif_Config;
    }

    public int getCalif_Config() {
        return calif_Config;
    }

    public void setCalif_Config(int calif_Config) {
        this.calif_Config = calif_Config;
    }

    public float getPrecio_Config() {
        return precio_Config;
    }

    public void setPrecio_Config(float precio_Config) {
        this.precio_Config = precio_Config;
    }

}
