/*
 * Holds one row of t_base_03 for TablasContractDbManager.getBase03List, which sets idBase_03 from
 * _id, und_i from v1_base and und_f from v2_base. The fields are public, so the getters and
 * setters are optional ways to reach them.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo;

public class m_03_base_03{

    public String idBase_03;
    public float und_i;
    public float und_f;

    public m_03_base_03(){}


    public m_03_base_03(String idBase_03, float und_i, float und_f) {
        this.idBase_03 = idBase_03;
        this.und_i = und_i;
        this.und_f = und_f;
    }

    public String getIdBase_03() {
        return idBase_03;
    }

    public void setIdBase_03(String idBase_03) {
        this.idBase_03 = idBase_03;
    }

    public float getUnd_i() {
        return und_i;
    }

    public void setUnd_i(float und_i) {
        this.und_i = und_i;
    }

    public float getUnd_f() {
        return und_f;
    }

    public void setUnd_f(float und_f) {
        this.und_f = und_f;
    }
}
