/*
 * Gson target holding a step count as a read-only String.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_FootSteps {

    @Expose
    private String steps;

    public String getSteps() {
        return steps;
    }
}
