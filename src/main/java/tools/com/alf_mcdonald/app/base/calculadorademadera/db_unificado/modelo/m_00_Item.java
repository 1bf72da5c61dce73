/*
 * Holds one t_item row. getItemList in TablasContractDbManager builds it empty and sets the id,
 * description, volume and price from cursor columns 0 to 3. The fields are public and unchecked,
 * so a row whose text columns are null gives null strings here.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo;

public class m_00_Item{

    public String id_Item;
    public String desc_Item;
    /**
     * Read with getFloat from vol_item.
     */
    public float vol_Item;
    public float precio_Item;

    public m_00_Item(){}


    public m_00_Item(String id_Item, String desc_Item, float vol_Item, float precio_Item) {
        this.id_Item = id_Item;
        this.desc_Item = desc_Item;
        this.vol_Item = vol_Item;
        this.precio_Item = precio_Item;
    }

    //Get&Set

    public String getId_Item() {
        return id_Item;
    }

    public void setId_Item(String id_Item) {
        this.id_Item = id_Item;
    }

    public String getDesc_Item() {
        return desc_Item;
    }

    public void setDesc_Item(String desc_Item) {
        this.desc_Item = desc_Item;
    }

    public float getVol_Item() {
        return vol_Item;
    }

    public void setVol_Item(float vol_Item) {
        this.vol_Item = vol_Item;
    }

    public float getPrecio_Item() {
        return precio_Item;
    }

    public void setPrecio_Item(float precio_Item) {
        this.precio_Item = precio_Item;
    }

}
