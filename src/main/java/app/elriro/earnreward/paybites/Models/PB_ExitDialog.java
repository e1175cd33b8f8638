/*
 * Serializable but with no fields or methods, so its instances carry no data.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PB_ExitDialog implements Serializable {
}
