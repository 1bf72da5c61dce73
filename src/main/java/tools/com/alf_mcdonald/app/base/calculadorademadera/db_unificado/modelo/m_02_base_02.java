/*
 * Holds one row of t_base_02 for TablasContractDbManager.getBase02List, which sets idBase_02 from
 * _id, und_i from v1_base and und_f from v2_base. The fields are public, so the getters and
 * setters are optional ways to reach them.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.modelo;

public class m_02_base_02{

    public String idBase_02;
    public float und_i;
    public float und_f;

    public m_02_base_02(){}


    public m_02_base_02(String idBase_02, float und_i, float und_f) {
        this.idBase_02 = idBase_02;
        this.und_i = und_i;
        this.und_f = und_f;
    }

    public String getIdBase_02() {
        return idBase_02;
    }

    public void setIdBase_02(String idBase_02) {
        this.idBase_02 = idBase_02;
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
