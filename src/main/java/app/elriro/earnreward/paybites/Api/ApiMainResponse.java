/*
 * Serves as the Gson target for every ApiInterface reply. Only the JSON key encrypt is read from
 * the reply, and it is exposed through a read-only getter, which returns null when the key is
 * absent.
 */
package app.elriro.earnreward.paybites.Api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiMainResponse implements Serializable {

    @SerializedName("encrypt")
    private String encrypt;

    public final String getEncrypt() {
        return this.encrypt;
    }
}
