/*
 * Holds one row of t_base_01 for TablasContractDbManager.getBase01List, which sets idBase_01 from
 * _id, und_i from v1_base and und_f from v2_base. The fields are public, so the getters and
 * setters are optional ways to reach them.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo;

public class m_01_base_01{

    public String idBase_01;
    public float und_i;
    public float und_f;

    public m_01_base_01(){}


    public m_01_base_01(String idBase_01, float und_i, float und_f) {
        this.idBase_01 = idBase_01;
        this.und_i = und_i;
        this.und_f = und_f;
    }

    //Get&Set
    public String getIdBase_01() {
        return idBase_01;
    }

    public void setIdBase_01(String idBase_01) {
        this.idBase_01 = idBase_01;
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
